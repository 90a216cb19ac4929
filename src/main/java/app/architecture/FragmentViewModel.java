/*
 * View model base for fragments that records fragment lifecycle events in a replaying subject and
 * hands them to RxLifecycle, so streams composed with bindToLifecycle end at the matching teardown
 * event. The fragment pushes each event through the emit methods and the arguments through
 * emitArguments, and it receives loading requests as (show, code) pairs from observeProgress.
 * ProgressController calls without a code send NO_ID, which the fragment maps to its own request
 * code. View registrations and clicks travel through an item event relay, keyed by event kind and
 * view id.
 */
package app.architecture;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BaseObservable;

import com.zendelio.module.architecture.rx.ResourceReleaseTransformer;
import com.zendelio.module.architecture.rx.SchedulerTransformer;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import app.rx.RxSchedulers;
import app.rx.RxTransformer;

import app.ui.common.ItemEventRelay;

import io.reactivex.Observable;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

public class FragmentViewModel extends BaseObservable implements LifecycleProvider<FragmentEvent>,
        ProgressController {
    public static final int NO_ID = BuildConfig.INVALID_ID;
    /**
     * Replays the latest event, so a new bindToLifecycle subscriber learns the current stage at
     * subscription time.
     */
    public final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();
    /**
     * Replays only the latest pair, so a late subscriber sees just the most recent show or hide.
     */
    public final BehaviorSubject<Pair<Boolean, Integer>> progressSubject = BehaviorSubject.create();
    public final PublishSubject<Bundle> argumentsSubject = PublishSubject.create();
    public final ItemEventRelay<Integer> viewEvents = new ItemEventRelay<>();
    public Context appContext;

    public FragmentViewModel(Context appContext) {
        // Keeps the application context rather than the one passed in, so the view model holds no
        // activity.
        this.appContext = appContext.getApplicationContext();
    }

    @NonNull
    public Observable<FragmentEvent> lifecycle() {
        return lifecycleSubject.hide();
    }

    public Observable<Integer> observeViewEvent(@IdRes int viewId) {
        // Kind 1 is the event registerView emits, kind 2 the one onViewClicked emits; both are
        // keyed by the view id.
        return viewEvents.observe(1, viewId);
    }

    public Observable<Integer> observeViewLongEvent(@IdRes int viewId) {
        return viewEvents.observe(2, viewId);
    }

    public Observable<Pair<Boolean, Integer>> observeProgress() {
        // The end event depends on the latest lifecycle event at subscription time, e.g.
        // subscribing after START ends the stream at STOP.
        return progressSubject.compose(bindToLifecycle());
    }

    public Observable<Bundle> observeArguments() {
        return argumentsSubject.compose(bindToLifecycle());
    }

    public Context getAppContext() {
        return appContext;
    }

    public void emitProgress(boolean show, int requestCode) {
        progressSubject.onNext(Pair.create(show, requestCode));
    }

    public void emitArguments(@NonNull Bundle args) {
        argumentsSubject.onNext(args);
    }

    /**
     * Emits kind 2 with the view id as both key and value, then always returns true.
     */
    public boolean onViewClicked(View v) {
        viewEvents.emit(2, v.getId(), v.getId());
        return true;
    }

    public void registerView(View v) {
        viewEvents.emit(1, v.getId(), v.getId());
    }


    public <T> SchedulerTransformer<T> newRxSubject() {
        return new SchedulerTransformer<T>();
    }

    public <T> RxTransformer<T> newRxLoader() {
        return new RxTransformer<T>(RxSchedulers.getDefault());
    }

    /**
     * The transformer receives this view model, which implements LifecycleProvider.
     */
    public <T> ResourceReleaseTransformer<T> newRxBinder() {
        return new ResourceReleaseTransformer<T>(this);
    }

    public void emitCreate(@Nullable Bundle savedInstanceState) {
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    public void emitAttach(Context context) {
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    public void emitCreateView(View view, @Nullable Bundle savedInstanceState) {
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
    }

    public void emitStart() {
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    public void emitResume() {
        lifecycleSubject.onNext(FragmentEvent.RESUME);
    }

    public void emitPause() {
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
    }

    public void emitStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
    }

    public void emitDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
    }

    public void emitDestroy() {
        // Emits (false, NO_ID) while observeProgress (bound until DESTROY) still delivers it;
        // BaseFragment turns it into a release of the fragment's own code, e.g. 100000.
        hideProgress();
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
    }

    public void emitDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
    }

    /**
     * NO_ID leaves the choice of request code to the host fragment.
     */
    @Override
    public void showProgress() {
        emitProgress(true, NO_ID);
    }

    @Override
    public void hideProgress() {
        emitProgress(false, NO_ID);
    }

    @Override
    public void showProgressFor(int requestCode) {
        emitProgress(true, requestCode);
    }

    @Override
    public void hideProgressFor(int requestCode) {
        emitProgress(false, requestCode);
    }

    @NonNull
    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(@NonNull FragmentEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @NonNull
    @Override
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }
}
