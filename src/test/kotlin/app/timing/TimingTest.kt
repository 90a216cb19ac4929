package app.timing

import android.app.Application
import android.os.Parcel
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import perf.metrics.Counter

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // the app's start plays no part here
class TimingTest {
    @Test
    fun sanitizeUrlStripsUserPasswordQueryAndFragment() {
        assertEquals("https://m.shop.example/cart/items",
            PerfUtils.sanitizeUrl("https://bob:secret@m.shop.example/cart/items?id=7&t=x#top"))
        assertEquals("http://127.0.0.1:8080/", PerfUtils.sanitizeUrl("http://127.0.0.1:8080/?q"))
        assertEquals("not a url", PerfUtils.sanitizeUrl("not a url"))
    }

    @Test
    fun logcatIsOffWhenTheManifestHasNoFlag() {
        assertEquals(false, PerfUtils.isLogcatEnabled(RuntimeEnvironment.getApplication()))
    }

    @Test
    fun truncatePathCutsAtTheLastSlashWithinTheLimit() {
        assertEquals("https://m.shop.example/a", PerfUtils.truncatePath("https://m.shop.example/a/bcdef", 27))
        assertEquals("https://m.shop.example/a", PerfUtils.truncatePath("https://m.shop.example/a/b", 24))
        assertEquals("short", PerfUtils.truncatePath("short", 10))
    }

    @Test
    fun timestampMeasuresADuration() {
        val start = Timestamp()
        Thread.sleep(30)
        val end = Timestamp()
        val micros = start.microsSince(end)
        assertTrue("measured $micros us", micros >= 30_000 && micros < 10_000_000)
        assertTrue(start.elapsedMicros() >= micros)
        assertEquals(2_500L, Timestamp(1_000L, 5_000L).microsSince(Timestamp(9_000L, 2_505_000L)))

        val parcel = Parcel.obtain()
        end.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val copy = Timestamp.CREATOR.createFromParcel(parcel)
        assertEquals(end.wallTimeMicros, copy.wallTimeMicros)
        assertEquals(0L, end.microsSince(copy))
    }

    @Test
    fun rateIsPerSecondForEveryUnit() {
        assertEquals(2_000.0, TimeRate(500, 250, TimeUnit.MILLISECONDS).ratePerSecond(), 1e-9)
        assertEquals(1.0, TimeRate(120, 2, TimeUnit.MINUTES).ratePerSecond(), 1e-9)
        assertEquals(4.0, TimeRate(4, 1_000_000_000, TimeUnit.NANOSECONDS).ratePerSecond(), 1e-9)
    }

    @Test
    fun counterCountsAndCrossesAParcel() {
        val counter = Counter("cart_adds")
        counter.addCount(3)
        counter.addCount(4)
        assertEquals(7L, counter.count.get())
        val parcel = Parcel.obtain()
        counter.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val copy = Counter.CREATOR.createFromParcel(parcel)
        assertEquals("cart_adds" to 7L, copy.label to copy.count.get())
        copy.setCount(1)
        assertEquals(7L, counter.count.get())
    }
}
