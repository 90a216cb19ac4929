/*
 * Drives the home screen and what it opens under Robolectric, against the stub server that a test
 * starts through ShopUnderTest. Covered here are the permission hand-off, the web view's agent,
 * taillist links, the start and close ads, downloads and file choosers. Navigation and page loads
 * land on later looper turns, so every step polls with idleUntil instead of asserting at once.
 * Links, downloads and file requests are fed straight to the web view's client, listener and
 * chrome client through Robolectric shadows, so no page has to trigger them. tearDown clears the
 * server, Koin, Firebase and the crash handler after each test.
 */
package com.quavalio.taillist

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.content.Intent
import android.os.Looper
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.fragment.app.DialogFragment
import com.quavalio.taillist.module.permission.DoPermissionActivity
import com.quavalio.taillist.presentation.dialog.CloseAdDialog
import com.quavalio.taillist.presentation.dialog.StartAdDialog
import com.quavalio.taillist.presentation.inbrowser.InBrowserActivity
import com.quavalio.taillist.presentation.main.MainActivity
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
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The screens after the intro, each reached from the app's start. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /**
     * A getter, so each use reads the application Robolectric built for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = ShopUnderTest.tearDown()

    private fun startHome(): MainActivity {
        // commit() writes at once, so the flag is stored before MainActivity's start reads it and
        // the permission screen is skipped.
        ShopUnderTest.prefs().edit().putBoolean("taillist_permission_confirmed", true).commit()
        val activity = ShopUnderTest.launch().get()
        // onHome also accepts the ad dialogs, since home may open the start ad over itself before
        // this poll sees the home fragment; false after 10 s fails the test.
        assertTrue(ShopUnderTest.idleUntil { ShopUnderTest.onHome(activity) })
        return activity
    }

    private fun webView(activity: Activity) = activity.findViewById<WebView>(R.id.web_view)

    /**
     * Returns the client's shouldOverrideUrlLoading answer: true means the app took the url itself
     * instead of letting the web view load it.
     */
    private fun openLink(activity: Activity, url: String): Boolean {
        val view = webView(activity)
        return shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, url)
    }

    /**
     * The wait's result is not asserted, and the check below clicks only if the start ad did show,
     * so callers go on to home either way.
     */
    private fun dismissStartAd(activity: MainActivity) {
        ShopUnderTest.idleUntil { ShopUnderTest.destination(activity) == R.id.startAdDialog }
        if (ShopUnderTest.destination(activity) == R.id.startAdDialog) {
            (currentDialog(activity) as StartAdDialog).binding.buttonStartAdConfirm.performClick()
            ShopUnderTest.idleUntil { ShopUnderTest.destination(activity) == R.id.homeFragment }
        }
    }

    /**
     * Dialog destinations live in the nav host's child fragment manager, and last() picks the most
     * recently added dialog; with none open this throws.
     */
    private fun currentDialog(activity: MainActivity) =
        activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
            .filterIsInstance<DialogFragment>().last()

    @Test
    fun permissionTapSavesFlagAndGoesHome() {
        // No permission flag is set here, so the start stops on the permission screen.
        ShopUnderTest.serve()
        val activity = ShopUnderTest.launch().get()
        assertTrue(ShopUnderTest.idleUntil { ShopUnderTest.destination(activity) == R.id.permissionFragment })
        activity.findViewById<android.view.View>(R.id.permission_title).performClick()
        // idleFor moves the looper clock a second ahead, so delayed posts from the tap run too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val request = shadowOf(app).nextStartedActivity
        assertEquals(DoPermissionActivity::class.java.name, request.component!!.className)
        // Granted before DoPermissionActivity is built, so its check finds both permissions given.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA)
        // Built from the recorded request, so it gets the same intent and extras MainActivity
        // sent.
        Robolectric.buildActivity(DoPermissionActivity::class.java, request).setup()
        assertTrue(ShopUnderTest.idleUntil { ShopUnderTest.onHome(activity) })
        assertTrue(ShopUnderTest.prefs().getBoolean("taillist_permission_confirmed", false))
    }

    @Test
    fun homeLoadsServerWithAppAgent() {
        val server = ShopUnderTest.serve()
        val activity = startHome()
        // Home loads the server's root url exactly, with no path added.
        assertTrue(ShopUnderTest.idleUntil { webView(activity).url == server.url() })
        assertTrue(webView(activity).settings.userAgentString.endsWith(" tailapp"))
    }

    @Test
    fun inBrowserLinkOpensBrowserAndItsCloseLinkOpensUrlOnHome() {
        val server = ShopUnderTest.serve()
        val activity = startHome()
        dismissStartAd(activity)
        // The target url is passed unencoded in the url parameter; true means the app handled the
        // link.
        assertTrue(openLink(activity, "taillist://inbrowser?url=${server.url()}/event&title=event"))
        // A condition that is always true makes a single idle pass.
        ShopUnderTest.idleUntil { true }
        // Taken from the activity's shadow, because the browser is started for a result.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(InBrowserActivity::class.java.name, started.intent.component!!.className)

        val browser = Robolectric.buildActivity(InBrowserActivity::class.java, started.intent).setup().get()
        assertTrue(openLink(browser, "taillist://inbrowser_close?url=${server.url()}/best&reload=false"))
        ShopUnderTest.idleUntil { browser.isFinishing }
        // The close link ends the browser with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(browser).resultCode)
        // Robolectric does not pass results between activities by itself, so the browser's result
        // intent is handed to MainActivity here.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(browser).resultIntent)
        // Home then loads the url the close link carried.
        assertTrue(ShopUnderTest.idleUntil { webView(activity).url == "${server.url()}/best" })
    }

    @Test
    fun outsideLinkGoesToActionView() {
        ShopUnderTest.serve()
        val activity = startHome()
        dismissStartAd(activity)
        assertTrue(openLink(activity, "taillist://outbrowser?url=https://example.org/page"))
        ShopUnderTest.idleUntil { true }
        val started = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://example.org/page", started.dataString)

        // Without a url parameter the link is still claimed, but nothing starts and home stays
        // open.
        assertTrue(openLink(activity, "taillist://outbrowser"))
        ShopUnderTest.idleUntil { true }
        assertNull(shadowOf(app).nextStartedActivity)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun backAtRootOpensCloseAdAndItsExitEndsTheApp() {
        ShopUnderTest.serve()
        val activity = startHome()
        dismissStartAd(activity)
        // Back on the root destination opens the close ad instead of leaving at once.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(ShopUnderTest.idleUntil { ShopUnderTest.destination(activity) == R.id.closeAdDialog })
        (currentDialog(activity) as CloseAdDialog).binding.rightButton.performClick()
        assertTrue(ShopUnderTest.idleUntil { activity.isFinishing })
    }

    @Test
    fun startAdShowsBannerAndNotTodayKeepsItAway() {
        ShopUnderTest.serve()
        var activity = startHome()
        assertTrue(ShopUnderTest.idleUntil { ShopUnderTest.destination(activity) == R.id.startAdDialog })
        (currentDialog(activity) as StartAdDialog).binding.textViewStartadCancel.performClick()
        assertTrue(ShopUnderTest.idleUntil { ShopUnderTest.destination(activity) == R.id.homeFragment })
        // The cancel tap stores a dismissal time; an empty or missing value would fail here.
        assertFalse(ShopUnderTest.prefs().getString("taillist_ad_dismiss_time", "").isNullOrEmpty())

        // The relaunch reuses the same preferences, so the stored time applies.
        activity.finish()
        activity = ShopUnderTest.launch().get()
        assertTrue(ShopUnderTest.idleUntil { ShopUnderTest.destination(activity) == R.id.homeFragment })
        // Asserted again after the wait, so the start ad did not open over home.
        assertEquals(R.id.homeFragment, ShopUnderTest.destination(activity))
    }

    @Test
    fun downloadEnqueuesRequest() {
        val server = ShopUnderTest.serve()
        val activity = startHome()
        // Arguments are url, user agent, content disposition, mime type and length.
        shadowOf(webView(activity)).downloadListener.onDownloadStart(
            "${server.url()}/file.pdf", "agent", "attachment; filename=\"file.pdf\"", "application/pdf", 10)
        val manager = app.getSystemService(DownloadManager::class.java)
        assertEquals(1, shadowOf(manager).requestCount)
        // The request's title comes from the filename in the content disposition.
        assertEquals("file.pdf", shadowOf(shadowOf(manager).getRequest(0)).title)
    }

    /**
     * Builds chooser parameters with the given mode and one accept type, asks the page's chrome
     * client to handle them, and returns the intent the app then started.
     */
    private fun fileRequest(activity: Activity, mode: Int, type: String): Intent {
        val view = webView(activity)
        val params = object : WebChromeClient.FileChooserParams() {
            override fun getMode() = mode
            override fun getAcceptTypes() = arrayOf(type)
            override fun isCaptureEnabled() = false
            override fun getTitle(): CharSequence? = null
            override fun getFilenameHint(): String? = null
            override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT).setType(type)
        }
        // The callback ignores results, since only the started intent is checked; true means the
        // app took the request.
        assertTrue(shadowOf(view).webChromeClient.onShowFileChooser(view, { }, params))
        ShopUnderTest.idleUntil { true }
        return shadowOf(app).nextStartedActivity
    }

    /** What the start-for-result relay is asked to start: a screen of the app, or an action. */
    private fun relayed(relay: Intent): String {
        // Every file request goes through this relay activity.
        assertEquals(com.zendelio.module.common.tools.CcActivityStarterActivity::class.java.name, relay.component!!.className)
        // A component extra wins; otherwise the action extra is returned, and the !! fails if
        // neither is present.
        return relay.getParcelableExtra<android.content.ComponentName>("component")?.className ?: relay.getStringExtra("action")!!
    }

    @Test
    fun fileRequestsFromThePageReachPickerGalleryAndSystemChooser() {
        ShopUnderTest.serve()
        val activity = startHome()
        val mode = WebChromeClient.FileChooserParams.MODE_OPEN
        // One image opens the image picker.
        assertEquals(com.zendelio.module.imagepicker2.CcImagePickerActivity::class.java.name,
            relayed(fileRequest(activity, mode, "image/*")))
        // Several images open the photo gallery instead.
        assertEquals(com.zendelio.module.photogallery2.CcPhotoGalleryActivity::class.java.name,
            relayed(fileRequest(activity, WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE, "image/*")))
        // A non-image type falls back to the system's content chooser action.
        assertEquals(Intent.ACTION_GET_CONTENT, relayed(fileRequest(activity, mode, "application/pdf")))
    }
}
