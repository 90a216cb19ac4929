/*
 * Loads what the intro screen needs and posts it as one status wrapped in a ConsumableEvent.
 * Without a network, loadStatus posts a status marked as offline and stops. Otherwise it zips the
 * remote version, the permission flag, the push token and the banner list, and builds an
 * IntroStatusEntity from one value of each on the main thread. setLoading brackets the work, and
 * postError reports a failing stream.
 */
package intro

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.bridge.AppEventHandler
import app.bridge.AppEventViewModel
import app.bridge.ConsumableEvent
import app.settings.AppPreferences
import app.settings.BannerLocalSource
import app.settings.VersionSource
import app.util.NetworkUtils
import com.quavalio.taillist.domain.entities.BannerEntity
import com.quavalio.taillist.domain.entities.IntroStatusEntity
import com.quavalio.taillist.livedata.ProtectedLiveData
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function4
import org.koin.core.component.inject
import java.util.concurrent.TimeUnit

/**
 * The intro's checks: network state from the system, then the remote versions, the "permission
 * confirmed" flag, the push token and the banners, handed to the screen as one status.
 */
class IntroViewModel(appEvent: AppEventHandler) : AppEventViewModel(appEvent) {
    private val preferences: AppPreferences by inject()
    private val versionSource: VersionSource by inject()
    private val bannerSource: BannerLocalSource by inject()

    val title = ProtectedLiveData<String>()
    private val mutableStatus = MutableLiveData<ConsumableEvent<IntroStatusEntity>>()
    val status: LiveData<ConsumableEvent<IntroStatusEntity>> = mutableStatus

    fun setVersion(version: String) {
        title.setValue("v$version")
    }

    fun loadStatus() {
        if (!NetworkUtils.isNetworkConnected()) {
            mutableStatus.value = ConsumableEvent(IntroStatusEntity(isNetworkEnable = false))
            return
        }
        setLoading(true)
        // Fresh banners are stored in the banner source. If that stream fails, the cached banners
        // are read and stored as the cached list instead. If that fails too, an empty list is
        // passed, so the banners alone never fail the zip.
        val banners = preferences.observeBanners()
            .doOnNext { bannerSource.setBanners(it) }
            .onErrorResumeNext(preferences.observeCachedBanners().doOnNext { bannerSource.setCachedBanners(it) })
            .onErrorReturnItem(emptyList())
        // A token that can't be had in time is passed on empty, as a failed fetch emits nothing.
        val token = preferences.observeFcmToken().take(1).timeout(TOKEN_TIMEOUT_SECONDS, TimeUnit.SECONDS, Observable.just(""))
        // zip waits for one value from each stream. The start list holds the first banner and the
        // end list the second: a one-banner list [a] gives start [a] and end []. A null token
        // becomes empty.
        disposables.onSubscribed(
            Observable.zip(versionSource.getRemoteVersion(), preferences.observePermissionConfirmed(), token, banners,
                Function4 { version, confirmed, fcmToken: String?, bannerList: List<BannerEntity> ->
                    IntroStatusEntity(
                        isNetworkEnable = true,
                        isPermissionConfirmed = confirmed,
                        fetchVersion = version,
                        startBannerList = bannerList.take(1),
                        endBannerList = bannerList.drop(1).take(1),
                        token = fcmToken.orEmpty()
                    )
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    setLoading(false)
                    mutableStatus.value = ConsumableEvent(it)
                }, {
                    setLoading(false)
                    postError(it)
                })
        )
    }

    companion object {
        const val TOKEN_TIMEOUT_SECONDS = 5L
    }
}
