/*
 * Stores app settings in SharedPrefs: a device ID, the permission flag, the FCM token and the ad
 * dismiss date. The settings properties use keys built from KEY_PREFIX; the device ID and Android
 * ID keys carry no prefix.
 */
package app.data

import app.architecture.SharedPrefs
import app.util.DeviceIdUtils
import app.datasource.PreferenceSource

class PreferenceStore(private val preference: SharedPrefs) : PreferenceSource {
    companion object {
        const val DEVICE_ID_KEY = "zendelio_device_id"
        const val ANDROID_ID_KEY = "cc_android_id"
        const val KEY_PREFIX = "taillist_"
    }

    /**
     * A stored device ID takes precedence; otherwise DeviceIdUtils supplies one. If that throws
     * IllegalArgumentException, the stored Android ID is removed and the call is retried once. A
     * second failure propagates to the caller.
     */
    override val deviceId: String
        get() = if (preference.contains(DEVICE_ID_KEY)) {
            preference.getString(DEVICE_ID_KEY)
        } else {
            try {
                DeviceIdUtils.getDeviceId()
            } catch (e: IllegalArgumentException) {
                // try to clear
                clearAndroidId()
                DeviceIdUtils.getDeviceId()
            }
        }

    fun clearAndroidId() {
        preference.remove(ANDROID_ID_KEY)
    }

    override var permissionConfirmed: Boolean
        get() = preference.getBooleanOrDefault("${KEY_PREFIX}permission_confirmed", false)
        set(value) = preference.putBoolean("${KEY_PREFIX}permission_confirmed", value)

    override var fcmToken: String
        get() = preference.getString("${KEY_PREFIX}fcm_token")
        set(value) = preference.putString("${KEY_PREFIX}fcm_token", value)

    override var adDismissTime: String
        get() = preference.getStringOrDefault("${KEY_PREFIX}ad_dismiss_time", "")
        set(value) = preference.putString("${KEY_PREFIX}ad_dismiss_time", value)
}
