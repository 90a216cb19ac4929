/*
 * Boolean data-binding field that can also be watched as an RxJava Observable. Each subscription
 * adds its own property-change callback to this field, emits the current value at once, then emits
 * the value again on each change notification. Disposing the subscription removes that callback.
 */
package app.binding;

import androidx.databinding.Observable.OnPropertyChangedCallback;
import androidx.databinding.ObservableBoolean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class ObservableBooleanFlow extends ObservableBoolean {
    // Lazily created stream of this field's values
    public Observable<Boolean> flow;

    public ObservableBooleanFlow() {
    }

    private void removeCallback(OnPropertyChangedCallback callback) throws Exception {
        removeOnPropertyChangedCallback(callback);
    }

    private void subscribe(ObservableEmitter emitter) throws Exception {
        OnPropertyChangedCallback callback = new OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(androidx.databinding.Observable sender, int propertyId) {
                if (sender == ObservableBooleanFlow.this)
                    emitter.onNext(get());
            }
        };

        addOnPropertyChangedCallback(callback);
        // Removal on dispose keeps the field from calling into a finished subscriber.
        emitter.setCancellable(() -> removeCallback(callback));

        // Read only after the callback is registered, so a change made in between is not lost,
        // though it may then be emitted twice.
        Boolean value = get();
        if (value != null)
            emitter.onNext(value);
    }

    public Observable<Boolean> getFlow() {
        // Built once and reused; create() is cold, so each subscriber still runs subscribe
        // separately.
        if (flow == null)
            flow = Observable.create(this::subscribe);

        return flow;
    }

    public ObservableBooleanFlow(boolean value) {
        super(value);
    }

    public ObservableBooleanFlow(androidx.databinding.Observable... dependencies) {
        super(dependencies);
    }
}
