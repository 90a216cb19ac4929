/*
 * Extension functions that subscribe an RxJava Flowable, Maybe or Observable for an
 * AppEventReceiver, raise its loading flag while the stream runs, and pass values, errors and
 * completion to caller lambdas. Each public collect or subscribe function chains doOnSubscribe,
 * which calls a startLoading helper, and doFinally, which calls a stopLoading helper. It then
 * subscribes with deliver helpers and hands the result to addDisposableTo(owner). Every loading
 * change goes through the private updateLoading, which calls setLoading on the receiver. The Col
 * and Sub families have identical bodies; they differ only in name and in whether the receiver
 * type is star-projected.
 */
package app.bridge

import org.reactivestreams.Subscription
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 * Runs from doOnSubscribe, so the owner shows loading as soon as the upstream is subscribed,
 * before any item arrives. For a Flowable, doOnSubscribe supplies a Subscription rather than a
 * Disposable.
 */
fun Flowable<*>.startLoadingFlowableCol(owner: AppEventReceiver, disposable: Subscription) {
    owner.updateLoading(true)
}

/**
 * Runs from doFinally. RxJava fires doFinally after the terminal onError or onComplete callback
 * has run, or when the subscription is cancelled. So loading is still true inside those callbacks,
 * and it is cleared even when the subscription ends early.
 */
fun Flowable<*>.stopLoadingFlowableCol(owner: AppEventReceiver) {
    owner.updateLoading(false)
}

/**
 * Passes each item straight to the caller's lambda; these helpers add no observeOn, so it runs on
 * whatever thread the upstream emits on.
 */
fun <T> Flowable<T>.deliverNextFlowableCol(onNext: (T) -> Unit, value: T) {
    onNext(value)
}

fun Flowable<*>.startLoadingFlowableColErr(owner: AppEventReceiver, disposable: Subscription) {
    owner.updateLoading(true)
}

fun Flowable<*>.stopLoadingFlowableColErr(owner: AppEventReceiver) {
    owner.updateLoading(false)
}

fun <T> Flowable<T>.deliverNextFlowableColErr(onNext: (T) -> Unit, value: T) {
    onNext(value)
}

/**
 * Forwards the terminal error; after it runs the stream is finished and no further items reach
 * onNext.
 */
fun Flowable<*>.deliverErrorFlowableColErr(onError: (Throwable) -> Unit, throwable: Throwable) {
    onError(throwable)
}

fun Flowable<*>.startLoadingFlowableColDone(owner: AppEventReceiver, disposable: Subscription) {
    owner.updateLoading(true)
}

fun Flowable<*>.stopLoadingFlowableColDone(owner: AppEventReceiver) {
    owner.updateLoading(false)
}

fun <T> Flowable<T>.deliverNextFlowableColDone(onNext: (T) -> Unit, value: T) {
    onNext(value)
}

fun Flowable<*>.deliverErrorFlowableColDone(onError: (Throwable) -> Unit, throwable: Throwable) {
    onError(throwable)
}

/**
 * Runs on normal completion, after the last onNext and before doFinally clears loading.
 */
fun Flowable<*>.deliverCompleteFlowableColDone(onComplete: () -> Unit) {
    onComplete()
}

/**
 * Maybe variant: doOnSubscribe hands a Disposable here instead of a Subscription.
 */
fun Maybe<*>.startLoadingSingleCol(owner: AppEventReceiver, disposable: Disposable) {
    owner.updateLoading(true)
}

fun Maybe<*>.stopLoadingSingleCol(owner: AppEventReceiver) {
    owner.updateLoading(false)
}

/**
 * A Maybe succeeds at most once, so this runs zero or one time per subscription.
 */
fun <T> Maybe<T>.deliverNextSingleCol(onNext: (T) -> Unit, value: T) {
    onNext(value)
}

fun Maybe<*>.startLoadingSingleColErr(owner: AppEventReceiver, disposable: Disposable) {
    owner.updateLoading(true)
}

fun Maybe<*>.stopLoadingSingleColErr(owner: AppEventReceiver) {
    owner.updateLoading(false)
}

fun <T> Maybe<T>.deliverNextSingleColErr(onNext: (T) -> Unit, value: T) {
    onNext(value)
}

fun Maybe<*>.deliverErrorSingleColErr(onError: (Throwable) -> Unit, throwable: Throwable) {
    onError(throwable)
}

fun Maybe<*>.startLoadingSingleColDone(owner: AppEventReceiver, disposable: Disposable) {
    owner.updateLoading(true)
}

fun Maybe<*>.stopLoadingSingleColDone(owner: AppEventReceiver) {
    owner.updateLoading(false)
}

fun <T> Maybe<T>.deliverNextSingleColDone(onNext: (T) -> Unit, value: T) {
    onNext(value)
}

fun Maybe<*>.deliverErrorSingleColDone(onError: (Throwable) -> Unit, throwable: Throwable) {
    onError(throwable)
}

/**
 * For a Maybe, completion means it finished empty. After a success RxJava calls only onSuccess, so
 * this and deliverNextSingleColDone never both run for one subscription.
 */
fun Maybe<*>.deliverCompleteSingleColDone(onComplete: () -> Unit) {
    onComplete()
}

/**
 * Observable variant, with the same role as startLoadingFlowableCol.
 */
fun Observable<*>.startLoadingObservableCol(owner: AppEventReceiver, disposable: Disposable) {
    owner.updateLoading(true)
}

fun Observable<*>.stopLoadingObservableCol(owner: AppEventReceiver) {
    owner.updateLoading(false)
}

fun <T> Observable<T>.deliverNextObservableCol(onNext: (T) -> Unit, value: T) {
    onNext(value)
}

fun Observable<*>.startLoadingObservableColErr(owner: AppEventReceiver, disposable: Disposable) {
    owner.updateLoading(true)
}

fun Observable<*>.stopLoadingObservableColErr(owner: AppEventReceiver) {
    owner.updateLoading(false)
}

fun <T> Observable<T>.deliverNextObservableColErr(onNext: (T) -> Unit, value: T) {
    onNext(value)
}

fun Observable<*>.deliverErrorObservableColErr(onError: (Throwable) -> Unit, throwable: Throwable) {
    onError(throwable)
}

fun Observable<*>.startLoadingObservableColDone(owner: AppEventReceiver, disposable: Disposable) {
    owner.updateLoading(true)
}

fun Observable<*>.stopLoadingObservableColDone(owner: AppEventReceiver) {
    owner.updateLoading(false)
}

fun <T> Observable<T>.deliverNextObservableColDone(onNext: (T) -> Unit, value: T) {
    onNext(value)
}

fun Observable<*>.deliverErrorObservableColDone(onError: (Throwable) -> Unit, throwable: Throwable) {
    onError(throwable)
}

fun Observable<*>.deliverCompleteObservableColDone(onComplete: () -> Unit) {
    onComplete()
}

/**
 * Sub family: the same steps as the Col helpers above, with the Flowable receiver typed by T
 * rather than star-projected.
 */
fun <T> Flowable<T>.startLoadingFlowableSub(owner: AppEventReceiver, disposable: Subscription) {
    owner.updateLoading(true)
}

fun <T> Flowable<T>.stopLoadingFlowableSub(owner: AppEventReceiver) {
    owner.updateLoading(false)
}

fun <T> Flowable<T>.deliverNextFlowableSub(onNext: (T) -> Unit, value: T) {
    onNext(value)
}

fun <T> Flowable<T>.startLoadingFlowableSubErr(owner: AppEventReceiver, disposable: Subscription) {
    owner.updateLoading(true)
}

fun <T> Flowable<T>.stopLoadingFlowableSubErr(owner: AppEventReceiver) {
    owner.updateLoading(false)
}

fun <T> Flowable<T>.deliverNextFlowableSubErr(onNext: (T) -> Unit, value: T) {
    onNext(value)
}

fun <T> Flowable<T>.deliverErrorFlowableSubErr(onError: (Throwable) -> Unit, throwable: Throwable) {
    onError(throwable)
}

fun <T> Flowable<T>.startLoadingFlowableSubDone(owner: AppEventReceiver, disposable: Subscription) {
    owner.updateLoading(true)
}

fun <T> Flowable<T>.stopLoadingFlowableSubDone(owner: AppEventReceiver) {
    owner.updateLoading(false)
}

fun <T> Flowable<T>.deliverNextFlowableSubDone(onNext: (T) -> Unit, value: T) {
    onNext(value)
}

fun <T> Flowable<T>.deliverErrorFlowableSubDone(onError: (Throwable) -> Unit, throwable: Throwable) {
    onError(throwable)
}

fun <T> Flowable<T>.deliverCompleteFlowableSubDone(onComplete: () -> Unit) {
    onComplete()
}

fun <T> Observable<T>.startLoadingObservableSub(owner: AppEventReceiver, disposable: Disposable) {
    owner.updateLoading(true)
}

fun <T> Observable<T>.stopLoadingObservableSub(owner: AppEventReceiver) {
    owner.updateLoading(false)
}

fun <T> Observable<T>.deliverNextObservableSub(onNext: (T) -> Unit, value: T) {
    onNext(value)
}

fun <T> Observable<T>.startLoadingObservableSubErr(owner: AppEventReceiver, disposable: Disposable) {
    owner.updateLoading(true)
}

fun <T> Observable<T>.stopLoadingObservableSubErr(owner: AppEventReceiver) {
    owner.updateLoading(false)
}

fun <T> Observable<T>.deliverNextObservableSubErr(onNext: (T) -> Unit, value: T) {
    onNext(value)
}

fun <T> Observable<T>.deliverErrorObservableSubErr(onError: (Throwable) -> Unit, throwable: Throwable) {
    onError(throwable)
}

fun <T> Observable<T>.startLoadingObservableSubDone(owner: AppEventReceiver, disposable: Disposable) {
    owner.updateLoading(true)
}

fun <T> Observable<T>.stopLoadingObservableSubDone(owner: AppEventReceiver) {
    owner.updateLoading(false)
}

fun <T> Observable<T>.deliverNextObservableSubDone(onNext: (T) -> Unit, value: T) {
    onNext(value)
}

fun <T> Observable<T>.deliverErrorObservableSubDone(onError: (Throwable) -> Unit, throwable: Throwable) {
    onError(throwable)
}

fun <T> Observable<T>.deliverCompleteObservableSubDone(onComplete: () -> Unit) {
    onComplete()
}

/**
 * Private to this file, so every loading change made here passes through this one call. The flag
 * is a single boolean, not a count: with two streams on one owner, the first to end sets it false
 * while the other still runs.
 */
private fun AppEventReceiver.updateLoading(isLoading: Boolean) {
    setLoading(isLoading)
}

/**
 * Loading is turned on in the doOnSubscribe callback and off in the doFinally callback. The handle is tied to the
 * owner through addDisposableTo. Errors are ignored.
 */
fun <T> Flowable<T>.collectFlowable(owner: AppEventReceiver, onNext: (T) -> Unit) {
    // Operator order matters: doOnSubscribe and doFinally sit above subscribe, so they wrap
    // exactly this subscription. The empty error consumer keeps an upstream error from reaching
    // RxJava's global handler as an unhandled error.
    this
        .doOnSubscribe(
            { disposable -> startLoadingFlowableCol(owner, disposable) }
        )
        .doFinally {
            stopLoadingFlowableCol(owner)
        }
        .subscribe(
            { value -> deliverNextFlowableCol(onNext, value) },
            { _ -> }
        )
        .addDisposableTo(owner)
}

/**
 * Like collectFlowable, but the error is passed on. For example, two items followed by a failure
 * run onNext, onNext, onError, and only then setLoading(false).
 */
fun <T> Flowable<T>.collectFlowableOrFail(
    owner: AppEventReceiver, onNext: (T) -> Unit, onError: (Throwable) -> Unit
) {
    this
        .doOnSubscribe(
            { disposable -> startLoadingFlowableColErr(owner, disposable) }
        )
        .doFinally {
            stopLoadingFlowableColErr(owner)
        }
        .subscribe(
            { value -> deliverNextFlowableColErr(onNext, value) },
            { throwable -> deliverErrorFlowableColErr(onError, throwable) }
        )
        .addDisposableTo(owner)
}

/**
 * Adds onComplete for normal termination. Exactly one of onError or onComplete runs, never both,
 * and loading is cleared after whichever it is.
 */
fun <T> Flowable<T>.collectFlowableWithCompletion(
    owner: AppEventReceiver, onNext: (T) -> Unit, onError: (Throwable) -> Unit, onComplete: () -> Unit
) {
    this
        .doOnSubscribe(
            { disposable -> startLoadingFlowableColDone(owner, disposable) }
        )
        .doFinally {
            stopLoadingFlowableColDone(owner)
        }
        .subscribe(
            { value -> deliverNextFlowableColDone(onNext, value) },
            { throwable -> deliverErrorFlowableColDone(onError, throwable) },
            { deliverCompleteFlowableColDone(onComplete) }
        )
        .addDisposableTo(owner)
}

/**
 * Single counterpart of collectFlowable: doOnSubscribe turns loading on and doFinally turns it off. Errors are
 * ignored.
 */
fun <T> Maybe<T>.collectSingle(owner: AppEventReceiver, onNext: (T) -> Unit) {
    // Because the source is a Maybe, an empty result calls neither onNext nor the error consumer,
    // yet doFinally still clears loading.
    this
        .doOnSubscribe(
            { disposable -> startLoadingSingleCol(owner, disposable) }
        )
        .doFinally {
            stopLoadingSingleCol(owner)
        }
        .subscribe(
            { value -> deliverNextSingleCol(onNext, value) },
            { _ -> }
        )
        .addDisposableTo(owner)
}

/**
 * onNext runs for a success and onError for a failure; an empty completion runs no caller
 * callback.
 */
fun <T> Maybe<T>.collectSingleOrFail(
    owner: AppEventReceiver, onNext: (T) -> Unit, onError: (Throwable) -> Unit
) {
    this
        .doOnSubscribe(
            { disposable -> startLoadingSingleColErr(owner, disposable) }
        )
        .doFinally {
            stopLoadingSingleColErr(owner)
        }
        .subscribe(
            { value -> deliverNextSingleColErr(onNext, value) },
            { throwable -> deliverErrorSingleColErr(onError, throwable) }
        )
        .addDisposableTo(owner)
}

/**
 * Three outcomes map to three callbacks: a value runs onNext only, an empty result runs onComplete
 * only, and a failure runs onError only. doFinally clears loading after each.
 */
fun <T> Maybe<T>.collectSingleWithCompletion(
    owner: AppEventReceiver, onNext: (T) -> Unit, onError: (Throwable) -> Unit, onComplete: () -> Unit
) {
    this
        .doOnSubscribe(
            { disposable -> startLoadingSingleColDone(owner, disposable) }
        )
        .doFinally {
            stopLoadingSingleColDone(owner)
        }
        .subscribe(
            { value -> deliverNextSingleColDone(onNext, value) },
            { throwable -> deliverErrorSingleColDone(onError, throwable) },
            { deliverCompleteSingleColDone(onComplete) }
        )
        .addDisposableTo(owner)
}

/**
 * Observable counterpart of collectFlowable: doOnSubscribe turns loading on and doFinally turns it off. Errors
 * are ignored.
 */
fun <T> Observable<T>.collectObservable(owner: AppEventReceiver, onNext: (T) -> Unit) {
    // Unlike a Maybe, an Observable can emit many items. Each reaches onNext while loading stays
    // true until termination or disposal.
    this
        .doOnSubscribe(
            { disposable -> startLoadingObservableCol(owner, disposable) }
        )
        .doFinally {
            stopLoadingObservableCol(owner)
        }
        .subscribe(
            { value -> deliverNextObservableCol(onNext, value) },
            { _ -> }
        )
        .addDisposableTo(owner)
}

/**
 * Observable has no backpressure, so a fast upstream pushes every item to onNext without request
 * limits.
 */
fun <T> Observable<T>.collectObservableOrFail(
    owner: AppEventReceiver, onNext: (T) -> Unit, onError: (Throwable) -> Unit
) {
    this
        .doOnSubscribe(
            { disposable -> startLoadingObservableColErr(owner, disposable) }
        )
        .doFinally {
            stopLoadingObservableColErr(owner)
        }
        .subscribe(
            { value -> deliverNextObservableColErr(onNext, value) },
            { throwable -> deliverErrorObservableColErr(onError, throwable) }
        )
        .addDisposableTo(owner)
}

/**
 * Completion variant for Observable; onComplete runs after the last item.
 */
fun <T> Observable<T>.collectObservableWithCompletion(
    owner: AppEventReceiver, onNext: (T) -> Unit, onError: (Throwable) -> Unit, onComplete: () -> Unit
) {
    this
        .doOnSubscribe(
            { disposable -> startLoadingObservableColDone(owner, disposable) }
        )
        .doFinally {
            stopLoadingObservableColDone(owner)
        }
        .subscribe(
            { value -> deliverNextObservableColDone(onNext, value) },
            { throwable -> deliverErrorObservableColDone(onError, throwable) },
            { deliverCompleteObservableColDone(onComplete) }
        )
        .addDisposableTo(owner)
}

/**
 * Behaves exactly like collectFlowable; only the helper names differ.
 */
fun <T> Flowable<T>.subscribeFlowable(owner: AppEventReceiver, onNext: (T) -> Unit) {
    // The handle returned by subscribe is tied to the owner through addDisposableTo.
    // Loading is cleared only through the doFinally callback. Errors are ignored.
    this
        .doOnSubscribe(
            { disposable -> startLoadingFlowableSub(owner, disposable) }
        )
        .doFinally {
            stopLoadingFlowableSub(owner)
        }
        .subscribe(
            { value -> deliverNextFlowableSub(onNext, value) },
            { _ -> }
        )
        .addDisposableTo(owner)
}

/**
 * As subscribeFlowable, but errors go to onError.
 */
fun <T> Flowable<T>.subscribeFlowableOrFail(
    owner: AppEventReceiver, onNext: (T) -> Unit, onError: (Throwable) -> Unit
) {
    this
        .doOnSubscribe(
            { disposable -> startLoadingFlowableSubErr(owner, disposable) }
        )
        .doFinally {
            // Cleared here for every outcome: error, completion, or cancellation of the
            // subscription.
            stopLoadingFlowableSubErr(owner)
        }
        .subscribe(
            { value -> deliverNextFlowableSubErr(onNext, value) },
            { throwable -> deliverErrorFlowableSubErr(onError, throwable) }
        )
        .addDisposableTo(owner)
}

/**
 * Same wiring as collectFlowableWithCompletion, through the SubDone helpers.
 */
fun <T> Flowable<T>.subscribeFlowableWithCompletion(
    owner: AppEventReceiver, onNext: (T) -> Unit, onError: (Throwable) -> Unit, onComplete: () -> Unit
) {
    this
        .doOnSubscribe(
            { disposable -> startLoadingFlowableSubDone(owner, disposable) }
        )
        .doFinally {
            stopLoadingFlowableSubDone(owner)
        }
        .subscribe(
            { value -> deliverNextFlowableSubDone(onNext, value) },
            { throwable -> deliverErrorFlowableSubDone(onError, throwable) },
            { deliverCompleteFlowableSubDone(onComplete) }
        )
        .addDisposableTo(owner)
}

/**
 * As subscribeFlowable, but on Observable. The handle from subscribe is tied to the owner and errors
 * are ignored.
 */
fun <T> Observable<T>.subscribeObservable(owner: AppEventReceiver, onNext: (T) -> Unit) {
    this
        .doOnSubscribe(
            { disposable -> startLoadingObservableSub(owner, disposable) }
        )
        .doFinally {
            stopLoadingObservableSub(owner)
        }
        .subscribe(
            { value -> deliverNextObservableSub(onNext, value) },
            { _ -> }
        )
        .addDisposableTo(owner)
}

/**
 * Same wiring as collectObservableOrFail, through the SubErr helpers.
 */
fun <T> Observable<T>.subscribeObservableOrFail(
    owner: AppEventReceiver, onNext: (T) -> Unit, onError: (Throwable) -> Unit
) {
    this
        .doOnSubscribe(
            { disposable -> startLoadingObservableSubErr(owner, disposable) }
        )
        .doFinally {
            stopLoadingObservableSubErr(owner)
        }
        .subscribe(
            { value -> deliverNextObservableSubErr(onNext, value) },
            { throwable -> deliverErrorObservableSubErr(onError, throwable) }
        )
        .addDisposableTo(owner)
}

/**
 * Same wiring as collectObservableWithCompletion. If the subscription is disposed before
 * termination, neither onError nor onComplete runs, but doFinally still turns loading off.
 */
fun <T> Observable<T>.subscribeObservableWithCompletion(
    owner: AppEventReceiver, onNext: (T) -> Unit, onError: (Throwable) -> Unit, onComplete: () -> Unit
) {
    this
        .doOnSubscribe(
            { disposable -> startLoadingObservableSubDone(owner, disposable) }
        )
        .doFinally {
            stopLoadingObservableSubDone(owner)
        }
        .subscribe(
            { value -> deliverNextObservableSubDone(onNext, value) },
            { throwable -> deliverErrorObservableSubDone(onError, throwable) },
            { deliverCompleteObservableSubDone(onComplete) }
        )
        .addDisposableTo(owner)
}
