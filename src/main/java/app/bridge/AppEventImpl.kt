/*
 * Turns AppEventHandler calls into OwnerHandler calls. Close and cancel both resume the handler,
 * and retry passes this instance as dismissed. Loading changes pass this instance together with
 * the flag, and errors become a toast.
 */
package app.bridge

import app.common.UiUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AppEventImpl(var handler: OwnerHandler) : AppEventHandler {
    override fun onClose() {
        handler.onResume()
    }

    override fun onRetry() {
        handler.onDismissed(this)
    }

    override fun onCancel() {
        handler.onResume()
    }

    override fun setLoading(loading: Boolean) {
        handler.onVisibilityChanged(this, loading)
    }

    override fun postError(throwable: Throwable) {
        // Dispatchers.Main lets callers on any thread post errors, and the toast shows the
        // throwable's message, which may be null.
        GlobalScope.launch(Dispatchers.Main) {
            UiUtils.showToast(throwable.message)
        }

    }

}
