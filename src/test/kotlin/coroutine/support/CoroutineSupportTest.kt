/*
 * Checks the coroutine intrinsics exposed by this package: the suspended marker,
 * suspend-or-return, and an unintercepted coroutine that starts only when resumed.
 */
package coroutine.support

import android.app.Application
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import kotlin.concurrent.thread
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CoroutineSupportTest {
    @Test
    fun suspendOrReturnResumesWithTheMarkerOrReturnsAtOnce() = runBlocking {
        assertSame(kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED, coroutineSuspended)
        // A block that returns a plain value hands it straight back without suspending.
        val direct: Int = suspendCoroutineUninterceptedOrReturn { 5 }
        assertEquals(5, direct)
        val later: Int = suspendCoroutineUninterceptedOrReturn { c: Continuation<Int> ->
            thread { c.resume(7) }
            // Returning the marker suspends; the thread's resume later delivers 7.
            coroutineSuspended
        }
        assertEquals(7, later)
    }

    @Test
    fun createdCoroutineRunsOnResumeAndCompletes() {
        var result: Result<Int>? = null
        val block: suspend String.() -> Int = { length }
        val coroutine = block.createCoroutineUnintercepted("four", Continuation(EmptyCoroutineContext) { result = it })
        // Creating the coroutine runs nothing. Resuming it runs the block on "four", which
        // completes with 4.
        assertEquals(null, result)
        coroutine.intercepted().resume(Unit)
        assertEquals(4, result!!.getOrThrow())
    }
}
