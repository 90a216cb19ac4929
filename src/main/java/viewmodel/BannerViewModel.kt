/*
 * Loads the sub banner from local storage and turns the three clicks of its screen into LiveData
 * signals: a url to open, a dismissal, or a finish. The screen must call init before the close
 * click can find a url, since that click reads the banner init stored.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.bridge.ConsumableEvent
import app.settings.BannerLocalSource
import com.quavalio.taillist.domain.entities.BannerEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** The close ad: the sub banner; the image opens its url, left stays in the app, right leaves it. */
class BannerViewModel : ViewModel(), KoinComponent {
    /**
     * Resolved lazily by Koin on first use, which is inside init.
     */
    private val bannerSource: BannerLocalSource by inject()

    val banner = MutableLiveData<BannerEntity>()
    private val mutableUrl = MutableLiveData<ConsumableEvent<String>>()
    val urlEvent: LiveData<ConsumableEvent<String>> = mutableUrl
    private val mutableFinish = MutableLiveData<Unit>()
    val finishEvent: LiveData<Unit> = mutableFinish
    private val mutableDismiss = MutableLiveData<Unit>()
    val dismissEvent: LiveData<Unit> = mutableDismiss

    fun init() {
        banner.value = bannerSource.getSubBanner()
    }

    fun onCloseClick() {
        // Posts nothing while the banner is unset or its url is null or empty.
        banner.value?.url?.takeIf { it.isNotEmpty() }?.let { mutableUrl.value = ConsumableEvent(it) }
    }

    fun onLeftClick() {
        mutableDismiss.value = Unit
    }

    fun onRightClick() {
        mutableFinish.value = Unit
    }
}
