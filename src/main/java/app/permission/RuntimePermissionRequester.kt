package app.permission

import android.content.Context
import app.permission2.PermissionHelper
import app.permission2.PermissionRequest
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class RuntimePermissionRequester(
    private val context: Context,
) : PermissionRequester {
    override suspend fun requestPermissions(permissions: Array<String>): PermissionRequester.PermissionResult {
        // suspendCoroutine allows only one resume, so the helper must call exactly one of these
        // callbacks exactly once; no call leaves the caller suspended, and a second one throws.
        return suspendCoroutine { continuation ->
            PermissionHelper.createRequest(context).apply {
                permissions.forEach { addPermission(it) }
                setCallback(
                    object : PermissionRequest.PermissionCallback {
                        override fun onAllGranted() {
                            continuation.resume(PermissionRequester.PermissionResult.Granted)
                        }

                        override fun onDenied(deniedPermissions: ArrayList<String>) {
                            continuation.resume(PermissionRequester.PermissionResult.Denied(deniedPermissions))
                        }
                    },
                )
            }.request()
        }
    }
}
