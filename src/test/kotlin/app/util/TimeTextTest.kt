/*
 * Checks the Korean time texts from TimeFormatUtils: relative ages counted back from the current
 * clock, short forms, a calendar date once a moment is old, a zero-padded duration, and parsing of
 * two date-time string layouts. Each relative case builds its input from the clock at the moment
 * of the assertion, so no fixed instant is stored.
 */
package app.util

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TimeTextTest {
    /**
     * A getter rather than a stored value, so each use reads the clock again and every offset is
     * measured from that call, not from when the test object was made.
     */
    private val now get() = System.currentTimeMillis()

    @Test
    fun relativeTimeText() {
        assertEquals("방금 전", TimeFormatUtils.formatTimeAgo(now - 10_000))
        // A moment one minute ahead is expected to give the same just-now text as one ten seconds
        // ago, so future times never produce a negative count.
        assertEquals("방금 전", TimeFormatUtils.formatTimeAgo(now + 60_000))
        // The extra second puts the gap inside the five-minute bucket rather than on its edge; the
        // same padding is used for hours and days.
        assertEquals("5분 전", TimeFormatUtils.formatTimeAgo(now - 5 * 60_000 - 1_000))
        assertEquals("3시간 전", TimeFormatUtils.formatTimeAgo(now - 3 * 3_600_000 - 1_000))
        assertEquals("2일 전", TimeFormatUtils.formatTimeAgo(now - 2 * 86_400_000 - 1_000))
        assertEquals("5분", TimeFormatUtils.formatTimeAgoShort(now - 5 * 60_000 - 1_000))
        // This overload takes a length of time, not a timestamp. 45 days is 3,888,000,000 ms,
        // which is past Int's maximum of 2,147,483,647, so the L suffix keeps the product from
        // overflowing. The expected result is one month.
        assertEquals("1개월 전", TimeFormatUtils.formatLargestUnitAgo(45 * 86_400_000L))
        // 999 ms is under a second, which gives the "now" text and no unit.
        assertEquals("지금", TimeFormatUtils.formatLargestUnitAgo(999))
        // 3,723,000 ms is 3,723 s, which is 1 h, 2 min and 3 s, and each field is padded to two
        // digits.
        assertEquals("01:02:03", TimeFormatUtils.formatDuration(3_723_000))
    }

    @Test
    fun olderMomentsShowTheDate() {
        // clear() zeroes every field, including milliseconds, before set(), so the moment is
        // exactly 09:05:00.000 in the default time zone.
        val old = Calendar.getInstance().apply { clear(); set(2020, Calendar.MARCH, 4, 9, 5, 0) }
        assertEquals("2020년 3월 4일 09:05", TimeFormatUtils.formatTimeAgo(old))
        assertEquals("2020.03.04", TimeFormatUtils.formatTimeAgoShort(old))
        // The string overloads accept both the dashed layout and the 14-digit compact layout, and
        // give the same text as the Calendar overloads.
        assertEquals("2020년 3월 4일 09:05", TimeFormatUtils.formatTimeAgo("2020-03-04 09:05:00"))
        assertEquals("2020.03.04", TimeFormatUtils.formatTimeAgoShort("20200304090500"))
        // Text that parses in neither layout comes back unchanged instead of failing.
        assertEquals("어제쯤", TimeFormatUtils.formatTimeAgo("어제쯤"))
    }

    @Test
    fun parseDateTimeReadsTheFieldsAsWritten() {
        // No clear() here, so expected keeps the current milliseconds. Dividing both sides by 1000
        // drops them, and only whole seconds are compared.
        val expected = Calendar.getInstance().apply { set(2024, Calendar.JANUARY, 2, 15, 30, 45) }.timeInMillis
        assertEquals(expected / 1000, TimeFormatUtils.parseDateTime("2024-01-02 15:30:45") / 1000)
        assertEquals(expected / 1000, TimeFormatUtils.parseDateTime("20240102153045") / 1000)
    }
}
