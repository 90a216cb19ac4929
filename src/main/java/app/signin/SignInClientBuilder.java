package app.signin;

import com.google.android.gms.common.internal.ClientSettings;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import api.ApiClient;

import signinclient.SignInClientImpl;

public final class SignInClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.AnyClient buildClient(Context context, Looper looper, ClientSettings clientSettings, Object apiOptions, ApiClient.ConnectionCallbacks connectionCallbacks, ApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        // Null options fall back to DEFAULT_CONFIG. Any other type than SignInOptions throws
        // ClassCastException.
        SignInOptions signInOptions = apiOptions == null ? SignInOptions.DEFAULT_CONFIG : (SignInOptions) apiOptions;
        return new SignInClientImpl(context, looper, true, clientSettings, signInOptions, connectionCallbacks, onConnectionFailedListener);
    }
}
