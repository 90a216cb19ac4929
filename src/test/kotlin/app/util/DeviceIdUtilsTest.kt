package app.util

import android.Manifest
import android.app.Application
import android.content.Context
import android.preference.PreferenceManager
import android.provider.Settings
import android.telephony.TelephonyManager
import app.common.CcAppContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeviceIdUtilsTest {
    private lateinit var app: Application

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        CcAppContext.init(app)
    }

    private fun setAndroidId(id: String?) {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, id)
    }

    private fun stored(): String? = PreferenceManager.getDefaultSharedPreferences(app).getString(DeviceIdUtils.ANDROID_ID_KEY, null)

    @Test
    fun derivedFromAndroidIdThenStoredIdWins() {
        setAndroidId("abc123")
        val derived = UUID.nameUUIDFromBytes("abc123".toByteArray()).toString()
        assertEquals(derived, DeviceIdUtils.getDeviceId())
        assertEquals(derived, stored())
        setAndroidId("other")
        assertEquals(derived, DeviceIdUtils.getDeviceId())
    }

    @Test
    fun badOrMissingAndroidIdFallsBackToStoredRandomId() {
        for (androidId in listOf("9774d56d682e549c", null)) {
            PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit()
            setAndroidId(androidId)
            val id = DeviceIdUtils.getDeviceId()
            assertEquals(id, UUID.fromString(id).toString())
            assertNotEquals(UUID.nameUUIDFromBytes("9774d56d682e549c".toByteArray()).toString(), id)
            assertEquals(id, stored())
            assertEquals(id, DeviceIdUtils.getDeviceId())
        }
    }

    @Test
    fun phoneNumberGetsOneDomesticTrunkZero() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        val telephony = shadowOf(app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
        for ((line, domestic) in listOf("+821012345678" to "01012345678", "+8221234567" to "021234567", "+8201012345678" to "01012345678")) {
            telephony.setLine1Number(line)
            assertEquals(domestic, DeviceIdUtils.getPhoneNumber())
        }
    }
}
