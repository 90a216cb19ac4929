package auth.service

import android.accounts.Account
import android.os.Bundle
import android.os.Parcel
import android.os.RemoteException
import auth.account.AuthCallbacks
import auth.account.AuthService
import com.google.android.gms.auth.account.WorkAccountApi
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.internal.ClientSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WorkAccountTest {

    /** Stands in for Play services' work-account service: reads each call off the wire, answers on the callbacks. */
    private class WorkAccountStandIn : RemoteStub(AuthService.DESCRIPTOR) {
        /**
         * Filled by code 2 and emptied by code 3, so removing the same account twice fails the
         * second time.
         */
        val accounts = mutableSetOf<Account>()
        /**
         * Stays null until a code 1 call arrives, then holds the last flag sent.
         */
        var enabled: Boolean? = null

        override fun handleCustomTransaction(code: Int, data: Parcel, reply: Parcel, flags: Int): Boolean {
            val answer = Parcel.obtain()
            answer.writeInterfaceToken(AuthCallbacks.DESCRIPTOR)
            when (code) {
                // Code 1 sends nothing on the callbacks; it only records whether the int was
                // nonzero.
                1 -> enabled = data.readInt() != 0
                2 -> {
                    val callbacks = data.readStrongBinder()
                    val token = data.readString()
                    // Throwing from the service lets a test check that a failing remote call ends
                    // the API call with an INTERNAL_ERROR status.
                    if (token == "lost-connection") throw RemoteException("gone")
                    // Only "valid-token" yields an account. Any other token gets a null account
                    // written in the answer, which the test expects to see as an ERROR status.
                    val account = if (token == "valid-token") Account("work@example.com", "com.google.work") else null
                    account?.let { accounts.add(it) }
                    ParcelUtils.writeParcelable(answer, account)
                    callbacks.transact(1, answer, Parcel.obtain(), 0)
                }
                3 -> {
                    val callbacks = data.readStrongBinder()
                    // Answers 1 only if the account was present and has now been removed, and 0
                    // otherwise.
                    answer.writeInt(if (accounts.remove(ParcelUtils.readParcelable(data, Account.CREATOR))) 1 else 0)
                    callbacks.transact(2, answer, Parcel.obtain(), 0)
                }
                else -> return false
            }
            answer.recycle()
            reply.writeNoException()
            return true
        }
    }

    private val service = WorkAccountStandIn()
    private lateinit var apiClient: GoogleApiClient
    private lateinit var client: AuthClientImpl

    @Before
    fun connect() {
        val context = RuntimeEnvironment.getApplication()
        apiClient = GoogleApiClient.Builder(context).addApi(auth.account.Auth.API).build()
        // NO_OPTIONS is used because this API takes no options.
        client = StandInBroker.connect(auth.account.Auth.CLIENT_BUILDER.buildClient(context, context.mainLooper,
            ClientSettings.createDefault(context), Api.ApiOptions.NO_OPTIONS,
            object : GoogleApiClient.ConnectionCallbacks {
                override fun onConnected(hint: Bundle?) {}
                override fun onConnectionSuspended(cause: Int) {}
            }, GoogleApiClient.OnConnectionFailedListener {}), service)
    }

    @Test
    fun workAccountsAreAddedAndRemovedThroughTheBoundService() {
        assertTrue(client.isConnected)
        val api = AuthApiImpl()

        val added = api.addWorkAccount(apiClient, "valid-token").runOn(client)
        assertTrue(added.status.isSuccess)
        assertEquals(Account("work@example.com", "com.google.work"), added.account)
        val refused = api.addWorkAccount(apiClient, "expired-token").runOn(client)
        // An unknown token gives the ERROR status and no account.
        assertEquals(AuthApiImpl.ERROR, refused.status)
        assertNull(refused.account)

        // The first removal finds the account. The second finds the set empty and gets the ERROR
        // status.
        assertTrue(api.removeWorkAccount(apiClient, added.account).runOn(client).status.isSuccess)
        assertEquals(AuthApiImpl.ERROR,
            api.removeWorkAccount(apiClient, added.account).runOn(client).status)

        assertTrue(api.setWorkAuthenticatorEnabledWithResult(apiClient, true).runOn(client).status.isSuccess)
        // The flag crossed the wire as a nonzero int and was read back as true.
        assertEquals(true, service.enabled)
    }

    @Test
    fun aServiceFailureEndsTheCallWithAFailedResult() {
        // The cast gives access to the account field of the failed result, which must be null.
        val failed = AuthApiImpl().addWorkAccount(apiClient, "lost-connection").runOn(client) as WorkAccountApi.AddAccountResult
        assertEquals(CommonStatusCodes.INTERNAL_ERROR, failed.status.statusCode)
        assertNull(failed.account)
    }
}
