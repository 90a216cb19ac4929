/*
 * A suspending permission-request contract whose result is either Granted, or Denied with the
 * denied permissions.
 */
package app.media

interface PermissionRequester {
    suspend fun requestPermissions(permissions: Array<String>): PermissionResult

    sealed class PermissionResult {
        data class Denied(val list: List<String>) : PermissionResult()
        object Granted : PermissionResult()
    }
}
