/*
 * Turns launching an activity for a result into an Observable that emits one ActivityResult and
 * then completes. Subscribing takes a new request code, parks the emitter under it in the static
 * pendingRequests map, and launches through ResultLauncher, whose callback routes the answer to
 * deliverResult. Disposing removes the entry, so a result that arrives late is dropped.
 */
package app.ui.common;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;

import resultlauncher.ResultLauncher;

import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Emitter;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.MainThreadDisposable;
import io.reactivex.disposables.Disposable;

@Deprecated
public class ActivityResultHelper {

    /**
     * Holds the result code and the Intent, which may be null, returned by the launched screen.
     */
    public static class ActivityResult {
        public int resultCode;
        public Intent data;
        public ActivityResult(int resultCode, Intent data) {
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    public static final String EXTRA_REQUEST_CODE_KEY = "EXTRA_INT_REQUEST_CODE";
    public static final String EXTRA_COMPONENT_KEY = "EXTRA_PARCELABLE_COMPONENT";

    /**
     * Shared by every instance and keyed by request code. Each entry leaves either in
     * deliverResult or when its subscription is disposed.
     */
    public static SparseArray<Emitter<ActivityResult>> pendingRequests = new SparseArray<>();
    /**
     * getAndIncrement hands out 1, 2, 3 and so on, so two subscriptions get distinct codes.
     */
    public static AtomicInteger requestCounter = new AtomicInteger(1);

    public Context context;
    public Intent intent;
    public Disposable disposable;

    public ActivityResultHelper(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    public static Observable<ActivityResult> start(Context context, Intent intent) {
        return new ActivityResultHelper(context, intent).observe();
    }

    /**
     * The emitter is registered before the launch so that an answer from the launch callback can
     * find it.
     */
    private void subscribe(final ObservableEmitter<ActivityResult> emitter) throws Exception {

        final int requestCode = requestCounter.getAndIncrement();

        pendingRequests.put(requestCode, emitter);

        // Disposing clears the references and the map entry. A result delivered afterwards then
        // fails the null check in deliverResult and is ignored.
        emitter.setDisposable(disposable = new MainThreadDisposable() {
            @Override
            public void onDispose() {
                context = null;
                intent = null;
                pendingRequests.remove(requestCode);
            }
        });

        // resolveActivity returns null when no installed activity matches the intent; the launch
        // is then skipped and the error below is raised.
        if (intent.resolveActivity(context.getPackageManager()) != null) {

            // The start-for-result relay carries the whole intent (action, data, type, categories,
            // extras, component) and answers once; a relay closed without a result answers
            // RESULT_CANCELED.
            ResultLauncher.startForResult(context, intent,
                    (resultCode, data) -> deliverResult(requestCode, resultCode, data));

            return;
        }

        // The message is the target class name for an explicit intent and the empty string
        // otherwise. onError disposes the emitter, which runs the onDispose above and clears the
        // map entry.
        emitter.onError(new ActivityNotFoundException(intent.getComponent() != null ?
                intent.getComponent().getClassName() : ""));
    }

    public static void deliverResult(final int requestCode, final int resultCode, final Intent data) {

        final Emitter<ActivityResult> emitter = pendingRequests.get(requestCode);
        if (null == emitter) return;

        // The entry is removed before onNext, so a second delivery for the same code returns at
        // the null check.
        pendingRequests.remove(requestCode);

        emitter.onNext(new ActivityResult(resultCode, data));
        emitter.onComplete();

    }

    public Observable<ActivityResult> observe() {
        return Observable.create(emitter -> subscribe(emitter));
    }
}
