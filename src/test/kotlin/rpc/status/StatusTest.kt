/*
 * Checks the Status message with Any details: a round trip through bytes and through the delimited
 * stream form, wire compatibility with com.google.rpc.Status in both directions, and builder edits
 * made on a copy that leave the source message unchanged.
 */
package rpc.status

import android.app.Application
import com.google.protobuf.Any as ProtoAny
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import proto.sample.Quaternion

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // the app's start plays no part here
class StatusTest {
    /**
     * Wraps a serialized Quaternion with x = 3; the type URL only labels it, and the test parses
     * the value bytes directly.
     */
    private val detail: ProtoAny = ProtoAny.newBuilder()
        .setTypeUrl("type.googleapis.com/sample.Quaternion")
        .setValue(Quaternion.newBuilder().setX(3.0).build().toByteString())
        .build()
    /**
     * The second detail has only a type URL and an empty value, yet it still counts as a detail.
     */
    private val status = Status.newBuilder().setCode(5).setMessage("not found")
        .addDetails(detail).addDetails(ProtoAny.newBuilder().setTypeUrl("type.googleapis.com/x")).build()

    @Test
    fun roundTripsWithAnyDetails() {
        val parsed = Status.parseFrom(status.toByteArray())
        assertEquals(status, parsed)
        assertEquals(2, parsed.detailsCount)
        // The Any value holds the plain Quaternion bytes, so parsing them gives x back.
        assertEquals(3.0, Quaternion.parseFrom(parsed.getDetails(0).value).x, 0.0)

        val out = ByteArrayOutputStream()
        status.writeDelimitedTo(out)
        assertEquals(status, Status.parseDelimitedFrom(ByteArrayInputStream(out.toByteArray())))
    }

    @Test
    fun wireFormatIsThatOfGoogleRpcStatus() {
        // Parsing with the library's Status works only if the field numbers and types match.
        val real = com.google.rpc.Status.parseFrom(status.toByteArray())
        assertEquals(5, real.code)
        assertEquals("not found", real.message)
        assertEquals(detail, real.getDetails(0))
        assertEquals(status, Status.parseFrom(real.toByteArray()))
    }

    @Test
    fun builderEditsDetailsAndClearsFields() {
        // removeDetails(0) drops the Quaternion detail, leaving only the detail with type URL "x".
        val edited = Status.newBuilderFrom(status).removeDetails(0).clearMessage().setCode(1).build()
        assertEquals(listOf("type.googleapis.com/x"), edited.detailsList.map { it.typeUrl })
        // A cleared string field reads as "".
        assertEquals("", edited.message)
        assertEquals(2, status.detailsCount) // the source message is unchanged
    }
}
