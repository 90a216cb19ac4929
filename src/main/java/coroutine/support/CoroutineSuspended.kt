@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutine.support

import kotlin.coroutines.Continuation
import kotlin.internal.InlineOnly

// Marker value returned when a call suspended instead of completing right away
@SinceKotlin("1.3")
public val coroutineSuspended: Any
    get() = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

// Hands the block to the stdlib intrinsic, which the compiler handles
@SinceKotlin("1.3")
@InlineOnly
public suspend inline fun <T> suspendCoroutineUninterceptedOrReturn(crossinline block: (Continuation<T>) -> Any?): T =
    kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn(block)
