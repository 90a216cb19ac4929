/*
 * Bridges the callback-based PermissionHelper into a suspend call. It builds one request
 * containing all the given permissions and attaches a callback. The coroutine resumes with Granted
 * when all are granted, or with Denied carrying the denied list.
 */
package app.media

import android.content.Context
import app.permission2.PermissionHelper
import app.permission2.PermissionRequest.PermissionCallback
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class AndroidPermissionRequester(private val context: Context) : PermissionRequester {
    override suspend fun requestPermissions(permissions: Array<String>): PermissionRequester.PermissionResult =

        suspendCoroutine { continuation ->

            val callback = object : PermissionCallback {
                override fun onAllGranted() {
                    continuation.resume(PermissionRequester.PermissionResult.Granted)
                }

                override fun onDenied(deniedPermissions: ArrayList<String>) {
                    continuation.resume(PermissionRequester.PermissionResult.Denied(deniedPermissions))
                }
            }

            PermissionHelper.createRequest(context).apply {
                permissions.forEach { permission ->
                    addPermission(permission)
                }
            }.setCallback(callback).request()

        }
}
