/*
 * Client contract for saving a password, returning an asynchronous task with the result; its API
 * key is typed by zbh.
 */
package app.signin2;

import com.google.android.gms.auth.api.identity.zbh;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.HasApiKey;
import com.google.android.gms.tasks.Task;

public interface CredentialClient extends HasApiKey<zbh> {
    public abstract Task<SavePasswordResult> savePassword(@NonNull SavePasswordRequest request);
}
