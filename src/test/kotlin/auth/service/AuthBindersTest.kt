package auth.service

import android.accounts.Account
import android.app.PendingIntent
import android.content.Intent
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.auth.AccountChangeEventsRequest
import com.google.android.gms.auth.AccountChangeEventsResponse
import com.google.android.gms.auth.api.proxy.ProxyRequest
import com.google.android.gms.auth.api.proxy.ProxyResponse
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Stand-ins for the Play services side: each Binder decodes what the proxy wrote and answers as the service would. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AuthBindersTest {
    private abstract class StandIn(private val descriptor: String) : Binder() {
        val received = mutableListOf<Any?>()
        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            data.enforceInterface(descriptor)
            answer(code, data, reply!!)
            return true
        }

        abstract fun answer(code: Int, data: Parcel, reply: Parcel)
    }

    private class Callbacks : AuthCallbacksStub() {
        val results = mutableListOf<Any?>()
        override fun onResult(authResultData: ProxyResponse?) { results.add(authResultData) }
        override fun onStatusMessage(message: String?) { results.add(message) }
    }

    private fun call(binder: IBinder, code: Int, descriptor: String, write: (Parcel) -> Unit) {
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        data.writeInterfaceToken(descriptor)
        write(data)
        binder.transact(code, data, reply, 0)
        reply.readException()
        data.recycle()
        reply.recycle()
    }

    @Test
    fun authProxyRequestGoesOutAndItsResponseComesBackThroughTheCallbacksStub() {
        val service = object : StandIn("com.google.android.gms.auth.api.internal.IAuthService") {
            override fun answer(code: Int, data: Parcel, reply: Parcel) {
                val callbacks = data.readStrongBinder()
                val callbacksDescriptor = "com.google.android.gms.auth.api.internal.IAuthCallbacks"
                if (code == 1) {
                    received.add(ParcelUtils.readParcelable(data, ProxyRequest.CREATOR))
                    call(callbacks, 1, callbacksDescriptor) { ParcelUtils.writeParcelable(it, ProxyResponse(200, mapOf("k" to "v"), "ok".toByteArray())) }
                } else {
                    call(callbacks, 2, callbacksDescriptor) { it.writeString("registered") }
                }
                reply.writeNoException()
            }
        }
        val proxy = AuthServiceProxy(service)
        val callbacks = Callbacks()
        proxy.authenticate(callbacks, ProxyRequest.Builder("https://shop.example/api").setHttpMethod(ProxyRequest.HTTP_METHOD_POST).setBody("q".toByteArray()).build())
        proxy.registerCallback(callbacks)
        val sent = service.received.single() as ProxyRequest
        assertEquals("https://shop.example/api", sent.url)
        assertEquals(ProxyRequest.HTTP_METHOD_POST, sent.httpMethod)
        val response = callbacks.results[0] as ProxyResponse
        assertEquals(200, response.statusCode)
        assertEquals("v", response.headers["k"])
        assertArrayEquals("ok".toByteArray(), response.body)
        assertEquals("registered", callbacks.results[1])
    }

    @Test
    fun authManagerProxyReadsTheServiceReplies() {
        val service = object : StandIn("com.google.android.auth.IAuthManagerService") {
            override fun answer(code: Int, data: Parcel, reply: Parcel) {
                reply.writeNoException()
                when (code) {
                    5 -> {
                        val account = ParcelUtils.readParcelable(data, Account.CREATOR)
                        val scope = data.readString()
                        ParcelUtils.writeParcelable(reply, Bundle().apply { putString("authtoken", "${account.name}|$scope") })
                    }
                    3 -> {
                        received.add(ParcelUtils.readParcelable(data, AccountChangeEventsRequest.CREATOR))
                        ParcelUtils.writeParcelable(reply, AccountChangeEventsResponse(emptyList()))
                    }
                    else -> ParcelUtils.writeParcelable(reply, null)
                }
            }
        }
        val manager = AuthManagerStub.asInterface(service)
        assertTrue(manager is AuthManagerProxy)
        val token = manager.getAuthTokenForAccount(Account("ann@shop.example", "com.google"), "oauth2:email", Bundle())
        assertEquals("ann@shop.example|oauth2:email", token.getString("authtoken"))
        assertTrue(manager.fetchDetails(AccountChangeEventsRequest().setAccountName("ann").setEventIndex(4)).events.isEmpty())
        assertEquals(4, (service.received.single() as AccountChangeEventsRequest).eventIndex)
        assertEquals(null, manager.getPackageData("com.quavalio.taillist"))

        val local = object : AuthManagerStub() {
            override fun performAuthAction(method: String?, args: Bundle?): Bundle? = null
            override fun getAccountData(account: Account?): Bundle? = null
            override fun getPackageData(packageName: String?): Bundle? = null
            override fun fetchDetails(request: AccountChangeEventsRequest?): AccountChangeEventsResponse? = null
            override fun getAuthTokenForAccount(account: Account?, scope: String?, extras: Bundle?): Bundle? = null
        }
        assertSame(local, AuthManagerStub.asInterface(local))
    }

    @Test
    fun accountTransferRequestsCrossTheBinder() {
        val creators = mapOf<Int, Parcelable.Creator<*>>(5 to SendDataRequest.CREATOR, 6 to RetrieveDataRequest.CREATOR, 8 to UserChallengeRequest.CREATOR, 9 to NotifyCompletionRequest.CREATOR)
        val service = object : StandIn("com.google.android.gms.auth.api.accounttransfer.internal.IAccountTransferService") {
            override fun answer(code: Int, data: Parcel, reply: Parcel) {
                data.readStrongBinder()
                received.add(creators[code]?.let { if (data.readInt() == 0) null else it.createFromParcel(data) })
                reply.writeNoException()
            }
        }
        val proxy = AccountTransferProxy(service)
        val callbacks = object : Binder(), AccountTransferCallbacks { override fun asBinder() = this }
        proxy.sendData(callbacks, SendDataRequest("com.google", byteArrayOf(1, 2)))
        proxy.retrieveData(callbacks, RetrieveDataRequest("com.google"))
        proxy.requestUserChallenge(callbacks, UserChallengeRequest("com.google", PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0, Intent("challenge"), PendingIntent.FLAG_IMMUTABLE)))
        proxy.notifyCompletion(callbacks, NotifyCompletionRequest("com.google", 2))
        val (send, retrieve, challenge, done) = service.received
        assertEquals("com.google", (send as SendDataRequest).packageName)
        assertArrayEquals(byteArrayOf(1, 2), send.payload)
        assertEquals("com.google", (retrieve as RetrieveDataRequest).accountName)
        assertEquals("com.google", (challenge as UserChallengeRequest).tag)
        assertEquals(2, (done as NotifyCompletionRequest).flags)
        assertEquals(1, done.version)
    }
}
