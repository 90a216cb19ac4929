/*
 * Turns suspend function values into continuations that start a coroutine without dispatcher
 * interception, or calls them directly with a completion. Compiled suspend lambdas build their own
 * state machine through create; any other function value is wrapped so its first resume runs it
 * and its second delivers its result. Visibility checks are suppressed so the code can reach
 * stdlib internal continuation classes and the debug probe hook.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package coroutine.support

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlin.coroutines.intrinsics.intercepted as interceptedByStdlib
import kotlin.internal.InlineOnly

// Wraps a block that is not a compiled suspend lambda; the block runs on the first resume
@SinceKotlin("1.3")
internal inline fun <T> wrapSuspendBlock(
    completion: Continuation<T>,
    crossinline block: (Continuation<T>) -> Any?
): Continuation<kotlin.Unit> {
    val context = completion.context
    // RestrictedContinuationImpl accepts only the empty context, so the completion's context picks
    // the base class; both branches run the same state machine.
    return if (context === EmptyCoroutineContext)
        object : RestrictedContinuationImpl(completion as Continuation<Any?>) {
            // label is 0 before the block runs, 1 while its result is pending and 2 once done; a
            // third resume reaches error.
            private var label = 0

            override fun invokeSuspend(result: Result<Any?>): Any? =
                when (label) {
                    0 -> {
                        label = 1
                        result.getOrThrow() // Rethrow exception if trying to start with exception
                        // If block returns the suspended marker, the continuation waits at label 1
                        // until the block resumes it; any other value is passed on to completion
                        // as the result.
                        block(this)
                    }
                    // The resumed value or exception comes back as this step's outcome, which
                    // BaseContinuationImpl forwards to completion.
                    1 -> {
                        label = 2
                        result.getOrThrow()
                    }
                    else -> error("This coroutine had already completed")
                }
        } else
        object : ContinuationImpl(completion as Continuation<Any?>, context) {
            private var label = 0

            override fun invokeSuspend(result: Result<Any?>): Any? =
                when (label) {
                    0 -> {
                        label = 1
                        result.getOrThrow() // Rethrow exception if trying to start with exception
                        block(this)
                    }
                    1 -> {
                        label = 2
                        result.getOrThrow()
                    }
                    else -> error("This coroutine had already completed")
                }
        }
}

@SinceKotlin("1.3")
public fun <T> (suspend () -> T).createCoroutineUnintercepted(completion: Continuation<T>): Continuation<kotlin.Unit> {
    // The probe hook may return a replacement completion, and the coroutine is built on whatever
    // it returns.
    val probeCompletion = probeCoroutineCreated(completion)
    val wrapped = if (this is BaseContinuationImpl)
        this.create(probeCompletion)
    else
        wrapSuspendBlock(probeCompletion) {
            (this@createCoroutineUnintercepted as Function1<Continuation<T>, Any?>).invoke(it)
        }
    return wrapped
}

@SinceKotlin("1.3")
public fun <R, T> (suspend R.() -> T).createCoroutineUnintercepted(receiver: R, completion: Continuation<T>): Continuation<kotlin.Unit> {
    val probeCompletion = probeCoroutineCreated(completion)
    val wrapped = if (this is BaseContinuationImpl)
        // The receiver goes to create, or in the fallback becomes the first of two arguments ahead
        // of the continuation.
        this.create(receiver, probeCompletion)
    else
        wrapSuspendBlock(probeCompletion) {
            (this@createCoroutineUnintercepted as Function2<R, Continuation<T>, Any?>).invoke(
                receiver,
                it
            )
        }
    return wrapped
}

@SinceKotlin("1.3")
public fun <T> Continuation<T>.intercepted(): Continuation<T> =
    // The stdlib function does (this as? ContinuationImpl)?.intercepted() ?: this; called by name
    // here, because Kotlin 2 picks this visible extension over the internal class's member, and
    // the call would recurse.
    interceptedByStdlib()

// Calls the block directly with the given completion and returns its result
@SinceKotlin("1.3")
@InlineOnly
public inline fun <T> (suspend () -> T).invokeWithCompletion(completion: Continuation<T>): Any? =
    (this as Function1<Continuation<T>, Any?>).invoke(completion)

@SinceKotlin("1.3")
@InlineOnly
public inline fun <R, T> (suspend R.() -> T).invokeWithCompletion(receiver: R, completion: Continuation<T>): Any? =
    (this as Function2<R, Continuation<T>, Any?>).invoke(receiver, completion)

/**
 * Receiver, parameter and continuation are passed in that order; the return is either the value or
 * the suspended marker.
 */
@InlineOnly
public inline fun <R, P, T> (suspend R.(P) -> T).invokeWithCompletion(
    receiver: R,
    param: P,
    completion: Continuation<T>
): Any? =
    (this as Function3<R, P, Continuation<T>, Any?>).invoke(receiver, param, completion)
