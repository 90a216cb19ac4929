/*
 * Tests for the package's sign-in API: its client builder creates a Play services SignInClientImpl
 * from default ClientSettings and the default options, and the default options turn into a Bundle
 * holding only the values they set.
 */
package app.signin

import android.os.Bundle
import android.os.Looper
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.internal.ClientSettings
import com.google.android.gms.signin.internal.SignInClientImpl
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
class SignInApiTest {
    @Test
    fun apiBuildsTheSignInClientWithDefaultOptions() {
        val context = RuntimeEnvironment.getApplication()
        // One object is passed as both the connection callbacks and the failure listener; none of
        // its methods do anything.
        val callbacks = object : GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
            override fun onConnected(bundle: Bundle?) = Unit
            override fun onConnectionSuspended(cause: Int) = Unit
            override fun onConnectionFailed(result: ConnectionResult) = Unit
        }
        val settings = ClientSettings.createDefault(context)
        val client = SignIn.CLIENT_BUILDER.buildClient(context, Looper.getMainLooper(), settings, SignInOptions.DEFAULT_CONFIG, callbacks as GoogleApiClient.ConnectionCallbacks, callbacks)
        assertTrue(client is SignInClientImpl)
        // Building the client does not connect it.
        assertFalse(client.isConnected)
    }

    @Test
    fun defaultOptionsBundle() {
        // The default options request no ID token, turn prompt mode for auth codes on and leave
        // out the real client library version entry.
        val bundle = SignInOptions.DEFAULT_CONFIG.toBundle()
        assertFalse(bundle.getBoolean("com.google.android.gms.signin.internal.idTokenRequested"))
        assertTrue(bundle.getBoolean("com.google.android.gms.signin.internal.usePromptModeForAuthCode"))
        assertFalse(bundle.containsKey("com.google.android.gms.signin.internal.realClientLibraryVersion"))
    }
}
