/*
 * Long data-binding field with an RxJava Observable view of its values. A subscription installs a
 * property-change callback on this field, emits the current value right away, then emits the value
 * again whenever the field reports a change. Disposing the subscription uninstalls the callback.
 */
package app.binding;

import androidx.databinding.Observable.OnPropertyChangedCallback;
import androidx.databinding.ObservableLong;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class ObservableLongFlow extends ObservableLong {
    // Lazily created stream of this field's values
    public Observable<Long> flow;

    public ObservableLongFlow() {
    }

    private void removeCallback(OnPropertyChangedCallback callback) throws Exception {
        removeOnPropertyChangedCallback(callback);
    }

    private void subscribe(ObservableEmitter emitter) throws Exception {
        OnPropertyChangedCallback callback = new OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(androidx.databinding.Observable sender, int propertyId) {
                if (sender == ObservableLongFlow.this)
                    emitter.onNext(get());
            }
        };

        addOnPropertyChangedCallback(callback);
        // Uninstalling on dispose stops the field from feeding a finished subscription.
        emitter.setCancellable(() -> removeCallback(callback));

        // Read after the callback is installed, so an intervening change is kept, perhaps emitted
        // twice.
        Long value = get();
        if (value != null)
            emitter.onNext(value);
    }

    public Observable<Long> getFlow() {
        // Cached after first use; each subscriber still triggers its own subscribe.
        if (flow == null)
            flow = Observable.create(this::subscribe);

        return flow;
    }

    public ObservableLongFlow(long value) {
        super(value);
    }

    public ObservableLongFlow(androidx.databinding.Observable... dependencies) {
        super(dependencies);
    }
}
