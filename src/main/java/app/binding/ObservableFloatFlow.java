/*
 * Float data-binding field exposed as an RxJava Observable as well. Subscribing attaches a
 * per-subscriber change callback, pushes the current value straight away, and pushes the field's
 * value again on each later change. Disposal detaches that callback from the field.
 */
package app.binding;

import androidx.databinding.Observable.OnPropertyChangedCallback;
import androidx.databinding.ObservableFloat;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class ObservableFloatFlow extends ObservableFloat {
    // Lazily created stream of this field's values
    public Observable<Float> flow;

    public ObservableFloatFlow() {
    }

    private void removeCallback(OnPropertyChangedCallback callback) throws Exception {
        removeOnPropertyChangedCallback(callback);
    }

    private void subscribe(ObservableEmitter emitter) throws Exception {
        OnPropertyChangedCallback callback = new OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(androidx.databinding.Observable sender, int propertyId) {
                if (sender == ObservableFloatFlow.this)
                    emitter.onNext(get());
            }
        };

        addOnPropertyChangedCallback(callback);
        // Detaching on dispose stops change notifications from reaching an ended subscription.
        emitter.setCancellable(() -> removeCallback(callback));

        // Read after the callback is attached, so a change in between is not missed, though it can
        // arrive twice.
        Float value = get();
        if (value != null)
            emitter.onNext(value);
    }

    public Observable<Float> getFlow() {
        // Created lazily and kept; subscribe still runs once per subscriber.
        if (flow == null)
            flow = Observable.create(this::subscribe);

        return flow;
    }

    public ObservableFloatFlow(float value) {
        super(value);
    }

    public ObservableFloatFlow(androidx.databinding.Observable... dependencies) {
        super(dependencies);
    }
}
