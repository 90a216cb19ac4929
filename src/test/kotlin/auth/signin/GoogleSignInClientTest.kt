/*
 * Checks GoogleSignInClient's sign-in intent in an environment without Play services, and the
 * ordering of ScopeComparator. The sign-in mode is shared static state, so it is reset before each
 * test to keep a mode resolved in one test from reaching the next.
 */
package auth.signin

import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GoogleSignInClientTest {
    @Before
    fun resetMode() {
        // The mode lives outside any instance. Resetting it to MODE_UNKNOWN makes every test
        // resolve it from scratch.
        GoogleSignInClient.signInMode = GoogleSignInClient.SignInMode.MODE_UNKNOWN
    }

    @Test
    fun signInIntentIsMadeWithoutPlayServices() {
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build()
        val client = GoogleSignInClient(RuntimeEnvironment.getApplication(), options)
        val intent = client.signInIntent
        // no Play services here, but the store can install them: the no-implementation intent
        assertEquals(GoogleSignInClient.SignInMode.MODE_DEFAULT, client.resolveSignInMode())
        assertEquals("com.google.android.gms.auth.NO_IMPL", intent.action)
        // The sign-in configuration travels with the intent as the "config" bundle extra.
        assertTrue(intent.getBundleExtra("config") != null)
    }

    @Test
    fun scopesSortByUri() {
        val scopes = mutableListOf(Scope("profile"), Scope("email"), Scope("openid"))
        // Scopes sort by their URI strings, so "email" comes before "openid", which comes before
        // "profile".
        scopes.sortWith(ScopeComparator())
        assertEquals(listOf("email", "openid", "profile"), scopes.map { it.scopeUri })
    }
}
