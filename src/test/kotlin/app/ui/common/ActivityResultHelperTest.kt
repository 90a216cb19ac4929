package app.ui.common

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import com.quavalio.taillist.ShopUnderTest
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import resultlauncher.Relays

@RunWith(RobolectricTestRunner::class)
class ActivityResultHelperTest {
    @After
    fun tearDown() = ShopUnderTest.tearDown()

    private val host = Relays.host()
    private val pick = Intent(Intent.ACTION_PICK).setType("image/*")

    init {
        shadowOf(host.packageManager).addResolveInfoForIntent(pick, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "gallery.app"; name = "gallery.app.Pick" }
        })
    }

    @Test
    fun deliversTheResult() {
        val observer = ActivityResultHelper.start(host, pick).test()
        val (relay, started) = Relays.relay(host)
        assertEquals(Intent.ACTION_PICK, started.action)
        assertEquals("image/*", started.type)

        val photo = Uri.parse("content://media/external/images/media/3")
        Relays.answer(relay, started, Activity.RESULT_OK, Intent().setData(photo))

        observer.assertComplete()
        assertEquals(Activity.RESULT_OK, observer.values().single().resultCode)
        assertEquals(photo, observer.values().single().data.data)
    }

    @Test
    fun unresolvedIntentFailsAndDisposedWaitGetsNothing() {
        ActivityResultHelper.start(host, Intent("no.such.ACTION")).test()
            .assertError(ActivityNotFoundException::class.java)

        val observer = ActivityResultHelper.start(host, pick).test()
        val (relay, started) = Relays.relay(host)
        observer.dispose()
        Relays.answer(relay, started, Activity.RESULT_OK, null)

        observer.assertNoValues()
        assertEquals(0, ActivityResultHelper.pendingRequests.size())
    }
}
