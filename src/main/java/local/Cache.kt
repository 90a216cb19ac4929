package local

import app.settings.VersionSource
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.quavalio.taillist.domain.entities.VersionEntity
import io.reactivex.Observable

/**
 * App versions from Remote Config (keys "minVersion" and "newVersion"): the remote one fetches
 * (at most once per [fetchInterval] seconds) and activates first, the local one reads what is
 * active. A failed fetch still emits the values active before it.
 */
class Cache(
    private val config: FirebaseRemoteConfig,
    private val settings: FirebaseRemoteConfigSettings,
    private val fetchInterval: Long
) : VersionSource {
    override fun getRemoteVersion(): Observable<VersionEntity> = Observable.create { emitter ->
        config.setConfigSettingsAsync(settings)
        config.fetch(fetchInterval)
            .continueWithTask { config.activate() }
            .addOnCompleteListener {
                emitter.onNext(readVersion())
                emitter.onComplete()
            }
    }

    override fun getLocalVersion(): Observable<VersionEntity> = Observable.fromCallable { readVersion() }

    private fun readVersion() = VersionEntity(config.getString("minVersion"), config.getString("newVersion"))
}
