package app.config

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ConfigValueTest {
    @Test
    fun returnsItsOverrideUntilCleared() {
        val value = ConfigValue.ofString("shop.banner", "none")
        value.setOverride("spring")
        assertEquals("spring", value.get())
        assertEquals("spring", value.getCompat())
        assertFalse(ConfigValue.hasOverride())
        value.clearOverride()
        // no Gservices source here: reading without an override fails
        assertThrows(NullPointerException::class.java) { value.get() }
    }

    @Test
    fun typedFactoriesKeepKeyAndDefault() {
        val flag = ConfigValue.ofBoolean("flag", true)
        assertEquals("flag", flag.key)
        assertEquals(true, flag.defaultValue)
        val limit = ConfigValue.ofLong("limit", 5L)
        limit.setOverride(9L)
        assertEquals(9L, limit.get())
    }
}
