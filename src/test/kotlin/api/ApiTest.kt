/*
 * Tests batching of pending results, parcel round trips of Status and Scope through their
 * creators, and the text of the status exception. Batches are built from Pending members whose
 * results the test sets by hand on the main looper.
 */
package api

import android.app.PendingIntent
import android.content.Intent
import android.os.Looper
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.PendingResults
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.BasePendingResult
import gms.roundTrip
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ApiTest {
    /**
     * A pending result completed by the test; when it is cancelled or fails, createFailedResult
     * supplies StatusResult(status, false).
     */
    private class Pending : BasePendingResult<StatusResult>(Looper.getMainLooper()) {
        override fun createFailedResult(status: Status) = StatusResult(status, false)
    }

    @Test
    fun batchCompletesWithEachMembersResult() {
        val first = Pending()
        val second = Pending()
        // The builder takes a null client here; each added member returns a token for reading its
        // own result later.
        val builder = BatchPendingResult.Builder(null)
        val firstToken = builder.addPendingResult(first)
        val secondToken = builder.addPendingResult(second)
        val batch = builder.build()
        first.setResult(StatusResult(Status.RESULT_SUCCESS, true))
        // With one member still pending, the batch is not ready.
        assertFalse(batch.isReady)
        second.setResult(StatusResult(Status(CommonStatusCodes.NETWORK_ERROR), false))
        assertTrue(batch.isReady)
        // Zero wait is enough since the batch is already ready.
        val result = batch.await(0, TimeUnit.MILLISECONDS)
        // One failed member makes the batch's own status ERROR, while each member's result stays
        // readable through its token.
        assertEquals(CommonStatusCodes.ERROR, result.status.statusCode)
        assertTrue(result.getResult(firstToken).isSuccess)
        assertEquals(CommonStatusCodes.NETWORK_ERROR, result.getResult(secondToken).status.statusCode)
    }

    @Test
    fun batchOfSuccessesSucceedsAndEmptyBatchIsReadyAtOnce() {
        val builder = BatchPendingResult.Builder(null)
        builder.addPendingResult(PendingResults.immediatePendingResult(Status.RESULT_SUCCESS))
        assertTrue(builder.build().await(0, TimeUnit.MILLISECONDS).status.isSuccess)
        // An empty batch has nothing to wait for and succeeds immediately.
        assertTrue(BatchPendingResult.Builder(null).build().await(0, TimeUnit.MILLISECONDS).status.isSuccess)
    }

    @Test
    fun canceledMemberCancelsTheBatch() {
        val member = Pending()
        val batch = BatchPendingResult.Builder(null).apply { addPendingResult(member) }.build()
        member.cancel()
        // Cancelling one member cancels the whole batch.
        assertTrue(batch.isCanceled)
    }

    @Test
    fun creatorsReadBackWhatStatusAndScopeWrote() {
        val intent = PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0, Intent("x"), PendingIntent.FLAG_IMMUTABLE)
        val plain = Status(CommonStatusCodes.RESOLUTION_REQUIRED, "sign in", intent)
        // Writing a Status and reading it back through StatusCreator must give an equal Status,
        // code, message and PendingIntent included.
        assertEquals(plain, roundTrip<Status>(plain, StatusCreator()))
        // Built from a ConnectionResult, the Status also carries that result, whose error code
        // must survive the trip.
        val fromConnection = Status(ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED, intent), "needs account", 4)
        val read = roundTrip<Status>(fromConnection, StatusCreator())
        assertEquals(fromConnection, read)
        assertEquals(ConnectionResult.SIGN_IN_REQUIRED, read.connectionResult!!.errorCode)
        val scope = Scope("email")
        assertEquals("email", roundTrip<Scope>(scope, ScopeCreator()).scopeUri)
    }

    @Test
    fun exceptionsDescribeTheirStatus() {
        assertEquals("7: offline", ApiStatusException(Status(7, "offline")).message)
        // Without a message the text is the code, a colon and a space.
        assertEquals("8: ", ApiStatusException(Status(8)).message)
        // statusMessage stays null, not an empty string.
        assertNull(ApiStatusException(Status(8)).statusMessage)
        val status = Status(7)
        // The exception keeps the very Status instance it was given.
        assertSame(status, ApiStatusException(status).status)
    }
}
