package home

import android.net.Uri
import android.os.Bundle
import android.webkit.CookieManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.bridge.AppEventHandler
import app.bridge.AppEventViewModel
import app.bridge.isAppScheme
import app.bridge.isExternalUrl
import app.bridge.isInBrowserCloseUrl
import app.bridge.isInBrowserUrl
import app.bridge.isOutBrowserUrl
import com.quavalio.taillist.entity.AllowDomain
import org.koin.core.component.inject

/**
 * Home's web page rules: which links stay in the page, which open the in-app browser or another
 * app, and what back does.
 */
class HomeViewModel(appEvent: AppEventHandler) : AppEventViewModel(appEvent) {
    private val serverUrl: String by inject()
    private val allowDomain: AllowDomain by inject()

    private val mutableLoadUrl = MutableLiveData<String>()
    val loadUrlEvent: LiveData<String> = mutableLoadUrl
    private val mutableOpenInBrowser = MutableLiveData<Bundle>()
    val openInBrowserEvent: LiveData<Bundle> = mutableOpenInBrowser
    private val mutableOpenExternal = MutableLiveData<Uri>()
    val openExternalEvent: LiveData<Uri> = mutableOpenExternal
    private val mutableCloseAd = MutableLiveData<Unit>()
    val closeAdEvent: LiveData<Unit> = mutableCloseAd
    private val mutableReload = MutableLiveData<Unit>()
    val reloadEvent: LiveData<Unit> = mutableReload

    fun openUrl(url: String) {
        if (!shouldOverrideUrl(url)) mutableLoadUrl.value = url
    }

    /**
     * True when the page must not load [url] itself: `taillist://inbrowser?url=..&title=..` opens
     * the in-app browser, `taillist://outbrowser?url=..` and other app links open outside (an
     * outbrowser link with no url opens nothing), and so do web links outside the allowed domains.
     */
    fun shouldOverrideUrl(url: String): Boolean {
        val uri = Uri.parse(url)
        when {
            url.isInBrowserUrl() -> openInBrowser(uri.getQueryParameter("url").orEmpty(), uri.getQueryParameter("title"))
            url.isOutBrowserUrl() -> uri.getQueryParameter("url")?.takeIf { it.isNotEmpty() }?.let { mutableOpenExternal.value = Uri.parse(it) }
            url.isInBrowserCloseUrl() -> mutableReload.value = Unit
            url.isExternalUrl() -> mutableOpenExternal.value = uri
            url.isAppScheme() -> Unit
            uri.scheme == "http" || uri.scheme == "https" -> {
                if (allowDomain.isAllowDomain(url)) return false
                mutableOpenExternal.value = uri
            }
            else -> return false
        }
        return true
    }

    /** Back: through the page history, or at the first page the close-ad dialog. */
    fun goBackOrClose(uri: Uri, canGoBack: Boolean) {
        if (canGoBack) {
            mutableLoadUrl.value = "javascript:history.back()"
        } else {
            mutableCloseAd.value = Unit
        }
    }

    /** Hands the device model and the push token to the shop's pages as cookies. */
    fun sendDeviceInfo(model: String, token: String) {
        CookieManager.getInstance().apply {
            setCookie(serverUrl, "device_model=$model")
            setCookie(serverUrl, "push_token=$token")
            flush()
        }
    }

    private fun openInBrowser(url: String, title: String?) {
        mutableOpenInBrowser.value = Bundle().apply {
            putString("url", url)
            putString("title", title)
        }
    }
}
