/*
 * Names three suspension states: suspended, still undecided, and already resumed.
 */
package coroutine.support

@SinceKotlin("1.3")
@PublishedApi
internal enum class SuspendState {
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED
}
