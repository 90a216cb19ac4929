/*
 * Callback contract an owner gets for an AppEventHandler's visibility, dismissal and resume.
 */
package app.bridge

interface OwnerHandler {
    fun onVisibilityChanged(handler: AppEventHandler, visibility: Boolean)
    fun onDismissed(handler: AppEventHandler)
    fun onResume()
}
