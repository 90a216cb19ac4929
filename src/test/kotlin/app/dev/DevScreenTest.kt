/*
 * Robolectric tests for the debug tooling around CcDevActivity: the trace-sharing screen, the
 * crash notice CrashNotifier posts on the launch after a crash, and the server-switch notice from
 * DevSwitcher. Each test sets debug or release mode with debugSetting and drives the notifier or
 * the switcher. It then opens CcDevActivity with the intent saved in a posted notification's
 * PendingIntent, so the notice and the screen are checked as one path. DevSwitcher.instance and
 * CrashNotifier.defaultHandler are static state reset before each test, and the process-wide
 * uncaught-exception handler is cleared after each, so handlers installed by one test do not chain
 * into the next.
 */
package app.dev

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.common.SharedPrefs
import app.monitor.debugSetting
import com.jakewharton.processphoenix.ProcessPhoenix
import com.quavalio.taillist.R
import com.zendelio.module.common.dev.CcDevActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DevScreenTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Getters rather than stored values, so each access asks the application for the service at
     * that moment; notifications is the Robolectric shadow that lists what was posted.
     */
    private val manager get() = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private val notifications get() = shadowOf(manager)

    @Before
    fun setUp() {
        DevSwitcher.instance = null
        CrashNotifier.defaultHandler = null
    }

    @After
    fun tearDown() = Thread.setDefaultUncaughtExceptionHandler(null)

    /**
     * setup() drives the screen through create, start and resume, so views exist and click
     * listeners are bound before the test reads or clicks them.
     */
    private fun open(intent: Intent) = Robolectric.buildActivity(CcDevActivity::class.java, intent).setup().get()

    @Test
    fun devScreenSharesTraceText() {
        val trace = "java.lang.IllegalStateException: boom\n\tat app.Screen.onClick(Screen.kt:7)\n"
        val screen = open(Intent(app, CcDevActivity::class.java).putExtra(CcDevActivity.EXTRA_EXCEPTION, trace))

        assertEquals(trace, screen.findViewById<TextView>(R.id.text).text.toString())
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.requestedOrientation)
        // The share button hands the shown trace to a chooser; the wrapped intent must carry it as
        // plain text, unchanged.
        screen.findViewById<View>(R.id.btn).performClick()
        val chooser = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("text/plain", send.type)
        assertEquals(trace, send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun crashNoticeStoresTraceAndOpensDevScreenOnNextLaunch() {
        val passedOn = mutableListOf<Throwable>()
        // Records what reaches the handler that was in place before CrashNotifier's, since the
        // crash must still be passed on to it.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> passedOn += e }
        debugSetting(app)
        // In debug, this call installs the handler that stores crashes in front of the recording
        // one.
        CrashNotifier.reportPendingException(app)

        val error = IllegalStateException("boom", RuntimeException("root"))
        // Calls the installed handler directly, as the runtime would, with a cause attached so the
        // stored text must also hold the cause chain.
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), error)
        assertEquals(listOf<Throwable>(error), passedOn)
        val stored = SharedPrefs.getString(CrashNotifier.KEY_EXCEPTION)
        // The error is built inside this test, so its top stack frame is a DevScreenTest method.
        assertTrue(stored, stored.startsWith("java.lang.IllegalStateException: boom\n\tat app.dev.DevScreenTest"))
        assertTrue(stored, stored.contains("Cause by: java.lang.RuntimeException: root\n"))

        // The second call, as on the next launch, finds the stored trace: it removes it from
        // SharedPrefs, creates the channel and posts a notice whose tap opens the dev screen with
        // that same text.
        CrashNotifier.reportPendingException(app)
        assertFalse(SharedPrefs.contains(CrashNotifier.KEY_EXCEPTION))
        assertTrue(manager.getNotificationChannel(CrashNotifier.CHANNEL_ID) != null)
        val notice = notifications.getNotification(CrashNotifier.NOTIFICATION_ID)
        val screen = open(shadowOf(notice.contentIntent).savedIntent)
        assertEquals(stored, screen.findViewById<TextView>(R.id.text).text.toString())
    }

    @Test
    fun crashNoticeDoesNothingInRelease() {
        // In release the call must leave the handler as it was, post nothing and keep the stored
        // trace.
        debugSetting(app, debuggable = false)
        SharedPrefs.putString(CrashNotifier.KEY_EXCEPTION, "trace")
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        CrashNotifier.reportPendingException(app)

        assertEquals(handler, Thread.getDefaultUncaughtExceptionHandler())
        assertTrue(notifications.allNotifications.isEmpty())
        assertTrue(SharedPrefs.contains(CrashNotifier.KEY_EXCEPTION))
    }

    /**
     * Two items, each a label and then a value; the first one added is the default selection, and
     * build() posts the switcher notice.
     */
    private fun buildSwitcher() = DevSwitcher.builder(app, R.drawable.bug)
        .addItem("운영", "https://m.shop.example")
        .addItem("스테이징", "https://stg.m.shop.example")
        .build()

    @Test
    fun switcherNoticeChangesServerThroughDevScreenAndRestarts() {
        debugSetting(app)
        val switcher = buildSwitcher()
        assertEquals("https://m.shop.example", switcher.selectedValue)
        val notice = notifications.getNotification(DevSwitcher.NOTIFICATION_ID)
        // The notice's title is the selected item's label, and its only action is the close
        // button.
        assertEquals("운영", shadowOf(notice).contentTitle)
        assertEquals(R.drawable.bug, notice.smallIcon.resId)
        assertEquals("닫기", notice.actions.single().title)

        // Opening the notice shows a list dialog; picking position 1 selects the second item, and
        // idling the main looper runs any work the click left queued on the main thread.
        open(shadowOf(notice.contentIntent).savedIntent)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.listView.performItemClick(null, 1, 1)
        ShadowLooper.idleMainLooper()

        // Choosing a server restarts the app through ProcessPhoenix, cancels the notice and keeps
        // the choice: a freshly built switcher starts from the second value, while in release the
        // switcher has no selection at all.
        assertEquals(ProcessPhoenix::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertNull(notifications.getNotification(DevSwitcher.NOTIFICATION_ID))
        assertEquals("https://stg.m.shop.example", buildSwitcher().selectedValue)
        debugSetting(app, debuggable = false)
        assertNull(buildSwitcher().selectedValue)
    }

    @Test
    fun switcherNoticeCloseActionDismissesIt() {
        debugSetting(app)
        buildSwitcher()
        val notice = notifications.getNotification(DevSwitcher.NOTIFICATION_ID)
        // The close action opens the same screen, which finishes at once after cancelling the
        // notice and clearing the static instance.
        val screen = open(shadowOf(notice.actions.single().actionIntent).savedIntent)

        assertTrue(screen.isFinishing)
        assertNull(notifications.getNotification(DevSwitcher.NOTIFICATION_ID))
        assertNull(DevSwitcher.instance)
    }
}
