package app.settings

import com.quavalio.taillist.domain.entities.BannerEntity
import rg.b0_2

interface AppPreferences {
    fun setUserId(userId: String)
    /**
     * The observed user id may be null, while setUserId accepts only non-null strings.
     */
    fun observeUserId(): b0_2<String?>
    fun observeLoggedIn(): b0_2<Boolean>
    fun getRecentKeywords(): b0_2<List<String>>
    fun observeBanners(): b0_2<List<BannerEntity>>
    fun observeCachedBanners(): b0_2<List<BannerEntity>>
    fun clearAll()
    fun setNotificationEnabled(enabled: Boolean)
    fun observeNotificationEnabled(): b0_2<Boolean>
}
