/*
 * Declares sign-in operations that work through a GoogleApiClient: building a sign-in intent,
 * reading a SignInResult from an Intent, silent sign-in, sign-out and access revocation.
 */
package auth.signin;

import android.content.Intent;

import com.google.android.gms.common.api.Status;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.PendingResult;

/**
 * Defines the base API for use with the Auth sign in account API.
 */
public interface SignInApi {

    String SIGN_IN_ACCOUNT_EXTRA = "signInAccount";

    @Nullable
    SignInResult getSignInResultFromIntent(Intent intent);

    Intent getSignInIntent(GoogleApiClient apiClient);

    PendingResult<Status> revokeAccess(GoogleApiClient apiClient);

    PendingResult<Status> signOut(GoogleApiClient apiClient);

    /**
     * Returns an OptionalPendingResult, whose result may already be available when the call
     * returns.
     */
    OptionalPendingResult<SignInResult> silentSignIn(GoogleApiClient apiClient);
}
