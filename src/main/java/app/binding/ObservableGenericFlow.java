/*
 * Generic data-binding field that also exposes its values as a single cached RxJava Observable.
 * Each subscription registers its own property-change callback on this field and disposing removes
 * it again, so many subscribers can share the one stream. A second construction path links this
 * field to another ObservableGenericFlow through a mapping function, making it a derived field
 * that can be observed in turn.
 */
package app.binding;

import androidx.databinding.Observable.OnPropertyChangedCallback;
import androidx.databinding.ObservableField;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import io.reactivex.functions.Function;

/**
 * ObservableField that can also be read as a stream. Each subscriber first gets the current
 * non-null value, then every later non-null value.
 */
public class ObservableGenericFlow<T> extends ObservableField<T> {
    // Lazily created stream of this field's values
    public Observable<T> flow;

    public ObservableGenericFlow() {
    }

    private void removeCallback(OnPropertyChangedCallback callback) throws Exception {
        removeOnPropertyChangedCallback(callback);
    }

    private void subscribe(ObservableEmitter emitter) throws Exception {
        OnPropertyChangedCallback callback = new OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(androidx.databinding.Observable sender, int propertyId) {
                if (sender == ObservableGenericFlow.this) {
                    T changed = get();
                    // Unlike the primitive variants, null is skipped, so setting the field to null
                    // tells subscribers nothing.
                    if (changed != null)
                        emitter.onNext(changed);
                }
            }
        };

        addOnPropertyChangedCallback(callback);
        emitter.setCancellable(() -> removeCallback(callback));

        T value = get();
        if (value != null)
            emitter.onNext(value);
    }

    public Observable<T> getFlow() {
        if (flow == null)
            flow = Observable.create(this::subscribe);

        return flow;
    }

    public ObservableGenericFlow(T value) {
        super(value);
    }

    public ObservableGenericFlow(androidx.databinding.Observable... dependencies) {
        super(dependencies);
    }

    // Keeps this field set to the mapped value of the source field
    public <D> ObservableGenericFlow(ObservableGenericFlow<D> from, final Function<? super D, ? extends T> mapper) {
        // The source's current value is not copied now; this field stays null until the source
        // first reports a change. If the mapper throws, the trace is printed and this field keeps
        // its previous value.
        from.addOnPropertyChangedCallback(new OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(androidx.databinding.Observable sender, int propertyId) {
                if (sender == from) {
                    try {
                        set(mapper.apply(from.get()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
