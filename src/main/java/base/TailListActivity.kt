package base

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import app.bridge.AppEventHandler
import app.bridge.OwnerHandler

/**
 * Base of the app's activities. It is the [OwnerHandler] of its screens' event handlers: loading
 * shows a progress indicator over the content while any handler asks for it.
 */
open class TailListActivity : AppCompatActivity(), OwnerHandler {
    private val loadingHandlers = mutableSetOf<AppEventHandler>()
    private var progress: ProgressBar? = null

    override fun onVisibilityChanged(handler: AppEventHandler, visibility: Boolean) {
        if (visibility) loadingHandlers.add(handler) else loadingHandlers.remove(handler)
        val content = findViewById<ViewGroup>(android.R.id.content) ?: return
        val bar = progress ?: ProgressBar(this).also {
            progress = it
            content.addView(it, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
        bar.visibility = if (loadingHandlers.isEmpty()) ProgressBar.GONE else ProgressBar.VISIBLE
    }

    override fun onDismissed(handler: AppEventHandler) {
        onVisibilityChanged(handler, false)
    }

    public override fun onResume() {
        super.onResume()
    }
}
