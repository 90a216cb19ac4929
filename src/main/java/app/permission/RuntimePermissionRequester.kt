/*
 * Turns a callback-based permission request into a suspending call. All requested permissions are
 * added to a builder from PermissionHelper, a result callback is attached, and the request is
 * started. The coroutine stays suspended until one of the two callbacks resumes it with Granted or
 * with the denied list.
 */
package app.permission

import android.content.Context
import permission.PermissionHelper
import permission.PermissionRequestLauncher
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class RuntimePermissionRequester(
    private val context: Context,
) : PermissionRequester {
    override suspend fun requestPermissions(vararg permissions: String): PermissionRequester.PermissionResult {
        // suspendCoroutine allows one resume, so only a single callback per request may fire.
        return suspendCoroutine { continuation ->
            PermissionHelper.createRequestBuilder(context).apply {
                permissions.forEach { addPermission(it) }
                setCallback(
                    object : PermissionRequestLauncher.ResultCallback {
                        override fun onAllGranted() {
                            continuation.resume(PermissionRequester.PermissionResult.Granted)
                        }

                        override fun onDenied(deniedPermissions: ArrayList<String>) {
                            continuation.resume(PermissionRequester.PermissionResult.Denied(deniedPermissions))
                        }
                    },
                )
            }.start()
        }
    }
}
