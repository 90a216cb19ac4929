package com.quavalio.taillist

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Looper
import androidx.navigation.Navigation
import androidx.preference.PreferenceManager
import com.google.firebase.FirebaseApp
import com.quavalio.taillist.presentation.main.MainActivity
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.StubServer
import java.nio.file.Files
import java.nio.file.Paths

/**
 * The app under test as a debug build pointed at the stub server: the server switcher's added url
 * (the setting the app reads its server from) and Remote Config's endpoint.
 */
object ShopUnderTest {
    private var server: StubServer? = null

    /** Starts the stub server on the default data, with [replace]d lines (path to body). */
    fun serve(vararg replace: Pair<String, String>): StubServer {
        val lines = Files.readAllLines(Paths.get("stubs/data/shop.txt")).map { line ->
            replace.firstOrNull { line.startsWith(it.first + " ") }?.let { "${it.first} ${it.second}" } ?: line
        }
        val file = Files.createTempFile("shop", ".txt").also { Files.write(it, lines) }
        return StubServer(file).also { pointAt(it) }
    }

    fun pointAt(stub: StubServer) {
        server = stub
        val app = RuntimeEnvironment.getApplication()
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putInt("cc_server_index", -1).putString("cc_server_add", stub.url())
            // a token as FirebaseMessaging hands it, so no start asks Google's servers for one
            .putString("taillist_fcm_token", "token-0").commit()
        System.setProperty("remoteconfig.url", stub.url() + "/remoteconfig")
    }

    fun prefs() = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())

    fun launch(intent: Intent? = null): ActivityController<MainActivity> =
        (if (intent == null) Robolectric.buildActivity(MainActivity::class.java)
        else Robolectric.buildActivity(MainActivity::class.java, intent)).setup()

    /** Runs the main looper (and lets background work finish) until [done] or 10 s pass. */
    fun idleUntil(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }

    /** Home, or a dialog that home opened over itself. */
    fun onHome(activity: MainActivity) =
        destination(activity) in setOf(R.id.homeFragment, R.id.startAdDialog, R.id.closeAdDialog)

    fun destination(activity: MainActivity): Int? =
        Navigation.findNavController(activity, R.id.nav_host_fragment).currentDestination?.id

    /** Ends what App's start set up, the crash handler included: it would end the test JVM. */
    fun tearDown() {
        server?.close()
        server = null
        stopKoin()
        FirebaseApp.clearInstancesForTest()
        Thread.setDefaultUncaughtExceptionHandler(null)
    }
}
