/*
 * Tests the tuple builders, a zip function object, and a mapper together with the nullable-default
 * helpers. Tuple chains start from pairOf or pairOfB and grow by one element per extend call, and
 * each result is compared against a directly built tuple.
 */
package functional

import io.reactivex.rxjava3.core.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tuples.Tuple3B
import tuples.Tuple9
import tuples.Tuple9B
import tuples.extendToTuple3
import tuples.extendToTuple3B
import tuples.extendToTuple4
import tuples.extendToTuple4B
import tuples.extendToTuple5
import tuples.extendToTuple5B
import tuples.extendToTuple6
import tuples.extendToTuple6B
import tuples.extendToTuple7
import tuples.extendToTuple7B
import tuples.extendToTuple8
import tuples.extendToTuple8B
import tuples.extendToTuple9
import tuples.extendToTuple9B
import tuples.pairOf
import tuples.pairOfB

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FunctionalTest {

    @Test
    fun tupleChainsKeepOrderUpToNine() {
        // A null element is kept, so the sixth slot of the Tuple9 stays null.
        val plain = 1.pairOf("a").extendToTuple3(2.0).extendToTuple4('c').extendToTuple5(5L)
            .extendToTuple6(null).extendToTuple7(true).extendToTuple8(8).extendToTuple9("nine")
        assertEquals(Tuple9(1, "a", 2.0, 'c', 5L, null, true, 8, "nine"), plain)

        val b = 1.pairOfB(2).extendToTuple3B(3).extendToTuple4B(4).extendToTuple5B(5)
            .extendToTuple6B(6).extendToTuple7B(7).extendToTuple8B(8).extendToTuple9B(9)
        assertEquals(Tuple9B(1, 2, 3, 4, 5, 6, 7, 8, 9), b)
    }

    @Test
    fun zipFactoryBuildsTuplesInSourceOrder() {
        // zip pairs the elements by index, and TripleFactory turns each set of three into a
        // Tuple3B in argument order.
        val zipped = Observable.zip(
            Observable.just(1, 2), Observable.just("a", "b"), Observable.just(true, false),
            TripleFactory<Int, String, Boolean>()
        ).toList().blockingGet()
        assertEquals(listOf(Tuple3B(1, "a", true), Tuple3B(2, "b", false)), zipped)
    }

    @Test
    fun mapperMapsListsLazilyAndNullDefaults() {
        var calls = 0
        val length = object : Mapper<String, Int>() {
            override fun map(source: String): Int = source.length.also { calls++ }
        }
        // toSingle defers the mapping: calls stays 0 until the result is subscribed.
        val single = length.toSingle("abc")
        assertEquals(0, calls)
        assertEquals(3, single.blockingFirst())
        assertEquals(listOf(1, 2), length.mapAllToObservable(listOf("a", "bb")).blockingFirst())
        // An empty input list still emits one value, an empty list.
        assertEquals(emptyList<Int>(), length.mapAllToObservable(emptyList()).blockingFirst())

        assertTrue(null.isNullOrBlank())
        assertTrue(" ".isNullOrBlank())
        assertFalse("x".isNullOrBlank())
        // orDefault with no argument gives "" for a null String; for an Int the default is passed
        // in.
        assertEquals("", (null as String?).orDefault())
        assertEquals(7, (null as Int?).orDefault(7))
    }
}
