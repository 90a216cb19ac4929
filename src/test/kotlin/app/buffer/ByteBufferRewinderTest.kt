/*
 * Checks that the rewinder returns the same buffer moved back to position 0 after two reads, with
 * the limit of 3 kept rather than reset to the capacity of 4.
 */
package app.buffer

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import java.nio.ByteBuffer

class ByteBufferRewinderTest {
    @Test
    fun rewindsToTheStartAndKeepsTheLimit() {
        val buffer = ByteBuffer.wrap(byteArrayOf(1, 2, 3, 4))
        buffer.limit(3)
        buffer.get()
        buffer.get()
        val rewound = ByteBufferRewinder.Factory().build(buffer).rewindAndGet()
        assertSame(buffer, rewound)
        assertEquals(0, rewound.position())
        assertEquals(3, rewound.limit())
    }
}
