package auth.signin;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import f.m0_2;
import f.o0_2;

import api.t_2;

/**
 * Holds the result of a Auth sign in account API call.
 */
public class SignInResult implements t_2 {
    public Status status;
    /**
     * The constructor accepts null here, so getSignInAccount can return null.
     */
    @o0_2
    public GoogleSignInAccount account;

    public SignInResult(@o0_2 GoogleSignInAccount account, @m0_2 Status status) {
        this.account = account;
        this.status = status;
    }

    @Override
    @m0_2
    public Status P() {
        return status;
    }

    @o0_2
    public GoogleSignInAccount getSignInAccount() {
        return account;
    }

    /**
     * Depends only on status, whether or not an account is set. It throws if status is null.
     */
    public boolean isSuccess() {
        return status.K1();
    }
}
