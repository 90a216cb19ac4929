package app.internal;

import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.auth.api.identity.zbu;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import app.signin2.BeginSignInRequest;
import app.signin2.BeginSignInResult;
import app.signin2.GetSignInIntentRequest;
import app.signin2.SignInClient;
import app.signin2.SignInCredential;

/**
 * Sign-in client over Play services' Identity client of the same Activity or Context, which is
 * built with default options equal to the given ones. Requests and results cross between the
 * two sets of types through a parcel, as both write the same fields.
 */
public final class SignInClientImpl implements SignInClient {
    private final com.google.android.gms.auth.api.identity.SignInClient client;

    public SignInClientImpl(@NonNull Activity activity, @NonNull zbu options) {
        this.client = Identity.getSignInClient(activity);
    }

    public SignInClientImpl(@NonNull Context context, @NonNull zbu options) {
        this.client = Identity.getSignInClient(context);
    }

    /** Writes {@code value} to a parcel and reads it back with {@code creator}. */
    static <T extends SafeParcelable> T cross(SafeParcelable value, Parcelable.Creator<T> creator) {
        return SafeParcelableSerializer.deserializeFromBytes(SafeParcelableSerializer.serializeToBytes(value), creator);
    }

    @Override
    public final Task<BeginSignInResult> beginSignIn(@NonNull BeginSignInRequest request) {
        return this.client.beginSignIn(cross(request, com.google.android.gms.auth.api.identity.BeginSignInRequest.CREATOR))
                .onSuccessTask(result -> Tasks.forResult(cross(result, BeginSignInResult.CREATOR)));
    }

    @Override
    public final SignInCredential getSignInCredentialFromIntent(@Nullable Intent intent) throws ApiException {
        return cross(this.client.getSignInCredentialFromIntent(intent), SignInCredential.CREATOR);
    }

    @Override
    public final Task<PendingIntent> getSignInIntent(@NonNull GetSignInIntentRequest request) {
        return this.client.getSignInIntent(cross(request, com.google.android.gms.auth.api.identity.GetSignInIntentRequest.CREATOR));
    }

    @Override
    public final Task<Void> signOut() {
        return this.client.signOut();
    }

    @Override
    public final ApiKey<zbu> getApiKey() {
        return this.client.getApiKey();
    }
}
