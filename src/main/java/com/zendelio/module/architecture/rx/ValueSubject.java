/*
 * State lives in four public fields: the latest value, the live observers, a done flag and the
 * terminal error. Each observer is wrapped in a ValueDisposable that takes itself out of the list
 * when disposed, and every emitting method and the replay in subscribeActual lock on the subject
 * itself.
 */
package com.zendelio.module.architecture.rx;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.subjects.Subject;

/**
 * A Subject that keeps its latest value: each new observer gets the current value (if any) first,
 * then every later one, as RxJava's BehaviorSubject does. After onComplete or onError new
 * observers get only that terminal event. Emissions are serialized on this subject, so an observer
 * that subscribes during an onNext never sees values out of order.
 */
public class ValueSubject<T> extends Subject<T> {
    /**
     * Null until the first onNext, since nulls are rejected there; the replay treats null as no
     * value yet.
     */
    public final AtomicReference<T> value = new AtomicReference<>();
    /**
     * Copy-on-write lets a disposal remove an entry while an emission loop walks the list, with no
     * ConcurrentModificationException.
     */
    public final CopyOnWriteArrayList<ValueDisposable> observers = new CopyOnWriteArrayList<>();
    /**
     * Written only under the lock, but volatile so hasThrowable, hasComplete and onSubscribe can
     * read done and error without it.
     */
    public volatile boolean done;
    public volatile Throwable error;

    public T getCurrentValue() {
        return value.get();
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        ValueDisposable disposable = new ValueDisposable(observer);
        // onSubscribe runs before the lock, so the observer may dispose at once; the isDisposed
        // check below then skips the replay.
        observer.onSubscribe(disposable);
        synchronized (this) {
            if (done) {
                if (error != null) observer.onError(error);
                else observer.onComplete();
                return;
            }
            // Added before the replay under the same lock, so no onNext can fall between the two
            // and be missed.
            observers.add(disposable);
            T current = value.get();
            if (current != null && !disposable.isDisposed()) observer.onNext(current);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        // An upstream source that subscribes after termination is disposed at once.
        if (done) d.dispose();
    }

    @Override
    public synchronized void onNext(T t) {
        ObjectHelper.requireNonNull(t, "onNext called with null. Null values are generally not allowed in 2.x operators and sources.");
        if (done) return;
        value.set(t);
        for (ValueDisposable d : observers) {
            if (!d.isDisposed()) d.observer.onNext(t);
        }
    }

    @Override
    public synchronized void onError(Throwable e) {
        ObjectHelper.requireNonNull(e, "onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        if (done) return;
        error = e;
        done = true;
        for (ValueDisposable d : observers) {
            if (!d.isDisposed()) d.observer.onError(e);
        }
        // Terminated observers are dropped; later ones get the stored error or completion from
        // subscribeActual.
        observers.clear();
    }

    @Override
    public synchronized void onComplete() {
        if (done) return;
        done = true;
        for (ValueDisposable d : observers) {
            if (!d.isDisposed()) d.observer.onComplete();
        }
        observers.clear();
    }

    @Override
    public boolean hasObservers() {
        return !observers.isEmpty();
    }

    @Override
    public boolean hasThrowable() {
        return done && error != null;
    }

    @Override
    public boolean hasComplete() {
        return done && error == null;
    }

    @Override
    public Throwable getThrowable() {
        return done ? error : null;
    }

    public final class ValueDisposable extends AtomicBoolean implements Disposable {
        final Observer<? super T> observer;

        ValueDisposable(Observer<? super T> observer) {
            this.observer = observer;
        }

        @Override
        public void dispose() {
            // compareAndSet turns a second dispose into a no-op, so the removal happens once.
            if (compareAndSet(false, true)) observers.remove(this);
        }

        @Override
        public boolean isDisposed() {
            return get();
        }
    }
}
