/*
 * Reactive subject that is also a data binding Observable. Each onNext, including setValue, first
 * passes the value to ValueSubject and then tells property callbacks that field 0 changed. The
 * callback registry is created on the first add. Notify and remove read it under this object's
 * lock, act outside the lock, and return at once when no callback was ever added.
 */
package com.zendelio.module.architecture.rx;

import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;

import io.reactivex.internal.functions.ObjectHelper;

import io.reactivex.annotations.CheckReturnValue;

public class BindableSubject<T> extends ValueSubject<T> implements Observable {
    @CheckReturnValue
    public static <T> BindableSubject<T> create() {
        return new BindableSubject<T>();
    }

    @CheckReturnValue
    public static <T> BindableSubject<T> createWithValue(T defaultValue) {
        return new BindableSubject<>(defaultValue);
    }

    public BindableSubject() {

    }

    public BindableSubject(T defaultValue) {
        // The default must not be null, and requireNonNull throws NullPointerException with this
        // message.
        value.lazySet(ObjectHelper.requireNonNull(defaultValue, "defaultValue is null"));
    }

    public T getValue() {
        return getCurrentValue();
    }

    public void setValue(T value) {
        onNext(value);
    }

    @Override
    public void onNext(T t) {
        // The value reaches ValueSubject before any binding callback runs.
        super.onNext(t);
        notifyChange();
    }

    public void notifyChange() {
        PropertyChangeRegistry callbacks;
        // The registry is copied under the lock and callbacks run outside it, so they never run
        // while holding this object's monitor.
        synchronized (this) {
            callbacks = this.callbacks;
            if(callbacks == null) {
                return;
            }
        }

        // Field id 0 is BR._all, which data binding reads as every property having changed.
        callbacks.notifyCallbacks(this, 0, null);
    }

    public void notifyPropertyChanged(int fieldId) {
        PropertyChangeRegistry callbacks;
        synchronized (this) {
            callbacks = this.callbacks;
            if(callbacks == null) {
                return;
            }
        }

        callbacks.notifyCallbacks(this, fieldId, null);
    }

    /**
     * {@inheritDoc}
     * <p>
     * Access to the propertyChangeRegistry is lazy initialized to reduce the memory in the case
     * where there are no listeners attached.
     * </p>
     *
     * @param callback The callback to add
     */
    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        synchronized (this) {
            if (callbacks == null) {
                callbacks = new PropertyChangeRegistry();
            }
        }
        callbacks.add(callback);
    }

    public transient PropertyChangeRegistry callbacks;

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        PropertyChangeRegistry callbacks;
        synchronized (this) {
            callbacks = this.callbacks;
            if(callbacks == null) {
                return;
            }
        }
        callbacks.remove(callback);
    }
}
