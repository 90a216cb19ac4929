/*
 * Checks the debug server switcher's notification, its server chooser and its added url, and that
 * the stored choice is what the next start reads. debugBuild marks the application debuggable
 * before each test. The switcher comes from the Koin context that the application's start sets up.
 * A notification action is run by building CcServerSwitcherActivity from the intent saved in its
 * PendingIntent and taking the AlertDialog that activity shows. nextStartUrl builds a fresh
 * ServerProvider, so it reads the stored setting rather than any live switcher.
 */
package com.quavalio.taillist

import android.app.NotificationManager
import android.content.DialogInterface
import android.content.pm.ApplicationInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.di3.ServerProvider
import app.monitor.ServerSwitcher
import app.monitor.catchExit
import com.quavalio.taillist.presentation.main.MainActivity
import com.zendelio.module.common.tools.CcServerSwitcherActivity
import config.ServerUrls
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The debug server switcher: its notification, chooser and added url, as the app builds it. */
@RunWith(RobolectricTestRunner::class)
class ServerSwitcherTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun debugBuild() {
        // The flag is or-ed in, keeping the other flags, so code that checks it treats the run as
        // a debug build.
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
    }

    @After
    fun tearDown() = ShopUnderTest.tearDown()

    /** What the next start reads: a new switcher from the stored setting. */
    private fun nextStartUrl() = ServerProvider().let { it.provideServerUrl(it.provideSwitcher(app)) }

    private fun switcher() = KoinJavaComponent.get<ServerSwitcher>(ServerSwitcher::class.java)

    /**
     * Building with setup runs the activity's start, and the dialog it opens is the latest one
     * ShadowDialog saw.
     */
    private fun runAction(pending: android.app.PendingIntent): AlertDialog {
        Robolectric.buildActivity(CcServerSwitcherActivity::class.java, shadowOf(pending).savedIntent).setup()
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    /**
     * Depth-first: the view itself, or the first EditText found among its children in order.
     */
    private fun editText(view: View): EditText? = view as? EditText
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { editText(group.getChildAt(it)) } }

    @Test
    fun notificationCarriesChooserCloseAndAddUrl() {
        switcher().showNotification()
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java))
            .getNotification(ServerSwitcher.NOTIFICATION_ID)
        // With no server stored in this test, the title shows dev01.
        assertEquals("dev01", notification.extras.getString("android.title"))
        assertEquals(listOf("닫기", "직접입력"), notification.actions.map { it.title.toString() })
        // The content intent and both actions all target the same activity.
        val targets = (listOf(notification.contentIntent) + notification.actions.map { it.actionIntent })
            .map { shadowOf(it).savedIntent.component!!.className }.toSet()
        assertEquals(setOf(CcServerSwitcherActivity::class.java.name), targets)

        Robolectric.buildActivity(CcServerSwitcherActivity::class.java, shadowOf(notification.actions[0].actionIntent).savedIntent).setup()
        // Running the first action removes the notification.
        assertEquals(0, shadowOf(app.getSystemService(NotificationManager::class.java)).size())
    }

    @Test
    fun chosenServerIsStoredRestartsAndIsUsedOnNextStart() {
        switcher().showNotification()
        val dialog = runAction(CcServerSwitcherActivity.chooserPendingIntent(app, 5050))
        // catchExit returns non-null when the process end was attempted; list position 2 is the
        // third listed server.
        assertNotNull("process not ended", catchExit { dialog.listView.performItemClick(null, 2, 2L) })
        // Before ending, the choice starts MainActivity again.
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertEquals(ServerUrls.dev03ServerUrl, nextStartUrl())
    }

    @Test
    fun addedUrlIsCompletedWithHttpAndChosenAfterTheListedServers() {
        // Called only to resolve the switcher before the activity runs.
        switcher()
        var dialog = runAction(CcServerSwitcherActivity.addUrlPendingIntent(app, 5052))
        // Entered without a scheme.
        editText(dialog.window!!.decorView)!!.setText("m.shop.dev12.staging.example")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Adding a url stores it but does not select it, so the next start keeps dev01.
        assertEquals(ServerUrls.dev01ServerUrl, nextStartUrl())

        dialog = runAction(CcServerSwitcherActivity.chooserPendingIntent(app, 5050))
        // Position list.size is one past the listed servers, where the added url sits.
        catchExit { dialog.listView.performItemClick(null, switcher().list.size, 0L) }
        assertEquals("http://m.shop.dev12.staging.example", nextStartUrl())
    }
}
