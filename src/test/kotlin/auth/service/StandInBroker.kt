package auth.service

import android.content.ComponentName
import android.os.Bundle
import android.os.IBinder
import android.os.Looper
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.PendingResult
import com.google.android.gms.common.api.Result
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.api.internal.BaseImplementation
import com.google.android.gms.common.internal.BaseGmsClient
import com.google.android.gms.common.internal.GetServiceRequest
import com.google.android.gms.common.internal.IGmsCallbacks
import com.google.android.gms.common.internal.IGmsServiceBroker
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** Stands in for Play services' service broker: hands every client that binds it [service]. */
class StandInBroker(private val service: IBinder) : IGmsServiceBroker.Stub() {
    override fun getService(callbacks: IGmsCallbacks, request: GetServiceRequest?) {
        callbacks.onPostInitComplete(ConnectionResult.SUCCESS, service, Bundle())
    }

    companion object {
        /** Connects [client] to [service] the way it connects to Play services: bind, then ask the broker. */
        fun <C : BaseGmsClient<*>> connect(client: C, service: IBinder): C {
            shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                ComponentName("com.google.android.gms", "StandInBroker"), StandInBroker(service))
            client.connect { client.getRemoteService(null, emptySet<Scope>()) }
            shadowOf(Looper.getMainLooper()).idle()
            return client
        }
    }
}

/** Runs a queued API call on [client] and returns its result. */
@Suppress("UNCHECKED_CAST")
fun <R : Result> PendingResult<R>.runOn(client: Api.AnyClient): R {
    (this as BaseImplementation.ApiMethodImpl<R, Api.AnyClient>).run(client)
    return await(0, TimeUnit.MILLISECONDS)
}
