package com.quavalio.taillist

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.widget.TextView
import com.google.android.material.R as MaterialR
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast

/** The app's start: App, MainActivity and the intro's decisions, as the stub server's data says. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @After
    fun tearDown() = TestApp.tearDown()

    @Test
    fun freshInstallLandsOnPermissionScreen() {
        TestApp.serve()
        val activity = TestApp.launch().get()
        assertTrue(TestApp.idleUntil { TestApp.destination(activity) == R.id.permissionFragment })
    }

    @Test
    fun confirmedPermissionLandsOnHome() {
        TestApp.serve()
        TestApp.prefs().edit().putBoolean("taillist_permission_confirmed", true).commit()
        val activity = TestApp.launch().get()
        assertTrue(TestApp.idleUntil { TestApp.destination(activity) == R.id.homeFragment })
    }

    @Test
    fun belowMinimumVersionOpensStoreAndCloses() {
        TestApp.serve("/remoteconfig" to """{"minVersion":"9.0.0","newVersion":"9.0.0"}""")
        val activity = TestApp.launch().get()
        assertTrue(TestApp.idleUntil { activity.isFinishing })
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertTrue(started.data.toString().contains("com.quavalio.taillist"))
        assertEquals(activity.getString(R.string.update_message), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun belowNewestVersionShowsUpdateSnackbar() {
        TestApp.serve("/remoteconfig" to """{"minVersion":"3.0.0","newVersion":"3.2.0"}""")
        val activity = TestApp.launch().get()
        assertTrue(TestApp.idleUntil { activity.findViewById<TextView>(MaterialR.id.snackbar_text) != null })
        assertEquals(activity.getString(R.string.new_version_message),
            activity.findViewById<TextView>(MaterialR.id.snackbar_text).text.toString())
    }

    @Test
    fun noNetworkToastsAndCloses() {
        TestApp.serve()
        val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED))
        val activity = TestApp.launch().get()
        assertTrue(TestApp.idleUntil { activity.isFinishing })
        assertEquals(activity.getString(R.string.network_message), ShadowToast.getTextOfLatestToast())
    }
}
