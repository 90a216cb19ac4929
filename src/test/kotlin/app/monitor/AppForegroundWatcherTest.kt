/*
 * Checks that AppForegroundWatcher, registered on the application, reports FOREGROUND once when
 * screens start and BACKGROUND once after the last started screen stops. Recreating a screen, as
 * on rotation, and starting a second screen must add no events.
 */
package app.monitor

import android.app.Activity
import android.app.Application
import app.monitor.AppForegroundWatcher.AppState.BACKGROUND
import app.monitor.AppForegroundWatcher.AppState.FOREGROUND
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppForegroundWatcherTest {
    @Test
    fun reportsForegroundOnceAndBackgroundAfterLastScreenNotOnRotation() {
        val states = mutableListOf<AppForegroundWatcher.AppState>()
        AppForegroundWatcher.register(RuntimeEnvironment.getApplication()) { states += it }

        val first = Robolectric.buildActivity(Activity::class.java).setup()
        first.recreate()
        val second = Robolectric.buildActivity(Activity::class.java).setup()
        assertEquals(listOf(FOREGROUND), states)

        // Stopping the first screen leaves the second one started, so BACKGROUND comes only after
        // the second stops.
        first.pause().stop()
        second.pause().stop()
        assertEquals(listOf(FOREGROUND, BACKGROUND), states)
    }
}
