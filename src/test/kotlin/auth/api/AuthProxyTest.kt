package auth.api

import android.accounts.Account
import android.os.Binder
import android.os.Bundle
import android.os.IInterface
import android.os.Looper
import app.client.common.GmsClient
import auth.service.AuthServiceClient
import auth.service.AuthServiceProxy
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.internal.ClientSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AuthProxyTest {
    private val context = RuntimeEnvironment.getApplication()
    private val callbacks = object : GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
        override fun onConnected(bundle: Bundle?) = Unit
        override fun onConnectionSuspended(cause: Int) = Unit
        override fun onConnectionFailed(result: ConnectionResult) = Unit
    }

    private fun settings(scopes: Set<Scope>) =
        ClientSettings(Account("ann@shop.example", "com.google"), scopes, emptyMap(), 0, null, context.packageName, "AuthProxyTest", null)

    @Test
    fun proxyApiBuildsTheAuthServiceClient() {
        assertTrue(AuthProxy.clientBuilder is ProxyClientBuilder)
        assertEquals("Auth.PROXY_API", AuthProxy.api.zad())
        val client = AuthServiceClient(context, Looper.getMainLooper(), settings(setOf(Scope("email"))), null, callbacks, callbacks)
        assertEquals("com.google.android.gms.auth.service.START", client.startServiceAction)
        assertEquals(12451000, client.minApkVersion)
        assertEquals(setOf(Scope("email")), client.scopes)
        // an account name and scopes that apply to the proxy API: sign-in needed; without scopes not
        assertTrue(client.requiresSignIn())
        assertFalse(AuthServiceClient(context, Looper.getMainLooper(), settings(emptySet()), null, callbacks, callbacks).requiresSignIn())
        assertTrue(client.createServiceInterface(Binder()) is AuthServiceProxy)
    }

    @Test
    fun clientRejectsScopesItAddsItself() {
        class Widening(scopes: Set<Scope>) : GmsClient<IInterface>(context, Looper.getMainLooper(), 1, settings(scopes), callbacks as GoogleApiClient.ConnectionCallbacks, callbacks) {
            override fun expandScopes(scopes: Set<Scope>) = scopes + Scope("profile")
            override fun createServiceInterface(binder: android.os.IBinder): IInterface? = null
            override fun getServiceDescriptor() = "test"
            override fun getStartServiceAction() = "test"
        }
        assertThrows(IllegalStateException::class.java) { Widening(setOf(Scope("email"))) }
    }
}
