/*
 * Suspending runtime-permission request whose result is either granted or lists denied
 * permissions.
 */
package app.permission

interface PermissionRequester {
    sealed class PermissionResult {
        object Granted : PermissionResult()

        data class Denied(val list: List<String>) : PermissionResult()
    }

    suspend fun requestPermissions(vararg permissions: String): PermissionResult
}
