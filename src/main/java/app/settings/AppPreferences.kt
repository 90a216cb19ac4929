/*
 * Reactive app preferences: setters and one-shot actions write values, while the observe and get
 * methods expose the token, permission flag, recent keywords, banners and today's ad dismissal as
 * RxJava Observables.
 */
package app.settings

import com.quavalio.taillist.domain.entities.BannerEntity
import io.reactivex.Observable

interface AppPreferences {
    fun setFcmToken(token: String)
    /**
     * The observed token may be null, while setFcmToken accepts only non-null strings.
     */
    fun observeFcmToken(): Observable<String?>
    fun observePermissionConfirmed(): Observable<Boolean>
    fun getRecentKeywords(): Observable<List<String>>
    fun observeBanners(): Observable<List<BannerEntity>>
    fun observeCachedBanners(): Observable<List<BannerEntity>>
    fun dismissAdForToday()
    fun setPermissionConfirmed(confirmed: Boolean)
    fun observeAdDismissedToday(): Observable<Boolean>
}
