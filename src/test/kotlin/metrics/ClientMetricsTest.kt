/*
 * Checks that ClientMetrics and its nested messages encode to exactly the protobuf wire bytes
 * their field numbers and types call for, through both toByteArray and writeTo. It also checks
 * that unset or default fields add no bytes, and that the OrDefault accessors return default
 * instances for sub-messages that were never set.
 */
package metrics

import android.app.Application
import java.io.ByteArrayOutputStream
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // the app's start plays no part here
class ClientMetricsTest {
    /**
     * Each Int is cut to its low 8 bits, so a byte such as 0xac can be written here without a
     * signed literal.
     */
    private fun bytes(vararg values: Int) = ByteArray(values.size) { values[it].toByte() }

    @Test
    fun encodesToTheBytesItsTagsCallFor() {
        // Sets one value in each of the four top-level fields, so every top-level tag appears once
        // in the output.
        val metrics = ClientMetrics.newBuilder()
            .setWindow(TimeWindow.newBuilder().setStartMs(1).setEndMs(300).build())
            .addLogSourceMetrics(LogSourceMetrics.newBuilder().setLogSource("src")
                .addLogEventDropped(LogEventDropped.newBuilder().setEventsDropped(5)
                    .setReason(LogEventDropped.Reason.CACHE_FULL).build()).build())
            .setGlobalMetrics(GlobalMetrics.newBuilder()
                .setStorageMetrics(StorageMetrics.newBuilder().setCurrentCacheSize(3).setMaxCacheSize(4).build()).build())
            .setAppNamespace("ns")
            .build()
        // A tag is (field number << 3) | wire type: 0x08, 0x10 and 0x18 are fields 1 to 3 as
        // varints, and 0x0a, 0x12, 0x1a and 0x22 are fields 1 to 4 as length-delimited. 300 as a
        // varint is its low seven bits 0x2c with the continuation bit set (0xac), then 300 >> 7 =
        // 2. The log source length 11 is 5 bytes for the source name plus 6 for the dropped entry.
        val expected = bytes(
            0x0a, 5, 0x08, 1, 0x10, 0xac, 0x02,                         // 1: window {1: 1, 2: 300}
            0x12, 11, 0x0a, 3, 's'.code, 'r'.code, 'c'.code,              // 2: log source "src"
            0x12, 4, 0x08, 5, 0x18, 2,                                  //    dropped {1: 5, 3: CACHE_FULL}
            0x1a, 6, 0x0a, 4, 0x08, 3, 0x10, 4,                         // 3: global {1: storage {3, 4}}
            0x22, 2, 'n'.code, 's'.code)                                // 4: namespace
        assertArrayEquals(expected, metrics.toByteArray())
        val out = ByteArrayOutputStream()
        metrics.writeTo(out)
        // The streamed bytes must match toByteArray exactly.
        assertArrayEquals(expected, out.toByteArray())
    }

    @Test
    fun leavesUnsetAndDefaultFieldsOut() {
        // A message with nothing set encodes to zero bytes.
        assertEquals(0, ClientMetrics.getDefaultInstance().toByteArray().size)
        // Expected bytes: the outer 0x12 with length 2 holds one log source entry, and that entry
        // holds a single dropped element written as tag 0x12 with length 0.
        val sparse = ClientMetrics.newBuilder()
            .addLogSourceMetrics(LogSourceMetrics.newBuilder().addLogEventDropped(LogEventDropped.getDefaultInstance()).build())
            .setGlobalMetrics(GlobalMetrics.getDefaultInstance())
            .build()
        // list elements are written even when empty; an empty single message (global metrics) is not
        assertArrayEquals(bytes(0x12, 2, 0x12, 0), sparse.toByteArray())
        // Reading an unset sub-message gives its default instance rather than null.
        assertEquals(StorageMetrics.getDefaultInstance(), sparse.globalMetrics.storageMetricsOrDefault)
        assertEquals(TimeWindow.getDefaultInstance(), sparse.windowOrDefault)
    }
}
