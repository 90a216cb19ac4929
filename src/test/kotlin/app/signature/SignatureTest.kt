/*
 * Tests for the package's Glide cache keys: a cached key made from the app's version code, a key
 * that tells night mode from day, and MediaSignature built from three fields. Keys are compared
 * both by equals and by digest, the SHA-256 of what each writes through updateDiskCacheKey, since
 * Glide builds its disk cache keys from that written form. The cached version signature is cleared
 * after each test so no test sees another's version.
 */
package app.signature

import android.content.Context
import android.content.res.Configuration
import com.bumptech.glide.load.Key
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.security.MessageDigest

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SignatureTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @After
    fun clear() = AppVersionSignature.clearCache()

    private fun digest(key: Key): String =
        MessageDigest.getInstance("SHA-256").also { key.updateDiskCacheKey(it) }.digest().joinToString("") { "%02x".format(it) }

    private fun setVersion(code: Int) {
        // Changes the version code in Robolectric's package info, then drops the cached signature
        // so the next call reads the new code.
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).versionCode = code
        AppVersionSignature.clearCache()
    }

    @Test
    fun versionSignatureIsCachedAndFollowsTheVersionCode() {
        setVersion(7)
        val first = AppVersionSignature.getVersionSignature(context)
        // A second call returns the same instance from the cache, and the key wraps the version
        // code as text.
        assertSame(first, AppVersionSignature.getVersionSignature(context))
        assertEquals(ObjectKey("7"), first)
        setVersion(8)
        val second = AppVersionSignature.getVersionSignature(context)
        assertNotEquals(first, second)
        assertNotEquals(digest(first), digest(second))
    }

    @Test
    fun uiModeSignatureDiffersByNightModeOnly() {
        setVersion(3)
        val day = uiModeKey(Configuration.UI_MODE_NIGHT_NO or Configuration.UI_MODE_TYPE_NORMAL)
        val night = uiModeKey(Configuration.UI_MODE_NIGHT_YES or Configuration.UI_MODE_TYPE_NORMAL)
        val dayOnTv = uiModeKey(Configuration.UI_MODE_NIGHT_NO or Configuration.UI_MODE_TYPE_TELEVISION)
        // Only the night bits of uiMode count: changing the device type bits leaves equals,
        // hashCode and digest the same.
        assertNotEquals(day, night)
        assertNotEquals(digest(day), digest(night))
        assertEquals(day, dayOnTv)
        assertEquals(day.hashCode(), dayOnTv.hashCode())
        assertEquals(digest(day), digest(dayOnTv))
    }

    private fun uiModeKey(uiMode: Int): Key {
        // Copies the current configuration with only uiMode changed and builds the key from a
        // context made from that copy.
        val configuration = Configuration(context.resources.configuration).apply { this.uiMode = uiMode }
        return UiModeSignature.create(context.createConfigurationContext(configuration))
    }

    @Test
    fun mediaSignatureKeysEveryField() {
        val base = MediaSignature("image/jpeg", 100L, 90)
        assertEquals(base, MediaSignature("image/jpeg", 100L, 90))
        assertEquals(digest(base), digest(MediaSignature("image/jpeg", 100L, 90)))
        assertNotEquals(base, MediaSignature("image/png", 100L, 90))
        assertNotEquals(digest(base), digest(MediaSignature("image/jpeg", 101L, 90)))
        assertNotEquals(digest(base), digest(MediaSignature("image/jpeg", 100L, 180)))
        // A null mime type and an empty one make equal keys.
        assertEquals(MediaSignature(null, 1L, 0), MediaSignature("", 1L, 0))
        // EmptySignature writes nothing, since its digest equals that of a key whose
        // updateDiskCacheKey writes no bytes.
        assertEquals(digest(MessageDigestKey), digest(EmptySignature.getInstance()))
    }

    private object MessageDigestKey : Key {
        override fun updateDiskCacheKey(messageDigest: MessageDigest) = Unit
    }
}
