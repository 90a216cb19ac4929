/*
 * Tests for the package's sharing operators on flows: shareIn and stateIn with Eagerly and Lazily
 * start, upstream cancellation under WhileSubscribed, awaitShared and onSubscription. Each test
 * builds a scope whose Job is a child of runBlocking's and cancels it at the end, since
 * runBlocking waits for any sharing coroutine still running in it. Cold flows count how often they
 * start, so each case can prove how many times upstream ran.
 */
package app.flow

import android.app.Application
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FlowSharingTest {
    @Test
    fun shareInAndStateInRunAColdFlowOnce() = runBlocking {
        var starts = 0
        val cold = flow { starts++; emit(1); emit(2); emit(3) }
        val scope = CoroutineScope(coroutineContext + Job())

        val shared = cold.shareIn(scope, SharingStarted.Eagerly, replay = 2)
        // On runBlocking's single thread the eager sharing coroutine only runs once this coroutine
        // yields; it then emits 1, 2 and 3, and replay = 2 keeps the last two for the late
        // subscriber.
        yield()
        assertEquals(listOf(2, 3), shared.take(2).toList())
        assertEquals(listOf(2, 3), shared.replayCache)

        val state = cold.stateIn(scope, SharingStarted.Eagerly, 0)
        // Nothing has suspended yet, so the initial 0 is still the value; first then suspends,
        // letting the second upstream run and bringing starts to 2.
        assertEquals(0, state.value)
        assertEquals(3, state.first { it == 3 })
        assertEquals(2, starts)

        val lazy = cold.shareIn(scope, SharingStarted.Lazily, replay = 1)
        // Lazily waits for a subscriber, so the yield starts nothing; the call to first is what
        // makes starts 3.
        yield()
        assertEquals(2, starts)
        assertEquals(3, lazy.first { it == 3 })
        assertEquals(3, starts)
        scope.cancel()
    }

    @Test
    fun whileSubscribedStopsUpstreamWhenTheLastSubscriberLeaves() = runBlocking {
        val scope = CoroutineScope(coroutineContext + Job())
        var active = 0
        val ticks = flow { active++; try { while (true) { emit(1); delay(10) } } finally { active-- } }
        // first takes one value and unsubscribes; with no subscriber left, upstream must be
        // cancelled so its finally block brings active back to 0, or withTimeout fails the test
        // after a second.
        assertEquals(1, ticks.shareIn(scope, SharingStarted.WhileSubscribed()).first())
        withTimeout(1_000) { while (active > 0) delay(10) }
        scope.cancel()
    }

    @Test
    fun awaitSharedAndOnSubscription() = runBlocking {
        val scope = CoroutineScope(coroutineContext + Job())
        val state = flow { emit("a"); emit("b") }.awaitShared(scope)
        assertEquals("b", state.first { it == "b" })

        // An upstream that throws before emitting makes awaitShared throw that same exception
        // type.
        val failure = runCatching { flow<String> { throw IllegalStateException("down") }.awaitShared(scope) }
        assertTrue(failure.exceptionOrNull() is IllegalStateException)

        val source = MutableSharedFlow<Int>()
        // source never emits, so the only value seen is the 0 that onSubscription emits to the new
        // subscriber.
        val seen = source.onSubscription { emit(0) }.take(1).toList()
        assertEquals(listOf(0), seen)
        scope.cancel()
    }
}
