package base

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import app.architecture.VisibilityCounter
import app.bridge.AppEventHandler
import app.bridge.OwnerHandler

/**
 * Base of the app's activities. It is the [OwnerHandler] of its screens' event handlers: loading
 * shows a progress indicator over the content while any handler asks for it.
 */
open class TailListActivity : AppCompatActivity(), OwnerHandler {
    private var loading: VisibilityCounter? = null

    override fun onVisibilityChanged(handler: AppEventHandler, visibility: Boolean) {
        val content = findViewById<ViewGroup>(android.R.id.content) ?: return
        val counter = loading ?: VisibilityCounter(ProgressBar(this).also {
            it.visibility = ProgressBar.GONE
            content.addView(it, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }).also { loading = it }
        val token = System.identityHashCode(handler)
        if (visibility) counter.acquire(token) else counter.release(token)
    }

    override fun onDismissed(handler: AppEventHandler) {
        onVisibilityChanged(handler, false)
    }

    public override fun onResume() {
        super.onResume()
    }
}
