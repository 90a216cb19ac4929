/*
 * Checks that setOverride makes get return the override, and that clearOverride really removes it,
 * so the next get no longer answers from the override.
 */
package app.config

import org.junit.Assert.assertEquals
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
        value.clearOverride()
        // no Gservices source here: reading without an override fails
        assertThrows(NullPointerException::class.java) { value.get() }
    }
}
