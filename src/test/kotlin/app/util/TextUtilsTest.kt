package app.util

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TextUtilsTest {
    @Test
    fun maskingAndPadding() {
        assertEquals("a***ef", StringUtils.maskRange("abcdef", 1, 3))
        assertEquals("*b*d", StringUtils.maskIndices("abcd", 0, 2))
        assertEquals("***", StringUtils.maskAll("abc"))
        assertEquals("call K** and L**", Validators.maskAll("call Kim and Lee", "kim", "lee"))
        assertEquals("007", StringUtils.padLeft("7", "0", 3))
        assertEquals("700", StringUtils.padTo("7", "0", 3, false))
        assertEquals("1234", StringUtils.padLeft("1234", "0", 3))
    }

    @Test
    fun koreanInitials() {
        assertEquals("ㄴ", StringUtils.initialConsonant("나무"))
        assertEquals("ㄲ", StringUtils.initialConsonant("까치"))
        assertEquals("ㅎ", StringUtils.initialConsonant("힣"))
        assertEquals("A", StringUtils.initialConsonant("apple"))
        assertEquals("", StringUtils.initialConsonant(null))
    }

    @Test
    fun phoneEmailAndUrlChecks() {
        assertTrue(Validators.isMobilePhone("010-1234-5678"))
        assertTrue(Validators.isMobilePhone("0111235678"))
        assertFalse(Validators.isMobilePhone("010-1234-567"))
        assertFalse(Validators.isMobilePhone("010-12345678"))
        assertTrue(Validators.isLandlinePhone("02-123-4567"))
        assertTrue(Validators.isLandlinePhone("0311234567"))
        assertFalse(Validators.isLandlinePhone("02-12-4567"))
        assertTrue(Validators.isEmail("buyer@shop.example"))
        assertFalse(Validators.isEmail("buyer@"))
        assertTrue(Validators.isUrl("https://m.shop.example/item"))
        assertFalse(Validators.isUrl("m.shop.example"))
        assertFalse(Validators.isUrl("https://m.shop example"))
    }
}
