package app.settings

import com.quavalio.taillist.domain.entities.BannerEntity
import io.reactivex.Observable

interface AppPreferences {
    fun setUserId(userId: String)
    /**
     * The observed user id may be null, while setUserId accepts only non-null strings.
     */
    fun observeUserId(): Observable<String?>
    fun observeLoggedIn(): Observable<Boolean>
    fun getRecentKeywords(): Observable<List<String>>
    fun observeBanners(): Observable<List<BannerEntity>>
    fun observeCachedBanners(): Observable<List<BannerEntity>>
    fun clearAll()
    fun setNotificationEnabled(enabled: Boolean)
    fun observeNotificationEnabled(): Observable<Boolean>
}
