package app.client.common

import android.accounts.Account
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.Feature
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.internal.zzk
import gms.roundTrip
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ClientCommonTest {
    /** Stand-in for the Play services broker: answers getService by handing a service binder to the callbacks. */
    private class Broker(private val service: IBinder) : GmsServiceBroker.Stub() {
        var request: GetServiceRequest? = null
        override fun getService(callbacks: GmsCallbacks, request: GetServiceRequest?) {
            this.request = request
            callbacks.onPostInitComplete(0, service, Bundle().apply { putString("served", "auth") })
            callbacks.onPostInitStatus(8, null)
        }
    }

    private class Callbacks : GmsCallbacksStub() {
        val calls = mutableListOf<String>()
        var service: IBinder? = null
        override fun onPostInitComplete(statusCode: Int, service: IBinder?, extras: Bundle?) {
            this.service = service
            calls.add("complete $statusCode ${extras?.getString("served")}")
        }
        override fun onPostInitStatus(statusCode: Int, extras: Bundle?) { calls.add("status $statusCode") }
        override fun onPostInitCompleteWithConnectionInfo(statusCode: Int, service: IBinder?, connectionInfo: zzk?) { calls.add("info $statusCode") }
    }

    @Test
    fun brokerHandsTheServiceBackThroughTheCallbacks() {
        val service = Binder()
        val broker = Broker(service)
        // a remote caller sees the broker only as a binder: go through the proxy
        val proxy = GmsServiceBrokerProxy(broker)
        val request = GetServiceRequest(16, "tag").apply {
            packageName = "com.quavalio.taillist"
            scopes = arrayOf(Scope("email"))
            extras = Bundle().apply { putInt("n", 3) }
            account = Account("ann@shop.example", "com.google")
            clientFeatures = arrayOf(Feature("sign_in", 2L))
            requiredFeatures = arrayOf()
        }
        val callbacks = Callbacks()
        proxy.getService(callbacks, request)
        val received = broker.request!!
        assertEquals(16, received.serviceId)
        assertEquals("com.quavalio.taillist", received.packageName)
        assertEquals("email", received.scopes.single().scopeUri)
        assertEquals(3, received.extras.getInt("n"))
        assertEquals("ann@shop.example", received.account!!.name)
        assertEquals("sign_in", received.clientFeatures.single().name)
        assertEquals("tag", received.attributionTag)
        assertEquals(listOf("complete 0 auth", "status 8"), callbacks.calls)
        assertSame(service, callbacks.service)
        assertSame(broker, GmsServiceBroker.Stub.asInterface(broker))
    }

    @Test
    fun callbacksProxyReachesTheStubWithConnectionInfo() {
        val callbacks = Callbacks()
        GmsCallbacksProxy(callbacks).onPostInitCompleteWithConnectionInfo(0, Binder(), null)
        assertEquals(listOf("info 0"), callbacks.calls)
    }

    @Test
    fun creatorsReadBackWhatTheirWritersWrote() {
        assertEquals(ClientIdentity(42, "com.quavalio.taillist"), roundTrip(ClientIdentity(42, "com.quavalio.taillist"), ClientIdentity.CREATOR))
        val root = RootTelemetryConfiguration(3, true, false, 1000, 20)
        val readRoot = roundTrip<RootTelemetryConfiguration>(root, RootTelemetryConfiguration.CREATOR)
        assertEquals(listOf(3, 1000, 20), listOf(readRoot.version, readRoot.batchPeriodMillis, readRoot.maxMethodInvocationsInBatch))
        assertTrue(readRoot.methodInvocationTelemetryEnabled)
        val connection = roundTrip<ConnectionTelemetryConfiguration>(ConnectionTelemetryConfiguration(root, true, true, intArrayOf(1, 2), 5, null), ConnectionTelemetryConfiguration.CREATOR)
        assertArrayEquals(intArrayOf(1, 2), connection.methodInvocationMethodKeyAllowlist)
        assertNull(connection.methodInvocationMethodKeyDisallowlist)
        assertEquals(5, connection.maxMethodInvocationsLogged)
        assertEquals(3, connection.rootTelemetryConfiguration.version)
        val button = roundTrip<SignInButtonConfig>(SignInButtonConfig(1, 0, 2, arrayOf(Scope("profile"))), SignInButtonConfig.CREATOR)
        assertEquals(listOf(0, 2), listOf(button.buttonSize, button.colorScheme))
        assertEquals("profile", button.scopes.single().scopeUri)
        val response = roundTrip<ResolveAccountResponse>(ResolveAccountResponse(2, null, ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED), true, false), ResolveAccountResponse.CREATOR)
        assertEquals(ConnectionResult.SIGN_IN_REQUIRED, response.connectionResult.errorCode)
        assertTrue(response.saveDefaultAccount)
    }

    @Test
    fun telemetryManagerKeepsTheNewestVersion() {
        val manager = RootTelemetryConfigManager.getInstance()
        manager.updateConfiguration(null)
        manager.updateConfiguration(RootTelemetryConfiguration(4, true, true, 10, 1))
        manager.updateConfiguration(RootTelemetryConfiguration(2, false, false, 10, 1))
        assertEquals(4, manager.configuration!!.version)
        manager.updateConfiguration(null)
        assertSame(RootTelemetryConfigManager.DEFAULT_CONFIGURATION, manager.configuration)
    }
}
