package auth.api

import android.os.Bundle
import android.os.Parcel
import auth.service.AuthServiceClient
import auth.service.ParcelUtils
import auth.service.RemoteStub
import auth.service.StandInBroker
import auth.service.runOn
import com.google.android.gms.auth.api.proxy.ProxyRequest
import com.google.android.gms.auth.api.proxy.ProxyResponse
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.internal.ClientSettings
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AuthProxyTest {

    /** Stands in for Play services' IAuthService: answers each call on the caller's callbacks binder. */
    private class AuthServiceStandIn : RemoteStub("com.google.android.gms.auth.api.internal.IAuthService") {
        /**
         * The last proxy request decoded from code 1, kept so the test can check what the client
         * sent.
         */
        var request: ProxyRequest? = null

        /**
         * Code 1 carries a proxy request and code 3 asks for the spatula header. Any other code
         * returns false and is not handled here.
         */
        override fun handleCustomTransaction(code: Int, data: Parcel, reply: Parcel, flags: Int): Boolean {
            // The callbacks binder is read before any other argument of the call.
            val callbacks = data.readStrongBinder()
            val answer = Parcel.obtain()
            // The answer starts with the callbacks interface token so the receiving callbacks stub
            // accepts the transaction.
            answer.writeInterfaceToken("com.google.android.gms.auth.api.internal.IAuthCallbacks")
            when (code) {
                1 -> {
                    val proxyRequest = ParcelUtils.readParcelable(data, ProxyRequest.CREATOR)
                    request = proxyRequest
                    ParcelUtils.writeParcelable(answer, ProxyResponse(200, mapOf("Via" to "stand-in"), proxyRequest.body))
                }
                3 -> answer.writeString("spatula-header")
                else -> return false
            }
            // A proxy response goes to callbacks code 1 and the header to code 2. The reply parcel
            // of that inner call is not read.
            callbacks.transact(if (code == 1) 1 else 2, answer, Parcel.obtain(), 0)
            answer.recycle()
            // The outer reply only reports that the call did not throw; results travel on the
            // callbacks.
            reply.writeNoException()
            return true
        }
    }

    private val context = RuntimeEnvironment.getApplication()
    private val callbacks = object : GoogleApiClient.ConnectionCallbacks {
        override fun onConnected(hint: Bundle?) {}
        override fun onConnectionSuspended(cause: Int) {}
    }

    @Test
    fun proxiedRequestAndHeaderComeBackThroughTheBoundAuthService() {
        val service = AuthServiceStandIn()
        // This client is never connected. It only carries the API needed to create each pending
        // call, and runOn executes the call on the connected client.
        val apiClient = GoogleApiClient.Builder(context).addApi(AuthProxy.api).build()
        val client = StandInBroker.connect(AuthServiceClient(context, context.mainLooper,
            ClientSettings.createDefault(context), null, callbacks, GoogleApiClient.OnConnectionFailedListener {}), service)
        assertTrue(client.isConnected)
        assertFalse(client.requiresSignIn())

        val body = byteArrayOf(1, 2, 3)
        // A POST with a three-byte body, which must come back byte for byte in the response.
        val result = AuthProxy.proxyApi.performProxyRequest(apiClient, ProxyRequest.Builder("https://example.com/api")
            .setHttpMethod(ProxyRequest.HTTP_METHOD_POST).setBody(body).build()).runOn(client)
        assertTrue(result.status.isSuccess)
        assertEquals("https://example.com/api", service.request!!.url)
        assertEquals(ProxyRequest.HTTP_METHOD_POST, service.request!!.httpMethod)
        assertEquals(200, result.response.statusCode)
        assertArrayEquals(body, result.response.body)
        assertEquals("stand-in", result.response.headers["Via"])

        assertEquals("spatula-header", AuthProxy.proxyApi.getSpatulaHeader(apiClient).runOn(client).spatulaHeader)
    }

    /**
     * Building a client from ProxyOptions is expected to end in NoSuchMethodError.
     */
    @Test(expected = NoSuchMethodError::class)
    fun proxyOptionsAreRefused() {
        ProxyClientBuilder().buildClient(context, context.mainLooper, ClientSettings.createDefault(context),
            ProxyOptions(), callbacks, GoogleApiClient.OnConnectionFailedListener {})
    }
}
