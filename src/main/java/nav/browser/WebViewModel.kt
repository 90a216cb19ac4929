/*
 * Turns the web view's navigation into one-shot events for the screen. setUrl queues a page to
 * load, and shouldOverrideUrl sorts each link into closing the browser, opening another app, or
 * letting the web view load it. onBackClick also closes the browser, but with an empty Uri. Each
 * event goes out as a ConsumableEvent through its own LiveData.
 */
package nav.browser

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.bridge.AppEventHandler
import app.bridge.AppEventViewModel
import app.bridge.ConsumableEvent
import app.bridge.isAppScheme
import app.bridge.isInBrowserCloseUrl
import app.bridge.isOutBrowserUrl
import com.quavalio.taillist.livedata.ProtectedLiveData

/**
 * The in-app browser: its title and page, and the links that end it
 * (`taillist://inbrowser_close?url=..&reload=..`) or open another app.
 */
class WebViewModel(appEvent: AppEventHandler) : AppEventViewModel(appEvent) {
    val title = ProtectedLiveData<String>()
    private val mutableLoadUrl = MutableLiveData<ConsumableEvent<String>>()
    val loadUrlEvent: LiveData<ConsumableEvent<String>> = mutableLoadUrl
    private val mutableOpenExternal = MutableLiveData<ConsumableEvent<Uri>>()
    val openExternalEvent: LiveData<ConsumableEvent<Uri>> = mutableOpenExternal
    private val mutableFinish = MutableLiveData<ConsumableEvent<Uri>>()
    val finishEvent: LiveData<ConsumableEvent<Uri>> = mutableFinish

    fun setTitle(title: String) {
        this.title.setValue(title)
    }

    fun setUrl(url: String) {
        mutableLoadUrl.value = ConsumableEvent(url)
    }

    /**
     * Returns true when the link is handled here and the web view must not load it. The tests run
     * in order, so a close link wins over the other two. An out-browser link whose "url" parameter
     * is missing or empty still returns true but sends nothing.
     */
    fun shouldOverrideUrl(url: String): Boolean {
        val uri = Uri.parse(url)
        when {
            url.isInBrowserCloseUrl() -> mutableFinish.value = ConsumableEvent(uri)
            url.isOutBrowserUrl() -> uri.getQueryParameter("url")?.takeIf { it.isNotEmpty() }?.let { mutableOpenExternal.value = ConsumableEvent(Uri.parse(it)) }
            url.isAppScheme() -> mutableOpenExternal.value = ConsumableEvent(uri)
            else -> return false
        }
        return true
    }

    /** The title bar's back: leaves with no result. */
    fun onBackClick() {
        // Uri.EMPTY on finishEvent marks a leave with no result, as against the close link's full
        // Uri.
        mutableFinish.value = ConsumableEvent(Uri.EMPTY)
    }
}
