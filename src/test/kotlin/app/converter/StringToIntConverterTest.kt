/*
 * Tests the two-way string-to-int converter: lookups in both directions, the fallback through a
 * reserved "gms_unknown" entry, and its survival through a parcel both alone and wrapped in
 * ConverterWrapper.
 */
package app.converter

import gms.roundTrip
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StringToIntConverterTest {
    @Test
    fun mapsBothWaysWithTheUnknownFallback() {
        val converter = StringToIntConverter().addEntry("red", 1).addEntry("blue", 2)
        assertEquals(1, converter.convert("red"))
        assertEquals("blue", converter.convertBack(2))
        // Without a fallback entry, unknown keys give null in either direction.
        assertNull(converter.convert("green"))
        assertNull(converter.convertBack(9))
        // Once "gms_unknown" is mapped, unmatched lookups use it: "green" gives 0, and 9 gives
        // "gms_unknown".
        converter.addEntry("gms_unknown", 0)
        assertEquals(0, converter.convert("green"))
        assertEquals("gms_unknown", converter.convertBack(9))
    }

    @Test
    fun crossesAParcelAloneAndInsideItsWrapper() {
        val converter = StringToIntConverter().addEntry("red", 1).addEntry("blue", 2)
        val read = roundTrip<StringToIntConverter>(converter, StringToIntConverter.CREATOR)
        assertEquals(1, read.convert("red"))
        assertEquals("blue", read.convertBack(2))
        // The copy read back from the parcel carries version code 1.
        assertEquals(1, read.versionCode)

        val wrapper = roundTrip<ConverterWrapper>(ConverterWrapper(1, converter), ConverterWrapper.CREATOR)
        assertEquals(1, wrapper.versionCode)
        assertEquals("red", wrapper.converter.convertBack(1))
        assertEquals(2, wrapper.converter.convert("blue"))
    }
}
