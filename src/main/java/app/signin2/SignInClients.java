/*
 * Static factories that create sign-in and credential clients from an Activity or a Context. Each
 * call builds a new implementation object with a fresh zbu or zbh instance, so no client is shared
 * between calls.
 */
package app.signin2;

import com.google.android.gms.auth.api.identity.zbh;
import com.google.android.gms.auth.api.identity.zbu;
import com.google.android.gms.common.internal.Preconditions;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import app.internal.CredentialClientImpl;
import app.internal.SignInClientImpl;

public final class SignInClients {
    /**
     * A null activity or context throws in checkNotNull before any client is constructed.
     */
    public static CredentialClient getCredentialClient(@NonNull Activity activity) {
        return new CredentialClientImpl(Preconditions.checkNotNull(activity), new zbh());
    }

    public static CredentialClient getCredentialClient(@NonNull Context context) {
        return new CredentialClientImpl(Preconditions.checkNotNull(context), new zbh());
    }

    public static SignInClient getSignInClient(@NonNull Activity activity) {
        return new SignInClientImpl(Preconditions.checkNotNull(activity), new zbu());
    }

    public static SignInClient getSignInClient(@NonNull Context context) {
        return new SignInClientImpl(Preconditions.checkNotNull(context), new zbu());
    }
}
