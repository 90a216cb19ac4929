/*
 * Tests ResultLauncher.startForResult, which starts a relay screen from the host; Relays.relay
 * builds that relay and returns the intent it passed on. The tests check that the request reaches
 * the target intact, that the target's answer reaches the callback, and that a relay destroyed
 * without an answer reports a cancel exactly once.
 */
package resultlauncher

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.quavalio.taillist.ShopUnderTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResultLauncherTest {
    @After
    fun tearDown() = ShopUnderTest.tearDown()

    /**
     * Collects (result code, data) in the order the callbacks run.
     */
    private val results = mutableListOf<Pair<Int, Intent?>>()

    /** A file request as the web view's chooser makes it: the system picker, several files. */
    private fun request(type: String = "*/*") = Intent(Intent.ACTION_GET_CONTENT).setType(type)
        .addCategory(Intent.CATEGORY_OPENABLE).putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

    @Test
    fun systemPickerGetsTheWholeRequestAndItsAnswerComesBack() {
        val host = Relays.host()
        ResultLauncher.startForResult(host, request()) { code, data -> results += code to data }
        val (relay, started) = Relays.relay(host)
        assertEquals(Intent.ACTION_GET_CONTENT, started.action)
        assertEquals("*/*", started.type)
        assertEquals(setOf(Intent.CATEGORY_OPENABLE), started.categories)
        assertTrue(started.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false))
        // The flags match exactly, so the relay adds none of its own.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, started.flags)

        val file = Uri.parse("content://downloads/document/12")
        // Plays the picker returning one chosen file.
        Relays.answer(relay, started, Activity.RESULT_OK, Intent().setData(file))
        assertEquals(Activity.RESULT_OK, results.single().first)
        assertEquals(file, results.single().second!!.data)
        // The relay finishes once it has delivered the answer.
        assertTrue(relay.get().isFinishing)
    }

    @Test
    fun relayClosedWithoutAnAnswerReportsCancelOnce() {
        val host = Relays.host()
        ResultLauncher.startForResult(host, request()) { code, data -> results += code to data }
        // The second callback negates the code, so its entry can be told apart in results:
        // -RESULT_OK is -(-1) = 1.
        ResultLauncher.startForResult(host, request("video/*")) { code, data -> results += -code to data }
        val (second, started) = Relays.relay(host) // the latest start comes first
        val (first, _) = Relays.relay(host)
        // Destroying the first relay without an answer must report RESULT_CANCELED with null data.
        first.pause().stop().destroy()
        Relays.answer(second, started, Activity.RESULT_OK, null)
        // Destroying the second relay after it was answered must not report again, so results
        // holds exactly two entries.
        second.pause().stop().destroy()

        assertEquals(listOf(Activity.RESULT_CANCELED, -Activity.RESULT_OK), results.map { it.first })
        assertNull(results[0].second)
    }
}
