package auth.service

import android.accounts.Account
import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.auth.AccountChangeEvent
import com.google.android.gms.auth.AccountChangeEventsRequest
import com.google.android.gms.auth.AccountChangeEventsResponse
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AuthBinderTest {

    @Test(expected = SecurityException::class)
    fun stubRejectsACallerWithAnotherInterfaceToken() {
        AuthManagerProxy(AccountTransferStandIn()).getPackageData("com.quavalio.taillist")
    }

    @Test(expected = UnsupportedOperationException::class)
    fun unsupportedCallbacksRejectAnswersTheyDoNotExpect() {
        val data = Parcel.obtain()
        // A well-formed callbacks transaction with a header string, the kind of answer an
        // unsupported-callbacks object does not expect.
        data.writeInterfaceToken("com.google.android.gms.auth.api.internal.IAuthCallbacks")
        data.writeString("header")
        val reply = Parcel.obtain()
        object : UnsupportedAuthCallbacks() {}.transact(2, data, reply, 0)
        // readException rethrows any exception the stub wrote into the reply, so the expected
        // exception is seen whether transact throws directly or reports it through the reply.
        reply.readException()
    }

    /** Stands in for Play services' IAuthManagerService, reading each call as AuthManagerProxy writes it. */
    private class AuthManagerStandIn : AuthManagerStub() {
        /**
         * Maps codes 2, 3, 5, 7 and 8 to the five service methods and reads their arguments in the
         * order the proxy writes them. Unknown codes return false.
         */
        override fun handleCustomTransaction(code: Int, data: Parcel, reply: Parcel, flags: Int): Boolean {
            val result: Parcelable? = when (code) {
                // The non-null assertion means a missing method name would throw
                // NullPointerException here.
                2 -> performAuthAction(data.readString()!!, ParcelUtils.readParcelable(data, Bundle.CREATOR))
                3 -> fetchDetails(ParcelUtils.readParcelable(data, AccountChangeEventsRequest.CREATOR))
                5 -> getAuthTokenForAccount(ParcelUtils.readParcelable(data, Account.CREATOR), data.readString()!!,
                    ParcelUtils.readParcelable(data, Bundle.CREATOR))
                7 -> getAccountData(ParcelUtils.readParcelable(data, Account.CREATOR))
                8 -> getPackageData(data.readString()!!)
                else -> return false
            }
            // The no-exception marker comes before the result in the reply. A null result, as from
            // getPackageData, is still written, so null must survive the round trip.
            reply.writeNoException()
            ParcelUtils.writeParcelable(reply, result)
            return true
        }

        override fun performAuthAction(method: String, args: Bundle?) =
            Bundle().apply { putString("method", method); putString("arg", args?.getString("arg")) }

        override fun getAccountData(account: Account) = Bundle().apply { putString("name", account.name) }

        override fun getPackageData(packageName: String): Bundle? = null

        /**
         * Echoes the request's account name and event index, showing that both fields crossed the
         * binder.
         */
        override fun fetchDetails(request: AccountChangeEventsRequest) = AccountChangeEventsResponse(
            listOf(AccountChangeEvent(7L, request.accountName, 1, request.eventIndex, "renamed")))

        /**
         * Joins account name, scope and the "app" extra with '|', so one string proves all three
         * arguments arrived in order.
         */
        override fun getAuthTokenForAccount(account: Account, scope: String, extras: Bundle?) =
            Bundle().apply { putString("authtoken", "${account.name}|$scope|${extras?.getString("app")}") }
    }

    @Test
    fun authManagerProxyRoundTripsEachCallThroughTheStub() {
        val stub = AuthManagerStandIn()
        // For an in-process binder, asInterface hands back the stub itself, and it gives null for
        // a null binder.
        assertSame(stub, AuthManagerStub.asInterface(stub))
        assertNull(AuthManagerStub.asInterface(null))
        val proxy = AuthManagerProxy(stub)
        val account = Account("user@example.com", "com.google")
        val token = proxy.getAuthTokenForAccount(account, "oauth2:email", Bundle().apply { putString("app", "taillist") })
        assertEquals("user@example.com|oauth2:email|taillist", token.getString("authtoken"))
        assertEquals("user@example.com", proxy.getAccountData(account).getString("name"))
        val action = proxy.performAuthAction("clearToken", Bundle().apply { putString("arg", "t1") })
        assertEquals("clearToken", action.getString("method"))
        assertEquals("t1", action.getString("arg"))
        assertNull(proxy.getPackageData("com.quavalio.taillist"))
        // Index 4 is sent and must return inside the single event, next to the account name.
        val events = proxy.fetchDetails(AccountChangeEventsRequest().setAccountName("user@example.com").setEventIndex(4)).events
        assertEquals(listOf(AccountChangeEvent(7L, "user@example.com", 1, 4, "renamed")), events)
    }

    /** Stands in for Play services' IAccountTransferService: keeps what each call carried. */
    private class AccountTransferStandIn : RemoteStub(
        "com.google.android.gms.auth.api.accounttransfer.internal.IAccountTransferService") {
        /**
         * Keyed by transaction code, so each of the five calls is kept separately and a repeated
         * code would overwrite the earlier entry.
         */
        val calls = mutableMapOf<Int, Pair<IBinder?, Parcelable>>()

        override fun handleCustomTransaction(code: Int, data: Parcel, reply: Parcel, flags: Int): Boolean {
            val callbacks = data.readStrongBinder()
            // Each code has its own request creator. Decoding with the creator for that code shows
            // the proxy used the expected code for each method.
            val creator: Parcelable.Creator<out Parcelable> = when (code) {
                5 -> SendDataRequest.CREATOR
                6 -> RetrieveDataRequest.CREATOR
                7 -> TransferDataRequest.CREATOR
                8 -> UserChallengeRequest.CREATOR
                9 -> NotifyCompletionRequest.CREATOR
                else -> return false
            }
            calls[code] = callbacks to ParcelUtils.readParcelable(data, creator)
            reply.writeNoException()
            return true
        }
    }

    /**
     * Only needs to be a binder carrying the callbacks descriptor that the proxy can pass along.
     */
    private class Callbacks : RemoteStub("com.google.android.gms.auth.api.accounttransfer.internal.IAccountTransferCallbacks"),
        AccountTransferCallbacks

    @Test
    fun accountTransferProxySendsEachRequestUnderItsCodeAndTheCreatorsReadThemBack() {
        val service = AccountTransferStandIn()
        val callbacks = Callbacks()
        val proxy = AccountTransferProxy(service)
        // Android 12 and later require a mutability flag when creating a PendingIntent.
        val intent = PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0, Intent("challenge"),
            PendingIntent.FLAG_IMMUTABLE)
        proxy.sendData(callbacks, SendDataRequest("com.google", byteArrayOf(9, 8)))
        proxy.retrieveData(callbacks, RetrieveDataRequest("com.google"))
        proxy.requestTransferData(callbacks, TransferDataRequest("com.google.work"))
        proxy.requestUserChallenge(callbacks, UserChallengeRequest("tag", intent))
        proxy.notifyCompletion(callbacks, NotifyCompletionRequest("com.google", 2))

        // With a local binder, readStrongBinder returns the same object that was written, so
        // identity holds for every call.
        assertTrue(service.calls.values.all { it.first === callbacks })
        val send = service.calls[5]!!.second as SendDataRequest
        assertEquals("com.google", send.packageName)
        assertArrayEquals(byteArrayOf(9, 8), send.payload)
        // The test passes no version, so the SendDataRequest constructor must set it to 1.
        assertEquals(1, send.version)
        assertEquals("com.google", (service.calls[6]!!.second as RetrieveDataRequest).accountName)
        assertEquals("com.google.work", (service.calls[7]!!.second as TransferDataRequest).accountName)
        val challenge = service.calls[8]!!.second as UserChallengeRequest
        assertEquals("tag", challenge.tag)
        assertEquals(intent, challenge.pendingIntent)
        val done = service.calls[9]!!.second as NotifyCompletionRequest
        // Token and flags are compared as one pair.
        assertEquals("com.google" to 2, done.token to done.flags)
    }

    @Test
    fun creatorSkipsUnknownFieldsAndRejectsAMissingRequiredOne() {
        val parcel = Parcel.obtain()
        // Builds a safe parcel by hand: field 2 holds the account name, and field 9, a long, is
        // one the creator does not know and must skip.
        val header = com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.beginObjectHeader(parcel)
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeString(parcel, 2, "com.google", false)
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeLong(parcel, 9, 42L)
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.finishObjectHeader(parcel, header)
        // Rewinds to the start so the creator reads the header just written.
        parcel.setDataPosition(0)
        assertEquals("com.google", RetrieveDataRequest.CREATOR.createFromParcel(parcel).accountName)

        // A header with no fields at all, so the required account name is absent.
        val empty = Parcel.obtain()
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.finishObjectHeader(
            empty, com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.beginObjectHeader(empty))
        empty.setDataPosition(0)
        // A missing account name is expected to throw NullPointerException. The AssertionError
        // only fires if reading succeeds.
        try {
            RetrieveDataRequest.CREATOR.createFromParcel(empty)
            throw AssertionError("a request without its account name was read")
        } catch (expected: NullPointerException) {
        }
    }
}
