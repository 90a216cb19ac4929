@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutine.support

import kotlin.coroutines.Continuation
import kotlin.internal.InlineOnly

// Marker value returned when a call suspended instead of completing right away
@SinceKotlin("1.3")
public val coroutineSuspended: Any
    get() = SuspendState.COROUTINE_SUSPENDED

// Calls are handled by the compiler; the body only throws
@SinceKotlin("1.3")
@InlineOnly
public suspend inline fun <T> suspendCoroutineUninterceptedOrReturn(crossinline block: (Continuation<T>) -> Any?): T =
    throw NotImplementedError("Implementation of suspendCoroutineUninterceptedOrReturn is intrinsic")
