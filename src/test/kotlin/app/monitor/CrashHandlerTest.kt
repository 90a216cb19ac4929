/*
 * Robolectric tests for CrashHandler and LastActivityTracker. crashOnScreen throws from a real
 * click, then gives the exception to the default handler that startDebugApp installed, inside
 * catchExit so the handler's System.exit is caught as ExitBlocked instead of ending the test run.
 * In debug the crash screen shows and shares the trace; in release it shows a fixed message and
 * restarts the screen that crashed; with no tracked screen the crash goes to the previous handler.
 * The default handler is cleared after each test so one test's handler does not chain into the
 * next.
 */
package app.monitor

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Process
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.quavalio.taillist.R
import com.zendelio.module.common.tools.CcExceptionActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowProcess

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CrashHandlerTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = Thread.setDefaultUncaughtExceptionHandler(null)

    /** A click on a screen throws; the runtime hands the exception to the default handler. */
    private fun crashOnScreen(): Pair<ActivityController<Activity>, ExitBlocked?> {
        val screen = Robolectric.buildActivity(Activity::class.java).setup()
        val button = Button(screen.get()).apply { setOnClickListener { throw IllegalStateException("boom on screen") } }
        screen.get().setContentView(button)
        // performClick lets the listener's exception escape, so it is captured here and handed
        // over as the runtime would.
        val thrown = runCatching { button.performClick() }.exceptionOrNull()!!
        return screen to catchExit { Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), thrown) }
    }

    @Test
    fun uncaughtExceptionOnScreenOpensCrashScreenWithTrace() {
        startDebugApp(app)
        val (screen, exit) = crashOnScreen()

        // A non-null result means the handler asked to exit; it must also kill its own process,
        // finish the crashed screen and start CcExceptionActivity.
        assertNotNull("process ended", exit)
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
        assertTrue(screen.get().isFinishing)
        val started = shadowOf(app).nextStartedActivity
        assertEquals(CcExceptionActivity::class.java.name, started.component!!.className)

        // The crash screen is built only from the intent the handler started, so the trace must
        // arrive through that intent; its frames name this test class.
        val crash = Robolectric.buildActivity(CcExceptionActivity::class.java, started).setup().get()
        val trace = crash.findViewById<TextView>(R.id.text).text.toString()
        assertTrue(trace, trace.startsWith("java.lang.IllegalStateException: boom on screen"))
        assertTrue(trace, trace.contains("at app.monitor.CrashHandlerTest"))

        // The button shares the shown trace through a chooser, unchanged.
        crash.findViewById<View>(R.id.btn).performClick()
        val chooser = shadowOf(crash).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(trace, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun releaseCrashScreenHidesTraceAndRestartsCrashedScreen() {
        startDebugApp(app, debuggable = false)
        val (screen, _) = crashOnScreen()
        val crash = Robolectric.buildActivity(CcExceptionActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()

        val text = crash.findViewById<TextView>(R.id.text).text.toString()
        // In release the screen shows the fixed message from resources instead of the trace, and
        // its button starts the crashed screen's component again and finishes the crash screen.
        assertEquals(app.getString(R.string.cc_exception_message), text)
        crash.findViewById<View>(R.id.btn).performClick()
        val restart = shadowOf(crash).nextStartedActivity
        assertEquals(screen.get().componentName, restart.component)
        assertTrue(crash.isFinishing)
    }

    @Test
    fun withNoScreenRepeatedStartPassesCrashToPreviousHandler() {
        val seen = mutableListOf<Throwable>()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> seen += e }
        startDebugApp(app)
        // Two installs in a row must not chain the handler to itself: the recording handler set
        // above still receives the error exactly once.
        startDebugApp(app)
        (CrashHandler::class.java.getDeclaredField("activityTracker").apply { isAccessible = true }
            .get(null) as LastActivityTracker).updateLastActivity(null)

        // With the tracker's last screen cleared there is nothing to restart, so the handler
        // starts no screen, passes the error on and still exits.
        val error = RuntimeException("no screen")
        val exit = catchExit { Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), error) }

        assertEquals(listOf(error), seen)
        assertNotNull(exit)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun trackerSkipsCrashScreenAndClearsWhenNoScreenIsStarted() {
        // A fresh tracker registered directly on the application, so this test needs no crash
        // handler install.
        val tracker = LastActivityTracker().also { app.registerActivityLifecycleCallbacks(it) }
        val screen = Robolectric.buildActivity(Activity::class.java).setup()
        val crash = Robolectric.buildActivity(CcExceptionActivity::class.java).setup()
        // The crash screen started after the plain screen, yet the tracker still points at the
        // plain one, since it skips CcExceptionActivity.
        assertEquals(screen.get(), tracker.lastActivity)

        crash.pause().stop()
        assertEquals(screen.get(), tracker.lastActivity)
        // When the last tracked screen stops the tracker clears to null, and it does not finish
        // that screen.
        screen.pause().stop()
        assertNull(tracker.lastActivity)
        assertFalse(screen.get().isFinishing)
    }
}
