/*
 * Saves a password through the Play services credential saving client, while callers use the app's
 * own request and result types. Each constructor fetches that client once. savePassword converts
 * the request on the way in and the result on the way out, each time by writing it to a parcel and
 * reading it back as the other type.
 */
package app.internal;

import com.google.android.gms.auth.api.identity.CredentialSavingClient;
import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.auth.api.identity.zbh;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import app.signin2.CredentialClient;
import app.signin2.SavePasswordRequest;
import app.signin2.SavePasswordResult;

/**
 * Password-saving client over Play services' credential saving client of the same Activity or
 * Context, which is built with default options equal to the given ones.
 */
public final class CredentialClientImpl implements CredentialClient {
    private final CredentialSavingClient client;

    public CredentialClientImpl(@NonNull Activity activity, @NonNull zbh options) {
        this.client = Identity.getCredentialSavingClient(activity);
    }

    public CredentialClientImpl(@NonNull Context context, @NonNull zbh options) {
        this.client = Identity.getCredentialSavingClient(context);
    }

    @Override
    public final Task<SavePasswordResult> savePassword(@NonNull SavePasswordRequest request) {
        // A failed Play services task skips the onSuccessTask step, so its exception reaches the
        // caller unchanged.
        return this.client.savePassword(SignInClientImpl.cross(request, com.google.android.gms.auth.api.identity.SavePasswordRequest.CREATOR))
                .onSuccessTask(result -> Tasks.forResult(SignInClientImpl.cross(result, SavePasswordResult.CREATOR)));
    }

    @Override
    public final ApiKey<zbh> getApiKey() {
        return this.client.getApiKey();
    }
}
