/*
 * Declares the calls a sign-in client offers: connect and disconnect, saving a default account
 * through an account accessor, and setting auth callbacks.
 */
package app.signin;

import com.google.android.gms.common.internal.IAccountAccessor;

import com.google.android.gms.common.api.Api;

import com.google.android.gms.signin.internal.zae;

public interface SignInClient extends Api.AnyClient {
    void connect();

    void disconnect();

    void saveDefaultAccount(IAccountAccessor accountAccessor, boolean saveDefaultAccount);

    void setAuthCallbacks(zae authCallbacks);
}
