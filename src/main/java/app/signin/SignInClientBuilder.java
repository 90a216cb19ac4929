/*
 * Builds the client for SignIn.API. It uses the given options, or DEFAULT_CONFIG when none are
 * passed, and turns them into a Bundle. It then creates a SignInClientImpl with the context,
 * looper, client settings and both connection listeners.
 */
package app.signin;

import com.google.android.gms.common.internal.ClientSettings;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import com.google.android.gms.signin.internal.SignInClientImpl;

public final class SignInClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object apiOptions, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        // Options of any other type throw ClassCastException here.
        SignInOptions signInOptions = apiOptions == null ? SignInOptions.DEFAULT_CONFIG : (SignInOptions) apiOptions;
        return new SignInClientImpl(context, looper, true, clientSettings, signInOptions.toBundle(), connectionCallbacks, onConnectionFailedListener);
    }
}
