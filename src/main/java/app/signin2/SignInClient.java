/*
 * Client contract for the sign-in flow: begin a sign-in, request a sign-in intent, read a
 * SignInCredential from a possibly null Intent, and sign out. The asynchronous calls return tasks;
 * the credential read is declared to throw ApiException.
 */
package app.signin2;

import com.google.android.gms.auth.api.identity.zbu;

import android.app.PendingIntent;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.HasApiKey;
import com.google.android.gms.tasks.Task;

public interface SignInClient extends HasApiKey<zbu> {
    public abstract Task<BeginSignInResult> beginSignIn(@NonNull BeginSignInRequest request);

    public abstract SignInCredential getSignInCredentialFromIntent(@Nullable Intent intent) throws ApiException;

    public abstract Task<PendingIntent> getSignInIntent(@NonNull GetSignInIntentRequest request);

    public abstract Task<Void> signOut();
}
