/*
 * Tests for Retry.retry, which calls a function, passes the input and result to a Combiner to get
 * the next input, and stops when the combiner returns null or the call limit is reached; errors
 * from the function reach the caller. The last test checks that ReflectionUtils reads runtime
 * annotations from a method.
 */
package app.retry

import android.app.Application
import annotations.Label
import annotations.Priority
import app.util.ReflectionUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RetryTest {
    @Test
    fun retryStopsWhenCombinerReturnsNull() {
        val inputs = mutableListOf<Int>()
        // Trace: input 1 gives 10 and next input 2, 2 gives 20 and next 3, 3 gives 30 and the
        // combiner returns null, so 30 is returned after three calls.
        val result = Retry.retry(10, 1, ThrowingFunction<Int, Int, RuntimeException> { inputs.add(it); it * 10 },
            Combiner { input, result -> if (result >= 30) null else input + 1 })
        assertEquals(30, result)
        assertEquals(listOf(1, 2, 3), inputs)
    }

    @Test
    fun retryLimitsCallsAndPassesErrorsOn() {
        var calls = 0
        val always = Combiner<Int, Int> { input, _ -> input + 1 }
        // A limit of 3 allows three calls with inputs 1, 2 and 3 and returns the last result, 3; a
        // limit of 0 returns the initial value without consulting the combiner.
        assertEquals(3, Retry.retry(3, 1, ThrowingFunction<Int, Int, RuntimeException> { calls++; it }, always))
        assertEquals(3, calls)
        assertEquals(7, Retry.retry(0, 7, ThrowingFunction<Int, Int, RuntimeException> { it },
            Combiner { _, _ -> fail("combiner consulted"); null }))
        try {
            // An exception thrown by the function reaches the caller as it was thrown.
            Retry.retry(5, 1, ThrowingFunction<Int, Int, IOException> { throw IOException("offline") }, always)
            fail()
        } catch (e: IOException) {
            assertEquals("offline", e.message)
        }
    }

    class Annotated {
        @Label("load") @Priority(2)
        fun load() {}
    }

    @Test
    fun reflectionFindsRuntimeMethodAnnotations() {
        val method = Annotated::class.java.getMethod("load")
        assertEquals("load", ReflectionUtils.getMethodAnnotation(method, Label::class.java)!!.value)
        assertEquals(2, ReflectionUtils.getMethodAnnotation(method, Priority::class.java)!!.value)
        // An annotation the method does not carry gives null.
        assertNull(ReflectionUtils.getMethodAnnotation(method, Deprecated::class.java))
    }
}
