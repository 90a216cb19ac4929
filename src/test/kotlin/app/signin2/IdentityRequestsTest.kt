/*
 * Tests for the package's identity request and result types: builders with their defaults and
 * argument checks, and each type's round trip through a Parcel with its CREATOR via roundTrip. The
 * last test builds an Intent the way a Play services result would carry it, with a status and a
 * serialized credential, and reads it with the client from SignInClients.
 */
package app.signin2

import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import com.google.android.gms.auth.api.identity.SignInPassword
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import gms.roundTrip
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class IdentityRequestsTest {
    @Test
    fun beginSignInRequestBuildsAndParcels() {
        // Support on, a server client id and a nonce, and filtering by authorized accounts turned
        // off, so the round trip has non-default values to keep.
        val googleOptions = BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
            .setSupported(true).setServerClientId("client-1").setNonce("n0").setFilterByAuthorizedAccounts(false).build()
        val request = BeginSignInRequest.builder()
            .setPasswordRequestOptions(BeginSignInRequest.PasswordRequestOptions.builder().setSupported(true).build())
            .setGoogleIdTokenRequestOptions(googleOptions)
            .setSessionId("s-1").setAutoSelectEnabled(true).build()
        // roundTrip writes the request to a Parcel and reads it back with the CREATOR; equals then
        // compares every option.
        val read = roundTrip<BeginSignInRequest>(request, BeginSignInRequest.CREATOR)
        assertEquals(request, read)
        assertTrue(read.passwordRequestOptions.isSupported)
        assertEquals("client-1", read.googleIdTokenRequestOptions.serverClientId)
        assertEquals("n0", read.googleIdTokenRequestOptions.nonce)
        assertFalse(read.googleIdTokenRequestOptions.isFilterByAuthorizedAccounts)
        assertTrue(read.isAutoSelectEnabled)
        // toBuilder copies every field, so building from it gives an equal request.
        assertEquals(request, BeginSignInRequest.toBuilder(request).build())
    }

    @Test
    fun builderDefaultsAndRules() {
        // An empty builder still yields both options objects, present but not supported.
        val request = BeginSignInRequest.builder().build()
        assertFalse(request.passwordRequestOptions.isSupported)
        assertFalse(request.googleIdTokenRequestOptions.isSupported)
        // Filtering by authorized accounts is on unless turned off.
        assertTrue(BeginSignInRequest.GoogleIdTokenRequestOptions.builder().build().isFilterByAuthorizedAccounts)
        // An empty server client id is rejected at the setter, before build.
        assertThrows(IllegalArgumentException::class.java) {
            BeginSignInRequest.GoogleIdTokenRequestOptions.builder().setServerClientId("")
        }
        // sortedNonEmptyCopy returns a sorted copy, and null rather than an empty list when given
        // nothing.
        assertEquals(listOf("a", "b"), BeginSignInRequest.sortedNonEmptyCopy(listOf("b", "a")))
        assertNull(BeginSignInRequest.sortedNonEmptyCopy(emptyList()))
    }

    @Test
    fun otherIdentityTypesCrossAParcel() {
        // The remaining types go through the same Parcel round trip and are checked field by
        // field.
        val intentRequest = GetSignInIntentRequest.builder().setServerClientId("client-2").setHostedDomainFilter("shop.example").build()
        val readIntentRequest = roundTrip<GetSignInIntentRequest>(intentRequest, GetSignInIntentRequest.CREATOR)
        assertEquals("client-2", readIntentRequest.serverClientId)
        assertEquals("shop.example", readIntentRequest.hostedDomainFilter)

        val save = SavePasswordRequest.builder().setSignInPassword(SignInPassword("ann", "secret")).build()
        val readSave = roundTrip<SavePasswordRequest>(save, SavePasswordRequest.CREATOR)
        assertEquals("ann", readSave.signInPassword.id)
        assertEquals("secret", readSave.signInPassword.password)

        // Positional fields; the sixth argument, the password, is null and must stay null after
        // the round trip.
        val credential = SignInCredential("ann@shop.example", "Ann", "Ann", "Lee", Uri.parse("https://shop.example/a.png"), null, "token")
        val readCredential = roundTrip<SignInCredential>(credential, SignInCredential.CREATOR)
        assertEquals("ann@shop.example", readCredential.id)
        assertEquals("Lee", readCredential.familyName)
        assertEquals(Uri.parse("https://shop.example/a.png"), readCredential.profilePictureUri)
        assertNull(readCredential.password)
        assertEquals("token", readCredential.googleIdToken)

        // An immutable PendingIntent; both result types must carry it across the Parcel and give
        // back an equal one.
        val pending = PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0, Intent("save"), PendingIntent.FLAG_IMMUTABLE)
        assertEquals(pending, roundTrip<SavePasswordResult>(SavePasswordResult(pending), SavePasswordResult.CREATOR).pendingIntent)
        assertEquals(pending, roundTrip<BeginSignInResult>(BeginSignInResult(pending), BeginSignInResult.CREATOR).pendingIntent)
    }

    @Test
    fun signInClientReadsTheCredentialOfAPlayServicesResult() {
        val client = SignInClients.getSignInClient(RuntimeEnvironment.getApplication())
        // The credential is written with the package's type and read back with Play services' own
        // CREATOR, so this also checks that the two agree on the parcel layout.
        val served = roundTrip<com.google.android.gms.auth.api.identity.SignInCredential>(
            SignInCredential("ann@shop.example", null, null, null, null, "secret", null),
            com.google.android.gms.auth.api.identity.SignInCredential.CREATOR)
        val result = Intent()
        // Status and credential go into the result under the extra names the client reads, each
        // serialized as a safe parcelable.
        SafeParcelableSerializer.serializeToIntentExtra(Status.RESULT_SUCCESS, result, "status")
        SafeParcelableSerializer.serializeToIntentExtra(served, result, "sign_in_credential")
        val credential = client.getSignInCredentialFromIntent(result)
        assertEquals("ann@shop.example", credential.id)
        assertEquals("secret", credential.password)
        // An empty intent, with neither extra, makes the client throw ApiException instead of
        // returning a credential.
        assertThrows(ApiException::class.java) { client.getSignInCredentialFromIntent(Intent()) }
    }
}
