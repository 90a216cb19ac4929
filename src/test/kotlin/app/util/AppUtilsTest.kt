package app.util

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.common.CcAppContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppUtilsTest {
    private lateinit var app: Application

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        CcAppContext.init(app)
    }

    @Test
    fun versionCompareIsNumericPerSegment() {
        assertTrue(AppUtils.isVersionLower("1.9", "1.10"))
        assertFalse(AppUtils.isVersionLower("1.10", "1.9"))
        assertTrue(AppUtils.isVersionLower("1.2", "1.2.1"))
        assertFalse(AppUtils.isVersionLower("1.2", "1.2.0"))
        assertFalse(AppUtils.isVersionLower("2.0.1", "2.0"))
        assertFalse(AppUtils.isVersionLower("3.1.126", "3.1.126"))
    }

    @Test
    fun signatureHashIsElevenCharsOfSha256() {
        // base64 of the first 9 bytes of SHA-256("com.quavalio.taillist 3082abcd"), cut to 11
        assertEquals("pIWi+XGpbbz", AppUtils.computeSignatureHash("com.quavalio.taillist", "3082abcd"))
    }

    @Test
    fun clipboardRoundTrip() {
        assertEquals("", AppUtils.getClipboardText())
        AppUtils.copyToClipboard("주문번호 42")
        assertEquals("주문번호 42", AppUtils.getClipboardText())
    }

    @Test
    fun marketIntentOpensStorePageOnlyWhenAnAppTakesIt() {
        assertFalse(AppUtils.openAppInMarket())
        assertNull(shadowOf(app).nextStartedActivity)

        val store = ComponentName("com.android.vending", "com.android.vending.Store")
        val packageManager = shadowOf(app.packageManager)
        packageManager.addActivityIfNotPresent(store)
        packageManager.addIntentFilterForActivity(store, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("market")
        })
        assertTrue(AppUtils.openAppInMarket())
        val started = shadowOf(app).nextStartedActivity
        assertEquals(Uri.parse("market://details?id=" + app.packageName), started.data)
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }

    @Test
    fun hideSoftInputHidesTheKeyboard() {
        val view = View(app)
        val imm = app.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        AppUtils.showSoftInputNow(view)
        assertTrue(shadowOf(imm).isSoftInputVisible)
        AppUtils.hideSoftInput(view)
        assertFalse(shadowOf(imm).isSoftInputVisible)
    }

    @Test
    fun clearCacheEmptiesCacheDirsButKeepsThem() {
        val nested = java.io.File(app.cacheDir, "a/b").apply { mkdirs() }
        java.io.File(nested, "c.txt").writeText("x")
        java.io.File(app.cacheDir, "d.txt").writeText("y")
        AppUtils.clearCache()
        assertTrue(app.cacheDir.isDirectory)
        assertEquals(0, app.cacheDir.list()!!.size)
    }
}
