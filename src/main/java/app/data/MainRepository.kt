/*
 * Implements the app's preference and token interfaces by combining a MainApi, for keywords and
 * banners, with a PreferenceSource for stored flags, the FCM token and the ad dismiss date. Reads
 * come back as RxJava Observables. The preference-backed ones read the store once, when the method
 * is called, while writes assign the store directly.
 */
package app.data

import app.settings.AppPreferences
import com.quavalio.taillist.repository.TokenRepository
import com.google.firebase.messaging.FirebaseMessaging
import com.quavalio.taillist.domain.entities.BannerEntity
import app.datasource.MainApi
import app.datasource.PreferenceSource
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.text.SimpleDateFormat
import java.util.Calendar

class MainRepository(
    private val api: MainApi,
    private val pref: PreferenceSource
) : AppPreferences, TokenRepository {
    override fun setFcmToken(token: String) {
        pref.fcmToken = token
    }

    /**
     * Both token entry points write the same preference field.
     */
    override fun saveToken(token: String) = setFcmToken(token)

    /**
     * Emits the stored token at once if there is one; otherwise it asks Firebase asynchronously
     * and emits the result only on success. The subject never completes. Being a BehaviorSubject,
     * it replays the latest token to subscribers that arrive after the callback. A fetched token
     * is emitted but not written back to pref here.
     */
    override fun observeFcmToken(): Observable<String?> {
        val subject = BehaviorSubject.create<String?>()
        if (pref.fcmToken.isEmpty()) {
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    subject.onNext(task.result!!)
                }
            }
        } else {
            subject.onNext(pref.fcmToken)
        }

        return subject
    }

    override fun observePermissionConfirmed(): Observable<Boolean> {
        // Observable.just takes the value read now, so a later setPermissionConfirmed does not
        // change what this returned stream emits.
        return Observable.just(
            pref.permissionConfirmed
        )
    }

    override fun getRecentKeywords(): Observable<List<String>> = api.recentKeywords

    override fun observeBanners(): Observable<List<BannerEntity>> = api.banners

    override fun observeCachedBanners(): Observable<List<BannerEntity>> = api.cachedBanners

    override fun setPermissionConfirmed(confirmed: Boolean) {
        pref.permissionConfirmed = confirmed
    }

    // Emits whether the stored ad dismiss date is today
    override fun observeAdDismissedToday(): Observable<Boolean> {
        // Compared as a "yyyy/MM/dd" string in the default time zone, so a dismissal counts until
        // local midnight. dismissAdForToday writes the same pattern; change both together.
        val now = SimpleDateFormat("yyyy/MM/dd").format(Calendar.getInstance().time)
        // The comparison date is fixed when the method is called, not when the result is
        // subscribed.
        return Observable.just(
            pref.adDismissTime == now
        )
    }

    // Stores today as the ad dismiss date
    override fun dismissAdForToday() {
        val now = SimpleDateFormat("yyyy/MM/dd").format(Calendar.getInstance().time)
        pref.adDismissTime = now
    }
}
