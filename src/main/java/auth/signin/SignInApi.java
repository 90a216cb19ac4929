package auth.signin;

import android.content.Intent;

import com.google.android.gms.common.api.Status;

import f.o0_2;

import api.m_2;
import api.n_2;

/**
 * Defines the base API for use with the Auth sign in account API.
 */
public interface SignInApi {

    /**
     * Intent extra key; writers and readers of the extra must use this same string.
     */
    String SIGN_IN_ACCOUNT_EXTRA = "signInAccount";

    @o0_2
    SignInResult getSignInResultFromIntent(Intent intent);

    Intent getSignInIntent(w8.k_2 apiClient);

    n_2<Status> revokeAccess(w8.k_2 apiClient);

    n_2<Status> signOut(w8.k_2 apiClient);

    m_2<SignInResult> silentSignIn(w8.k_2 apiClient);
}
