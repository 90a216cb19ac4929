package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.bridge.ConsumableEvent
import app.settings.AppPreferences
import app.settings.BannerLocalSource
import com.quavalio.taillist.domain.entities.BannerEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The start ad: the main banner, unless there is none or it was put away for today. The image
 * opens its url; confirm closes; cancel ("not today") stores today's date and closes.
 */
class StartAdViewModel : ViewModel(), KoinComponent {
    private val preferences: AppPreferences by inject()
    private val bannerSource: BannerLocalSource by inject()

    val banner = MutableLiveData<BannerEntity>()
    private val mutableUrl = MutableLiveData<ConsumableEvent<String>>()
    val urlEvent: LiveData<ConsumableEvent<String>> = mutableUrl
    private val mutableDismiss = MutableLiveData<Unit>()
    val dismissEvent: LiveData<Unit> = mutableDismiss

    fun init() {
        val main = bannerSource.getMainBanner()
        if (main.img.isEmpty() || preferences.observeAdDismissedToday().blockingFirst()) {
            mutableDismiss.value = Unit
        } else {
            banner.value = main
        }
    }

    fun onImageClick() {
        banner.value?.url?.takeIf { it.isNotEmpty() }?.let { mutableUrl.value = ConsumableEvent(it) }
    }

    fun onConfirmClick() {
        mutableDismiss.value = Unit
    }

    fun onCancelClick() {
        preferences.dismissAdForToday()
        mutableDismiss.value = Unit
    }
}
