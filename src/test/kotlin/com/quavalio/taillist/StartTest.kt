/*
 * Checks where the start leads for each stub data set. A fresh install goes to the permission
 * screen, and a confirmed permission goes to home. A remoteconfig body below the minimum opens the
 * store and closes, one below the newest version shows a snackbar, and a disconnected network
 * shows a toast and closes. ShopUnderTest.serve swaps the remoteconfig line's body in a copy of
 * the default data, and each outcome is polled with idleUntil.
 */
package com.quavalio.taillist

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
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
    fun tearDown() = ShopUnderTest.tearDown()

    @Test
    fun freshInstallLandsOnPermissionScreen() {
        ShopUnderTest.serve()
        val activity = ShopUnderTest.launch().get()
        assertTrue(ShopUnderTest.idleUntil { ShopUnderTest.destination(activity) == R.id.permissionFragment })
    }

    @Test
    fun confirmedPermissionLandsOnHome() {
        ShopUnderTest.serve()
        ShopUnderTest.prefs().edit().putBoolean("taillist_permission_confirmed", true).commit()
        val activity = ShopUnderTest.launch().get()
        assertTrue(ShopUnderTest.idleUntil { ShopUnderTest.onHome(activity) })
    }

    @Test
    fun belowMinimumVersionOpensStoreAndCloses() {
        // Both versions are 9.0.0, so the app counts as below the minimum.
        ShopUnderTest.serve("/remoteconfig" to """{"minVersion":"9.0.0","newVersion":"9.0.0"}""")
        val store = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.quavalio.taillist"))
        // Registers an activity for the store intent, so a lookup for one finds it.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).addResolveInfoForIntent(store,
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "store"; name = "Store" } })
        val activity = ShopUnderTest.launch().get()
        assertTrue(ShopUnderTest.idleUntil { activity.isFinishing })
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        // The store link names the app's own package.
        assertTrue(started.data.toString().contains("com.quavalio.taillist"))
        assertEquals(activity.getString(R.string.update_message), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun belowNewestVersionShowsUpdateSnackbar() {
        // 3.0.0 as minimum and 3.2.0 as newest put the app between them, so it may go on but is
        // told an update exists.
        ShopUnderTest.serve("/remoteconfig" to """{"minVersion":"3.0.0","newVersion":"3.2.0"}""")
        val activity = ShopUnderTest.launch().get()
        // The snackbar's text view exists only once the snackbar is shown.
        assertTrue(ShopUnderTest.idleUntil { activity.findViewById<TextView>(MaterialR.id.snackbar_text) != null })
        assertEquals(activity.getString(R.string.new_version_message),
            activity.findViewById<TextView>(MaterialR.id.snackbar_text).text.toString())
    }

    @Test
    fun noNetworkToastsAndCloses() {
        ShopUnderTest.serve()
        val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // The active network reports DISCONNECTED, so the start's connectivity check fails.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED))
        val activity = ShopUnderTest.launch().get()
        assertTrue(ShopUnderTest.idleUntil { activity.isFinishing })
        assertEquals(activity.getString(R.string.network_message), ShadowToast.getTextOfLatestToast())
    }
}
