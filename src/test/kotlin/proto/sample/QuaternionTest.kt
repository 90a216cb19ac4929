/*
 * Checks the Quaternion message: a binary round trip through each parse entry point, equality
 * across all four fields, and the length-delimited form used to read messages one at a time from a
 * stream.
 */
package proto.sample

import android.app.Application
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // the app's start plays no part here
class QuaternionTest {
    /**
     * All four values are non-zero, so each field is written; a zero double would be left out of
     * the bytes.
     */
    private val quaternion = Quaternion.newBuilder().setX(0.5).setY(-1.25).setZ(2.0).setW(1e-3).build()

    @Test
    fun buildsSerializesAndParsesBackEqual() {
        val bytes = quaternion.toByteArray()
        // four doubles, each a one-byte tag (fixed64) and eight bytes
        assertEquals(36, bytes.size)
        // 0x09 is (1 << 3) | 1: field 1 (x) with the fixed64 wire type.
        assertEquals(0x09, bytes[0].toInt())
        val parsed = Quaternion.parseFrom(bytes)
        assertEquals(quaternion, parsed)
        assertEquals(-1.25, parsed.y, 0.0)
        assertEquals(quaternion, Quaternion.parseFrom(ByteBuffer.wrap(bytes)))
        assertEquals(quaternion, Quaternion.parser().parseFrom(quaternion.toByteString()))
        // Clearing w, which was set, makes the message unequal to the original.
        assertNotEquals(quaternion, Quaternion.newBuilder(quaternion).clearW().build())
    }

    @Test
    fun delimitedFormReadsMessagesOneByOne() {
        // Only w is set, so this message encodes as a 9-byte body.
        val second = Quaternion.newBuilder().setW(1.0).build()
        val out = ByteArrayOutputStream()
        quaternion.writeDelimitedTo(out)
        second.writeDelimitedTo(out)
        // Each message is preceded by its length as a varint, so the stream holds 1 + 36 bytes,
        // then 1 + 9.
        val input = ByteArrayInputStream(out.toByteArray())
        assertEquals(quaternion, Quaternion.parseDelimitedFrom(input))
        assertEquals(second, Quaternion.parseDelimitedFrom(input))
        // At the end of the stream, parseDelimitedFrom returns null instead of throwing.
        assertEquals(null, Quaternion.parseDelimitedFrom(input))
    }
}
