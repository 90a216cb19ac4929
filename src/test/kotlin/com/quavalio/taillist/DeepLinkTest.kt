/*
 * Tests deep links and push messages against the app with a stub server from ShopUnderTest.
 * follow() starts SchemaActivity with a VIEW intent and takes the activity it launches. coldStart
 * hands that intent to a new MainActivity, and homeUrl reads where home's web view ends up.
 * Shop-host links are rebased onto the server, server links pass unchanged, and other hosts open
 * without a URL. Push messages become notifications aimed at SchemaActivity, and a new token is
 * stored and sent as a cookie on the next start.
 */
package com.quavalio.taillist

import android.app.ActivityManager
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.WebView
import com.google.firebase.messaging.RemoteMessage
import com.quavalio.taillist.fcm.FcmMessageService
import com.quavalio.taillist.presentation.deeplink.SchemaActivity
import com.quavalio.taillist.presentation.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAppTask
import stubs.StubServer

/** Pages opened from outside: deep links (SchemaActivity) and push messages (FcmMessageService). */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {
    /**
     * Fetches the running application on each use.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Each test starts servers, prefs or activities through ShopUnderTest, so its tearDown runs
     * after every test.
     */
    @After
    fun tearDown() = ShopUnderTest.tearDown()

    private fun follow(link: String): Intent {
        // setup() carries SchemaActivity through create and resume. nextStartedActivity then
        // removes the intent it launched from the shadow's queue.
        Robolectric.buildActivity(SchemaActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup()
        return shadowOf(app).nextStartedActivity
    }

    /** Home's web view once its first page has started, as the page's start opens the link. */
    private fun homeUrl(activity: MainActivity): String? {
        // Fails unless home is reached while idling.
        assertTrue(ShopUnderTest.idleUntil { ShopUnderTest.onHome(activity) })
        val view = activity.findViewById<WebView>(R.id.web_view)
        // Robolectric's web view does not run page loads, so the page-start callback is invoked by
        // hand. idle() then runs whatever it posted to the main looper.
        shadowOf(view).webViewClient.onPageStarted(view, view.url, null)
        shadowOf(Looper.getMainLooper()).idle()
        return view.url
    }

    private fun coldStart(server: StubServer, link: String): String? {
        // commit() writes synchronously, so the flag is already stored when MainActivity starts.
        ShopUnderTest.prefs().edit().putBoolean("taillist_permission_confirmed", true).commit()
        val intent = follow(link)
        // Every routed link must land in MainActivity.
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        return homeUrl(Robolectric.buildActivity(MainActivity::class.java, intent).setup().get())
    }

    @Test
    fun shopHostLinkIsRebasedOntoServer() {
        val server = ShopUnderTest.serve()
        // The shop host is replaced by the server's URL and the path is kept. The a=1 query is not
        // expected in the result.
        assertEquals("${server.url()}/goods/7", coldStart(server, "https://m.shop.example/goods/7?a=1"))
    }

    @Test
    fun serverHostLinkPassesAsItIs() {
        val server = ShopUnderTest.serve()
        // A link already on the server's host keeps its query.
        assertEquals("${server.url()}/best?b=2", coldStart(server, "${server.url()}/best?b=2"))
    }

    @Test
    fun linkIntoRunningAppOpensOnHome() {
        // no banner, so no start ad stands over home when the link comes
        val server = ShopUnderTest.serve("/api/banners" to "[]")
        ShopUnderTest.prefs().edit().putBoolean("taillist_permission_confirmed", true).commit()
        val controller = ShopUnderTest.launch()
        homeUrl(controller.get())
        assertTrue(ShopUnderTest.idleUntil { ShopUnderTest.destination(controller.get()) == R.id.homeFragment })
        val task = ShadowAppTask.newInstance()
        // A recent task based on MainActivity makes the app look already running, and
        // SchemaActivity is expected to answer with a single-top intent.
        shadowOf(task).setTaskInfo(ActivityManager.RecentTaskInfo().apply {
            baseActivity = ComponentName(app, MainActivity::class.java)
        })
        shadowOf(app.getSystemService(ActivityManager::class.java)).setAppTasks(listOf(task))
        val intent = follow("https://m.shop.example/event")
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0)
        // Delivers the intent to the existing activity instead of creating a new one.
        controller.newIntent(intent)
        assertTrue(ShopUnderTest.idleUntil { controller.get().findViewById<WebView>(R.id.web_view).url == "${server.url()}/event" })
    }

    @Test
    fun otherHostOpensIntroWithoutPage() {
        ShopUnderTest.serve()
        val intent = follow("https://elsewhere.example/x")
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        // The navigation deep-link extras must exist, but they carry no url for a foreign host.
        assertNull(intent.getBundleExtra("android-support-nav:controller:deepLinkExtras")!!.getString("url"))
    }

    private fun push(vararg data: Pair<String, String>): Intent {
        // Only create() runs, and the message is delivered by calling onMessageReceived directly.
        val service = Robolectric.buildService(FcmMessageService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(Bundle().apply { data.forEach { putString(it.first, it.second) } }))
        val manager = app.getSystemService(NotificationManager::class.java)
        assertTrue(ShopUnderTest.idleUntil { shadowOf(manager).allNotifications.isNotEmpty() })
        // The saved intent behind the newest notification's content PendingIntent.
        return shadowOf(shadowOf(manager).allNotifications.last().contentIntent).savedIntent
    }

    @Test
    fun pushWithPlainUrlAndWithJsonCarryTheUrl() {
        ShopUnderTest.serve()
        // Plain messages use the "type" and "data" keys, and the URL becomes the intent's data.
        val plain = push("title" to "t", "content" to "c", "type" to "URL", "data" to "https://m.shop.example/goods/1")
        assertEquals("https://m.shop.example/goods/1", plain.dataString)
        assertEquals(SchemaActivity::class.java.name, plain.component!!.className)
        // Clearing notifications makes the next wait depend on the second push alone.
        app.getSystemService(NotificationManager::class.java).cancelAll()
        // JSON messages use "data."-prefixed keys, and the url field is taken from the JSON body.
        val json = push("title" to "t", "content" to "c", "data.type" to "JSON", "data.data" to """{"url":"taillist://inbrowser?url=x"}""")
        assertEquals("taillist://inbrowser?url=x", json.dataString)
    }

    @Test
    fun newTokenIsStoredAndHandedToHomeOnNextStart() {
        val server = ShopUnderTest.serve()
        // The token must be stored at once, before any activity starts.
        Robolectric.buildService(FcmMessageService::class.java).create().get().onNewToken("token-126")
        assertEquals("token-126", ShopUnderTest.prefs().getString("taillist_fcm_token", ""))
        ShopUnderTest.prefs().edit().putBoolean("taillist_permission_confirmed", true).commit()
        homeUrl(ShopUnderTest.launch().get())
        // The next home start must hand the stored token to the server as a push_token cookie.
        assertTrue(CookieManager.getInstance().getCookie(server.url()).contains("push_token=token-126"))
    }
}
