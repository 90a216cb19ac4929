package app.util

import android.app.Application
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.provider.Settings
import app.bits.and
import app.bits.xor
import app.color.GammaArgbEvaluator
import app.common.CcAppContext
import app.geometry.Triple
import app.util.concurrent.HandlerExecutor
import app.util.concurrent.NamedThreadFactory
import app.util.concurrent.NumberedThreadFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sqlite.transaction
import util.text.StringInterleaver

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SmallHelpersTest {
    @Before
    fun setUp() {
        CcAppContext.init(RuntimeEnvironment.getApplication())
    }

    @Test
    fun numbersListsAndText() {
        assertEquals("512 B", NumberUtils.formatFileSize(512))
        assertEquals("1.50 KB", NumberUtils.formatFileSize(1536))
        assertEquals("010-1234-5678", NumberUtils.formatPhoneNumber("01012345678"))
        assertEquals("02-1234-5678", NumberUtils.formatPhoneNumber("0212345678"))
        assertEquals("010-12", NumberUtils.formatPhoneNumber("010-12"))
        assertEquals(listOf(listOf(1, 2), listOf(3)), ArrayUtils.partition(arrayListOf(1, 2, 3), 2))
        assertEquals(emptyList<String>(), ArrayUtils.nullToEmptyList<String>(null))
        assertEquals("adbecfd", StringInterleaver.interleave("abcd", "def"))
        assertEquals("a+b%26c", NetworkUtils.urlEncode("a b&c"))
        assertEquals("http://m.shop.example", NetworkUtils.withHttpScheme("m.shop.example"))
        assertEquals("https://m.shop.example", NetworkUtils.withHttpScheme("https://m.shop.example"))
        assertEquals(Triple.of(1, null, "c"), Triple(1, null, "c"))
        assertFalse(Triple.of(1, 2, 3) == Triple.of(1, 2, 4))
    }

    @Test
    fun transactionCommitsOrRollsBack() {
        val db = SQLiteDatabase.create(null)
        db.execSQL("CREATE TABLE item (name TEXT)")
        db.transaction { insert("item", null, ContentValues().apply { put("name", "kept") }) }
        runCatching {
            db.transaction(exclusive = false) {
                insert("item", null, ContentValues().apply { put("name", "dropped") })
                error("fail")
            }
        }
        db.rawQuery("SELECT name FROM item", null).use { cursor ->
            assertEquals(1, cursor.count)
            cursor.moveToFirst()
            assertEquals("kept", cursor.getString(0))
        }
    }

    @Test
    fun gammaBlendAndPressedStates() {
        val mid = GammaArgbEvaluator.getInstance().evaluate(0.5f, 0xFF000000.toInt(), 0xFFFFFFFF.toInt()) as Int
        assertEquals(0xFFBABABA.toInt(), mid)
        val drawable = StateDrawableUtils.createPressedDrawable(0xFF112233.toInt(), 0xFF445566.toInt())
        drawable.state = intArrayOf(android.R.attr.state_pressed)
        assertEquals(0xFF445566.toInt(), (drawable.current as GradientDrawable).color!!.defaultColor)
        drawable.state = intArrayOf()
        assertEquals(0xFF112233.toInt(), (drawable.current as GradientDrawable).color!!.defaultColor)
    }

    @Test
    fun threadFactoriesNameThreadsAndExecutorPostsToLooper() {
        val numbered = NumberedThreadFactory("Pool")
        assertEquals("Pool[0]", numbered.newThread {}.name)
        assertEquals("Pool[1]", numbered.newThread {}.name)
        assertEquals("Worker", NamedThreadFactory("Worker").newThread {}.name)
        var ran = false
        HandlerExecutor(Looper.getMainLooper()).execute { ran = true }
        assertFalse(ran)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ran)
    }

    @Test
    fun overlapCountsEnclosingAndTouchingViews() {
        val activity = org.robolectric.Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val root = android.widget.FrameLayout(activity).also { activity.setContentView(it) }
        fun view(l: Int, t: Int, r: Int, b: Int) = android.view.View(activity).also {
            root.addView(it, android.widget.FrameLayout.LayoutParams(r - l, b - t).apply { leftMargin = l; topMargin = t })
        }
        val bounds = ViewBounds()
        val small = view(40, 40, 60, 60)
        val enclosing = view(0, 0, 100, 100)
        val touching = view(60, 60, 80, 80)
        val apart = view(61, 0, 80, 100)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(bounds.overlaps(small, enclosing))
        assertTrue(bounds.overlaps(small, touching))
        assertFalse(bounds.overlaps(small, apart))
        assertTrue(bounds.checkOverlap(enclosing, small, true))
        assertFalse(bounds.checkOverlap(small, enclosing, true))
        assertEquals(0x0C.toByte(), 0x0F.toByte().and(0x3C.toByte()))
        assertEquals(0x33.toByte(), 0x0F.toByte().xor(0x3C.toByte()))
    }

    @Test
    fun settingsIntentsNameThisApp() {
        val pkg = RuntimeEnvironment.getApplication().packageName
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, AppSettingsIntents.appDetailsSettingsIntent().action)
        assertEquals("package:$pkg", AppSettingsIntents.appDetailsSettingsIntent().dataString)
        assertEquals(pkg, AppSettingsIntents.notificationSettingsIntent().getStringExtra(Settings.EXTRA_APP_PACKAGE))
        assertEquals("package:$pkg", AppSettingsIntents.overlayPermissionIntent().dataString)
    }
}
