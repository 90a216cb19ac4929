package coroutine.support

@SinceKotlin("1.3")
@PublishedApi
internal enum class SuspendState {
    /**
     * coroutineSuspended returns this entry as its marker value.
     */
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED
}
