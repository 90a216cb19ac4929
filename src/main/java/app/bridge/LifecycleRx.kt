/*
 * Subscribes Observables, Flowables and Maybes with plain lambdas and hands each resulting
 * Disposable to the owner's ViewCallback through addDisposableTo. The owner can then dispose them
 * together, as AppEventViewModel does when cleared. The variants differ only in which callbacks
 * they pass, and the next-only ones supply an empty error handler.
 */
package app.bridge

import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

fun <T> Observable<T>.subscribeWithOwner(
    owner: EventOwner, onNext: (T) -> Unit, onError: (Throwable) -> Unit
) {
    // The subscription starts here, so items emitted synchronously arrive before the Disposable is
    // registered with the owner.
    val disposable = subscribe({ onNext(it) }, { onError(it) })
    disposable.addDisposableTo(owner)
}

fun <T> Observable<T>.subscribeWithOwnerComplete(
    owner: EventOwner, onNext: (T) -> Unit, onError: (Throwable) -> Unit, onComplete: () -> Unit
) {
    val disposable = subscribe({ onNext(it) }, { onError(it) }, { onComplete() })
    disposable.addDisposableTo(owner)
}

/**
 * Errors are ignored.
 */
fun <T> Observable<T>.subscribeNextWithOwner(owner: EventOwner, onNext: (T) -> Unit) {
    // The empty lambda consumes errors, so they never reach RxJava's global handler as an
    // unimplemented-error crash.
    val disposable = subscribe({ onNext(it) }, { })
    disposable.addDisposableTo(owner)
}

fun Disposable.addDisposableTo(owner: EventOwner) {
    owner.disposables.onSubscribed(this)
}

fun <T> Flowable<T>.subscribeFlowableNextWithOwner(
    owner: EventOwner, onNext: (T) -> Unit
) {
    // Lambda subscribers request items without bound, so backpressure never slows the source.
    val disposable = subscribe({ onNext(it) }, { })
    disposable.addDisposableTo(owner)
}

fun <T> Flowable<T>.subscribeFlowableErrorWithOwner(
    owner: EventOwner, onNext: (T) -> Unit, onError: (Throwable) -> Unit
) {
    val disposable = subscribe({ onNext(it) }, { onError(it) })
    disposable.addDisposableTo(owner)
}

fun <T> Flowable<T>.subscribeFlowableAllWithOwner(
    owner: EventOwner, onNext: (T) -> Unit, onError: (Throwable) -> Unit, onComplete: () -> Unit
) {
    val disposable = subscribe({ onNext(it) }, { onError(it) }, { onComplete() })
    disposable.addDisposableTo(owner)
}


/**
 * Only success is handled; an empty Maybe completes with no callback, and errors are ignored.
 */
fun <T> Maybe<T>.subscribeMaybeNextWithOwner(
    owner: EventOwner, onNext: (T) -> Unit
) {
    val disposable = subscribe({ onNext(it) }, { })
    disposable.addDisposableTo(owner)
}

fun <T> Maybe<T>.subscribeMaybeErrorWithOwner(
    owner: EventOwner, onNext: (T) -> Unit, onError: (Throwable) -> Unit
) {
    val disposable = subscribe({ onNext(it) }, { onError(it) })
    disposable.addDisposableTo(owner)
}

fun <T> Maybe<T>.subscribeMaybeAllWithOwner(
    owner: EventOwner, onNext: (T) -> Unit, onError: (Throwable) -> Unit, onComplete: () -> Unit
) {
    // A Maybe ends with exactly one of success, error or completion, so onComplete runs only when
    // no value was emitted.
    val disposable = subscribe({ onNext(it) }, { onError(it) }, { onComplete() })
    disposable.addDisposableTo(owner)
}
