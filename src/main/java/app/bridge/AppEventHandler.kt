/*
 * Callbacks for close, retry, cancel, loading state and error reporting.
 */
package app.bridge

interface AppEventHandler {
    fun onClose()
    fun onRetry()
    fun onCancel()
    fun setLoading(loading: Boolean)
    fun postError(throwable: Throwable)
}
