/*
 * Checks that the credentials client builds the hint-picker PendingIntent locally. The result is
 * an activity intent to the picker action in the Play services package, carrying the log session
 * id from the options and the serialised HintRequest. The file also round-trips an IdToken through
 * IdTokenCreator.
 */
package app.credentials

import com.google.android.gms.auth.api.credentials.CredentialPickerConfig
import com.google.android.gms.auth.api.credentials.HintRequest
import com.google.android.gms.auth.api.credentials.IdToken
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import gms.roundTrip
import hints.HintPickerIntents
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CredentialsClientTest {
    @Test
    fun hintPickerIntentIsMadeWithoutPlayServices() {
        // The account name set on the options is sent as the picker's log session id extra.
        val options = CredentialsOptions.CredentialsOptionsBuilder().apply { setAccountName("session-7") }.createOptions()
        val client = CredentialsClients.getClient(RuntimeEnvironment.getApplication(), options)
        val request = HintRequest.Builder()
            .setHintPickerConfig(CredentialPickerConfig.Builder().setShowCancelButton(true).build())
            .setEmailAddressIdentifierSupported(true).build()
        val pending = client.getHintPickerIntent(request)
        val shadow = shadowOf(pending)
        assertTrue(shadow.isActivityIntent)
        // The pending intent uses the credentials API's hint request code.
        assertEquals(CredentialsApi.HINT_REQUEST_CODE, shadow.requestCode)
        val intent = shadow.savedIntent
        assertEquals(HintPickerIntents.ACTION_PICKER, intent.action)
        assertEquals("com.google.android.gms", intent.`package`)
        assertEquals("session-7", intent.getStringExtra(HintPickerIntents.EXTRA_LOG_SESSION_ID))
        // The HintRequest travels as a serialised safe-parcelable extra, and reading it back shows
        // that the email flag and the cancel-button setting survived.
        val sent = SafeParcelableSerializer.deserializeFromIntentExtra(intent, HintPickerIntents.EXTRA_HINT_REQUEST, HintRequest.CREATOR)!!
        assertTrue(sent.isEmailAddressIdentifierSupported)
        assertTrue(sent.hintPickerConfig.shouldShowCancelButton())
    }

    @Test
    fun defaultOptionsAndIdTokenCreator() {
        val token = IdToken("https://accounts.google.com", "jwt")
        // IdToken compares by value, so equality covers both constructor values.
        assertEquals(token, roundTrip<IdToken>(token, IdTokenCreator()))
    }
}
