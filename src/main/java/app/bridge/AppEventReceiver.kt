/*
 * Loading and error reporting for an EventOwner that holds subscriptions.
 */
package app.bridge

interface AppEventReceiver : EventOwner {
    fun setLoading(loading: Boolean)
    fun postError(throwable: Throwable)
}
