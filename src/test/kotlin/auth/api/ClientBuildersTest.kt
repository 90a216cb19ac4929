/*
 * Checks two client builders. GoogleSignInClientBuilder takes its implied scopes from the
 * GoogleSignInOptions and builds a zbe client that carries them, falling back to default options
 * when none are given. OptionsClientBuilder builds an OptionsClient holding the very
 * AuthCredentialsOptions instance it was given. Given options of another type, it throws
 * ClassCastException.
 */
package auth.api

import android.os.Bundle
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.internal.ClientSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import com.google.android.gms.auth.api.signin.internal.zbe
import client.OptionsClient
import com.google.android.gms.auth.api.Auth

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ClientBuildersTest {

    private val callbacks = object : GoogleApiClient.ConnectionCallbacks {
        override fun onConnected(hint: Bundle?) {}
        override fun onConnectionSuspended(cause: Int) {}
    }

    @Test
    fun buildsTheSignInClientForItsOptionsAndImpliesTheirScopes() {
        val context = RuntimeEnvironment.getApplication()
        val builder = GoogleSignInClientBuilder()
        // The implied scopes must equal the options' whole scope set, not only the one requested
        // by hand.
        val options = GoogleSignInOptions.Builder().requestEmail().requestScopes(Scope("https://example.com/scope")).build()
        assertEquals(options.scopes, builder.getImpliedScopes(options))
        // Null options give an empty scope set rather than an exception.
        assertTrue(builder.getImpliedScopes(null).isEmpty())

        val settings = ClientSettings.createDefault(context)
        val client = builder.buildClient(context, context.mainLooper, settings, options, callbacks,
            GoogleApiClient.OnConnectionFailedListener {}) as zbe
        // The scopes read back through zba() must be the ones the options carried.
        assertEquals(options.scopes, client.zba().scopes)
        // With null options, the built client carries the scopes of a freshly built default
        // GoogleSignInOptions.
        val defaults = builder.buildClient(context, context.mainLooper, settings, null, callbacks,
            GoogleApiClient.OnConnectionFailedListener {}) as zbe
        assertEquals(GoogleSignInOptions.Builder().build().scopes, defaults.zba().scopes)
    }

    @Test
    fun buildsTheCredentialsClientForItsOptionsAndRejectsOtherOptions() {
        val context = RuntimeEnvironment.getApplication()
        val settings = ClientSettings.createDefault(context)
        val builder = OptionsClientBuilder()
        val options = Auth.AuthCredentialsOptions(Auth.AuthCredentialsOptions.Builder().forceEnableSaveDialog())
        val client = builder.buildClient(context, context.mainLooper, settings, options, callbacks,
            GoogleApiClient.OnConnectionFailedListener {}) as OptionsClient
        // The same instance, not a copy or a rebuilt equal object.
        assertSame(options, client.options)
        val defaults = OptionsClient(context, context.mainLooper, settings, null, callbacks,
            GoogleApiClient.OnConnectionFailedListener {})
        // An OptionsClient made directly with null options holds options equal to a default-built
        // AuthCredentialsOptions.
        assertEquals(Auth.AuthCredentialsOptions(Auth.AuthCredentialsOptions.Builder()), defaults.options)
        // Sign-in options are the wrong type for this builder. The cast failure is the expected
        // outcome, and the AssertionError, which is not a ClassCastException, escapes and fails
        // the test if no cast fails.
        try {
            builder.buildClient(context, context.mainLooper, settings, GoogleSignInOptions.DEFAULT_SIGN_IN, callbacks,
                GoogleApiClient.OnConnectionFailedListener {})
            throw AssertionError("built a credentials client from sign-in options")
        } catch (expected: ClassCastException) {
        }
    }
}
