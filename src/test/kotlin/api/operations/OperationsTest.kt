/*
 * Checks that the locally defined operation messages serialize as protobuf and interoperate with
 * the com.google.longrunning classes on the wire. Each test writes a message, parses it back with
 * its own parser and, where a longrunning counterpart exists, with that one too, so field numbers
 * and types must match.
 */
package api.operations

import android.app.Application
import com.google.longrunning.GetOperationRequest
import com.google.longrunning.Operation
import com.google.protobuf.Any as ProtoAny
import com.google.rpc.Status
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // the app's start plays no part here
class OperationsTest {
    @Test
    fun listRequestRoundTripsOnTheLongrunningWireFormat() {
        val request = ListOperationsRequest.newBuilder().setName("operations").setFilter("done=true")
            .setPageSize(20).setPageToken("p2").build()
        // Its own parser gives an equal message back.
        assertEquals(request, ListOperationsRequest.parseFrom(request.toByteArray()))
        // The longrunning parser reads the same bytes, so each field shares its number and type
        // with that message.
        val real = com.google.longrunning.ListOperationsRequest.parseFrom(request.toByteString())
        assertEquals(listOf("operations", "done=true", 20, "p2"),
            listOf(real.name, real.filter, real.pageSize, real.pageToken))
    }

    @Test
    fun listResponseCarriesOperations() {
        // A finished operation carrying an error status, and below it a running one carrying only
        // metadata.
        val failed = Operation.newBuilder().setName("operations/1").setDone(true)
            .setError(Status.newBuilder().setCode(13).setMessage("internal")).build()
        val running = Operation.newBuilder().setName("operations/2")
            .setMetadata(ProtoAny.newBuilder().setTypeUrl("type.googleapis.com/meta")).build()
        val response = ListOperationsResponse.newBuilder().addOperations(failed).addOperations(running)
            .setNextPageToken("p3").build()
        val parsed = ListOperationsResponse.parseFrom(response.toByteArray())
        assertEquals(response, parsed)
        assertEquals(13, parsed.getOperations(0).error.code)
        // The OrBuilder accessor reads the same nested message as getOperations.
        assertEquals("type.googleapis.com/meta", parsed.getOperationsOrBuilder(1).metadata.typeUrl)
        assertEquals("p3", com.google.longrunning.ListOperationsResponse.parseFrom(response.toByteArray()).nextPageToken)
    }

    @Test
    fun nameMessagesReadPlainAndDelimitedStreams() {
        val event = NameEvent.newBuilder().setName("operations/7").build()
        assertEquals(event, NameEvent.parseFrom(ByteArrayInputStream(event.toByteArray())))
        val out = ByteArrayOutputStream()
        // Delimited writes prefix each message with its length, so two can share one stream.
        event.writeDelimitedTo(out)
        NameEvent.newBuilder().setName("operations/8").build().writeDelimitedTo(out)
        val input = ByteArrayInputStream(out.toByteArray())
        // Delimited reads consume one message each, in the order they were written.
        assertEquals(event, NameEvent.parseDelimitedFrom(input))
        assertEquals("operations/8", NameEvent.parseDelimitedFrom(input).name)

        val request = NameRequest.newBuilder().setName("operations/9").build()
        // NameRequest bytes parse as a GetOperationRequest with the same name.
        assertEquals("operations/9", GetOperationRequest.parseFrom(request.toByteArray()).name)
        assertEquals(request, NameRequest.parseFrom(ByteArrayInputStream(request.toByteArray())))
        val response = NameResponse.newBuilder().setName("operations/10").build()
        // NameResponse is read back from a byte array too.
        assertEquals(response, NameResponse.parseFromArray(response.toByteArray()))
    }
}
