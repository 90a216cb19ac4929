package app.bridge

import org.reactivestreams.Subscription
import rg.b0_2
import rg.l_2
import rg.s_2
import wg.c_2

/**
 * The receiver and disposable are unused. Every start helper only turns loading on, and every stop
 * helper only turns it off.
 */
fun l_2<*>.startLoadingFlowableCol(owner: AppEventReceiver, disposable: Subscription) {
    owner.updateLoading(true)
}

fun l_2<*>.stopLoadingFlowableCol(owner: AppEventReceiver) {
    owner.updateLoading(false)
}

/**
 * Each deliver helper only forwards to the caller's callback. Each collect and subscribe function
 * has its own helper set, so editing one set leaves the others unchanged.
 */
fun <T> l_2<T>.deliverNextFlowableCol(onNext: (T) -> Unit, value: T) {
    onNext(value)
}

fun l_2<*>.startLoadingFlowableColErr(owner: AppEventReceiver, disposable: Subscription) {
    owner.updateLoading(true)
}

fun l_2<*>.stopLoadingFlowableColErr(owner: AppEventReceiver) {
    owner.updateLoading(false)
}

fun <T> l_2<T>.deliverNextFlowableColErr(onNext: (T) -> Unit, value: T) {
    onNext(value)
}

fun l_2<*>.deliverErrorFlowableColErr(onError: (Throwable) -> Unit, throwable: Throwable) {
    onError(throwable)
}

fun l_2<*>.startLoadingFlowableColDone(owner: AppEventReceiver, disposable: Subscription) {
    owner.updateLoading(true)
}

fun l_2<*>.stopLoadingFlowableColDone(owner: AppEventReceiver) {
    owner.updateLoading(false)
}

fun <T> l_2<T>.deliverNextFlowableColDone(onNext: (T) -> Unit, value: T) {
    onNext(value)
}

fun l_2<*>.deliverErrorFlowableColDone(onError: (Throwable) -> Unit, throwable: Throwable) {
    onError(throwable)
}

fun l_2<*>.deliverCompleteFlowableColDone(onComplete: () -> Unit) {
    onComplete()
}

fun s_2<*>.startLoadingSingleCol(owner: AppEventReceiver, disposable: c_2) {
    owner.updateLoading(true)
}

fun s_2<*>.stopLoadingSingleCol(owner: AppEventReceiver) {
    owner.updateLoading(false)
}

fun <T> s_2<T>.deliverNextSingleCol(onNext: (T) -> Unit, value: T) {
    onNext(value)
}

fun s_2<*>.startLoadingSingleColErr(owner: AppEventReceiver, disposable: c_2) {
    owner.updateLoading(true)
}

fun s_2<*>.stopLoadingSingleColErr(owner: AppEventReceiver) {
    owner.updateLoading(false)
}

fun <T> s_2<T>.deliverNextSingleColErr(onNext: (T) -> Unit, value: T) {
    onNext(value)
}

fun s_2<*>.deliverErrorSingleColErr(onError: (Throwable) -> Unit, throwable: Throwable) {
    onError(throwable)
}

fun s_2<*>.startLoadingSingleColDone(owner: AppEventReceiver, disposable: c_2) {
    owner.updateLoading(true)
}

fun s_2<*>.stopLoadingSingleColDone(owner: AppEventReceiver) {
    owner.updateLoading(false)
}

fun <T> s_2<T>.deliverNextSingleColDone(onNext: (T) -> Unit, value: T) {
    onNext(value)
}

fun s_2<*>.deliverErrorSingleColDone(onError: (Throwable) -> Unit, throwable: Throwable) {
    onError(throwable)
}

fun s_2<*>.deliverCompleteSingleColDone(onComplete: () -> Unit) {
    onComplete()
}

fun b0_2<*>.startLoadingObservableCol(owner: AppEventReceiver, disposable: c_2) {
    owner.updateLoading(true)
}

fun b0_2<*>.stopLoadingObservableCol(owner: AppEventReceiver) {
    owner.updateLoading(false)
}

fun <T> b0_2<T>.deliverNextObservableCol(onNext: (T) -> Unit, value: T) {
    onNext(value)
}

fun b0_2<*>.startLoadingObservableColErr(owner: AppEventReceiver, disposable: c_2) {
    owner.updateLoading(true)
}

fun b0_2<*>.stopLoadingObservableColErr(owner: AppEventReceiver) {
    owner.updateLoading(false)
}

fun <T> b0_2<T>.deliverNextObservableColErr(onNext: (T) -> Unit, value: T) {
    onNext(value)
}

fun b0_2<*>.deliverErrorObservableColErr(onError: (Throwable) -> Unit, throwable: Throwable) {
    onError(throwable)
}

fun b0_2<*>.startLoadingObservableColDone(owner: AppEventReceiver, disposable: c_2) {
    owner.updateLoading(true)
}

fun b0_2<*>.stopLoadingObservableColDone(owner: AppEventReceiver) {
    owner.updateLoading(false)
}

fun <T> b0_2<T>.deliverNextObservableColDone(onNext: (T) -> Unit, value: T) {
    onNext(value)
}

fun b0_2<*>.deliverErrorObservableColDone(onError: (Throwable) -> Unit, throwable: Throwable) {
    onError(throwable)
}

fun b0_2<*>.deliverCompleteObservableColDone(onComplete: () -> Unit) {
    onComplete()
}

fun <T> l_2<T>.startLoadingFlowableSub(owner: AppEventReceiver, disposable: Subscription) {
    owner.updateLoading(true)
}

fun <T> l_2<T>.stopLoadingFlowableSub(owner: AppEventReceiver) {
    owner.updateLoading(false)
}

fun <T> l_2<T>.deliverNextFlowableSub(onNext: (T) -> Unit, value: T) {
    onNext(value)
}

fun <T> l_2<T>.startLoadingFlowableSubErr(owner: AppEventReceiver, disposable: Subscription) {
    owner.updateLoading(true)
}

fun <T> l_2<T>.stopLoadingFlowableSubErr(owner: AppEventReceiver) {
    owner.updateLoading(false)
}

fun <T> l_2<T>.deliverNextFlowableSubErr(onNext: (T) -> Unit, value: T) {
    onNext(value)
}

fun <T> l_2<T>.deliverErrorFlowableSubErr(onError: (Throwable) -> Unit, throwable: Throwable) {
    onError(throwable)
}

fun <T> l_2<T>.startLoadingFlowableSubDone(owner: AppEventReceiver, disposable: Subscription) {
    owner.updateLoading(true)
}

fun <T> l_2<T>.stopLoadingFlowableSubDone(owner: AppEventReceiver) {
    owner.updateLoading(false)
}

fun <T> l_2<T>.deliverNextFlowableSubDone(onNext: (T) -> Unit, value: T) {
    onNext(value)
}

fun <T> l_2<T>.deliverErrorFlowableSubDone(onError: (Throwable) -> Unit, throwable: Throwable) {
    onError(throwable)
}

fun <T> l_2<T>.deliverCompleteFlowableSubDone(onComplete: () -> Unit) {
    onComplete()
}

fun <T> b0_2<T>.startLoadingObservableSub(owner: AppEventReceiver, disposable: c_2) {
    owner.updateLoading(true)
}

fun <T> b0_2<T>.stopLoadingObservableSub(owner: AppEventReceiver) {
    owner.updateLoading(false)
}

fun <T> b0_2<T>.deliverNextObservableSub(onNext: (T) -> Unit, value: T) {
    onNext(value)
}

fun <T> b0_2<T>.startLoadingObservableSubErr(owner: AppEventReceiver, disposable: c_2) {
    owner.updateLoading(true)
}

fun <T> b0_2<T>.stopLoadingObservableSubErr(owner: AppEventReceiver) {
    owner.updateLoading(false)
}

fun <T> b0_2<T>.deliverNextObservableSubErr(onNext: (T) -> Unit, value: T) {
    onNext(value)
}

fun <T> b0_2<T>.deliverErrorObservableSubErr(onError: (Throwable) -> Unit, throwable: Throwable) {
    onError(throwable)
}

fun <T> b0_2<T>.startLoadingObservableSubDone(owner: AppEventReceiver, disposable: c_2) {
    owner.updateLoading(true)
}

fun <T> b0_2<T>.stopLoadingObservableSubDone(owner: AppEventReceiver) {
    owner.updateLoading(false)
}

fun <T> b0_2<T>.deliverNextObservableSubDone(onNext: (T) -> Unit, value: T) {
    onNext(value)
}

fun <T> b0_2<T>.deliverErrorObservableSubDone(onError: (Throwable) -> Unit, throwable: Throwable) {
    onError(throwable)
}

fun <T> b0_2<T>.deliverCompleteObservableSubDone(onComplete: () -> Unit) {
    onComplete()
}

/**
 * All streams on one owner share this single flag. If two overlap, the first to stop clears
 * loading while the other is still running.
 */
private fun AppEventReceiver.updateLoading(isLoading: Boolean) {
    setLoading(isLoading)
}

/**
 * Loading is turned on in the i2 callback and off in the Y1 callback. The handle is tied to the
 * owner through addDisposableTo. No error callback is passed here.
 */
fun <T> l_2<T>.collectFlowable(owner: AppEventReceiver, onNext: (T) -> Unit) {
    this
        .i2(
            { disposable -> startLoadingFlowableCol(owner, disposable) }
        )
        .Y1 {
            stopLoadingFlowableCol(owner)
        }
        .i6(
            { value -> deliverNextFlowableCol(onNext, value) }
        )
        .addDisposableTo(owner)
}

/**
 * Same as collectFlowable, but errors go to onError.
 */
fun <T> l_2<T>.collectFlowableOrFail(
    owner: AppEventReceiver, onNext: (T) -> Unit, onError: (Throwable) -> Unit
) {
    this
        .i2(
            { disposable -> startLoadingFlowableColErr(owner, disposable) }
        )
        .Y1 {
            stopLoadingFlowableColErr(owner)
        }
        .j6(
            { value -> deliverNextFlowableColErr(onNext, value) },
            { throwable -> deliverErrorFlowableColErr(onError, throwable) }
        )
        .addDisposableTo(owner)
}

/**
 * Same as collectFlowableOrFail, with onComplete also passed.
 */
fun <T> l_2<T>.collectFlowableWithCompletion(
    owner: AppEventReceiver, onNext: (T) -> Unit, onError: (Throwable) -> Unit, onComplete: () -> Unit
) {
    this
        .i2(
            { disposable -> startLoadingFlowableColDone(owner, disposable) }
        )
        .Y1 {
            stopLoadingFlowableColDone(owner)
        }
        .k6(
            { value -> deliverNextFlowableColDone(onNext, value) },
            { throwable -> deliverErrorFlowableColDone(onError, throwable) },
            { deliverCompleteFlowableColDone(onComplete) }
        )
        .addDisposableTo(owner)
}

/**
 * Single counterpart of collectFlowable: V turns loading on and Q turns it off. No error callback
 * is passed.
 */
fun <T> s_2<T>.collectSingle(owner: AppEventReceiver, onNext: (T) -> Unit) {
    this
        .V(
            { disposable -> startLoadingSingleCol(owner, disposable) }
        )
        .Q {
            stopLoadingSingleCol(owner)
        }
        .p1(
            { value -> deliverNextSingleCol(onNext, value) }
        )
        .addDisposableTo(owner)
}

/**
 * Same as collectSingle, but errors go to onError.
 */
fun <T> s_2<T>.collectSingleOrFail(
    owner: AppEventReceiver, onNext: (T) -> Unit, onError: (Throwable) -> Unit
) {
    this
        .V(
            { disposable -> startLoadingSingleColErr(owner, disposable) }
        )
        .Q {
            stopLoadingSingleColErr(owner)
        }
        .q1(
            { value -> deliverNextSingleColErr(onNext, value) },
            { throwable -> deliverErrorSingleColErr(onError, throwable) }
        )
        .addDisposableTo(owner)
}

fun <T> s_2<T>.collectSingleWithCompletion(
    owner: AppEventReceiver, onNext: (T) -> Unit, onError: (Throwable) -> Unit, onComplete: () -> Unit
) {
    this
        .V(
            { disposable -> startLoadingSingleColDone(owner, disposable) }
        )
        .Q {
            stopLoadingSingleColDone(owner)
        }
        .r1(
            { value -> deliverNextSingleColDone(onNext, value) },
            { throwable -> deliverErrorSingleColDone(onError, throwable) },
            { deliverCompleteSingleColDone(onComplete) }
        )
        .addDisposableTo(owner)
}

/**
 * Observable counterpart of collectFlowable: b2 turns loading on and S1 turns it off. No error
 * callback is passed.
 */
fun <T> b0_2<T>.collectObservable(owner: AppEventReceiver, onNext: (T) -> Unit) {
    this
        .b2(
            { disposable -> startLoadingObservableCol(owner, disposable) }
        )
        .S1 {
            stopLoadingObservableCol(owner)
        }
        .G5(
            { value -> deliverNextObservableCol(onNext, value) }
        )
        .addDisposableTo(owner)
}

/**
 * Same as collectObservable, but errors go to onError.
 */
fun <T> b0_2<T>.collectObservableOrFail(
    owner: AppEventReceiver, onNext: (T) -> Unit, onError: (Throwable) -> Unit
) {
    this
        .b2(
            { disposable -> startLoadingObservableColErr(owner, disposable) }
        )
        .S1 {
            stopLoadingObservableColErr(owner)
        }
        .H5(
            { value -> deliverNextObservableColErr(onNext, value) },
            { throwable -> deliverErrorObservableColErr(onError, throwable) }
        )
        .addDisposableTo(owner)
}

fun <T> b0_2<T>.collectObservableWithCompletion(
    owner: AppEventReceiver, onNext: (T) -> Unit, onError: (Throwable) -> Unit, onComplete: () -> Unit
) {
    this
        .b2(
            { disposable -> startLoadingObservableColDone(owner, disposable) }
        )
        .S1 {
            stopLoadingObservableColDone(owner)
        }
        .I5(
            { value -> deliverNextObservableColDone(onNext, value) },
            { throwable -> deliverErrorObservableColDone(onError, throwable) },
            { deliverCompleteObservableColDone(onComplete) }
        )
        .addDisposableTo(owner)
}

// The subscribe* variants below are not added to the owner's disposables.
fun <T> l_2<T>.subscribeFlowable(owner: AppEventReceiver, onNext: (T) -> Unit) {
    // The handle returned by C is discarded, so nothing here can cancel this stream or tie it to
    // the owner. Loading is cleared only through the Y1 callback. No error callback is passed.
    this
        .i2(
            { disposable -> startLoadingFlowableSub(owner, disposable) }
        )
        .Y1 {
            stopLoadingFlowableSub(owner)
        }
        .C(
            { value -> deliverNextFlowableSub(onNext, value) }
        )
}

/**
 * As subscribeFlowable, but errors go to onError; the handle from E is also discarded.
 */
fun <T> l_2<T>.subscribeFlowableOrFail(
    owner: AppEventReceiver, onNext: (T) -> Unit, onError: (Throwable) -> Unit
) {
    this
        .i2(
            { disposable -> startLoadingFlowableSubErr(owner, disposable) }
        )
        .Y1 {
            stopLoadingFlowableSubErr(owner)
        }
        .E(
            { value -> deliverNextFlowableSubErr(onNext, value) },
            { throwable -> deliverErrorFlowableSubErr(onError, throwable) }
        )
}

fun <T> l_2<T>.subscribeFlowableWithCompletion(
    owner: AppEventReceiver, onNext: (T) -> Unit, onError: (Throwable) -> Unit, onComplete: () -> Unit
) {
    this
        .i2(
            { disposable -> startLoadingFlowableSubDone(owner, disposable) }
        )
        .Y1 {
            stopLoadingFlowableSubDone(owner)
        }
        .G(
            { value -> deliverNextFlowableSubDone(onNext, value) },
            { throwable -> deliverErrorFlowableSubDone(onError, throwable) },
            { deliverCompleteFlowableSubDone(onComplete) }
        )
}

/**
 * As subscribeFlowable, but with b2 and S1. The handle from A is discarded and no error callback
 * is passed.
 */
fun <T> b0_2<T>.subscribeObservable(owner: AppEventReceiver, onNext: (T) -> Unit) {
    this
        .b2(
            { disposable -> startLoadingObservableSub(owner, disposable) }
        )
        .S1 {
            stopLoadingObservableSub(owner)
        }
        .A(
            { value -> deliverNextObservableSub(onNext, value) }
        )
}

fun <T> b0_2<T>.subscribeObservableOrFail(
    owner: AppEventReceiver, onNext: (T) -> Unit, onError: (Throwable) -> Unit
) {
    this
        .b2(
            { disposable -> startLoadingObservableSubErr(owner, disposable) }
        )
        .S1 {
            stopLoadingObservableSubErr(owner)
        }
        .B(
            { value -> deliverNextObservableSubErr(onNext, value) },
            { throwable -> deliverErrorObservableSubErr(onError, throwable) }
        )
}

/**
 * C here takes three callbacks, unlike the one-callback C in subscribeFlowable; its handle is
 * discarded too.
 */
fun <T> b0_2<T>.subscribeObservableWithCompletion(
    owner: AppEventReceiver, onNext: (T) -> Unit, onError: (Throwable) -> Unit, onComplete: () -> Unit
) {
    this
        .b2(
            { disposable -> startLoadingObservableSubDone(owner, disposable) }
        )
        .S1 {
            stopLoadingObservableSubDone(owner)
        }
        .C(
            { value -> deliverNextObservableSubDone(onNext, value) },
            { throwable -> deliverErrorObservableSubDone(onError, throwable) },
            { deliverCompleteObservableSubDone(onComplete) }
        )
}
