/*
 * Pairs a Status with an optional GoogleSignInAccount as a Result; success is read from the status
 * alone.
 */
package auth.signin;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Result;

/**
 * Holds the result of a Auth sign in account API call.
 */
public class SignInResult implements Result {
    /**
     * Both fields are public and mutable, so the getters return whatever was last assigned.
     */
    public Status status;
    @Nullable
    public GoogleSignInAccount account;

    public SignInResult(@Nullable GoogleSignInAccount account, @NonNull Status status) {
        this.account = account;
        this.status = status;
    }

    @Override
    @NonNull
    public Status getStatus() {
        return status;
    }

    @Nullable
    public GoogleSignInAccount getSignInAccount() {
        return account;
    }

    /**
     * Depends only on status, so this class allows a successful result with a null account.
     */
    public boolean isSuccess() {
        return status.isSuccess();
    }
}
