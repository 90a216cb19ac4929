package app.signin;

import app.client.common.AccountAccessor;

import com.google.android.gms.common.api.Api;

import signinclient.AuthCallbacks;

/**
 * Operations a sign-in client exposes beyond Api.AnyClient.
 */
public interface SignInClient extends Api.AnyClient {
    void connect();

    void disconnect();

    void saveDefaultAccount(AccountAccessor accountAccessor, boolean saveDefaultAccount);

    void setAuthCallbacks(AuthCallbacks authCallbacks);
}
