/*
 * The Api framework calls this builder to turn Auth.AuthCredentialsOptions and connection
 * callbacks into an OptionsClient bound to the given looper.
 */
package auth.api;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import android.content.Context;
import android.os.Looper;

import client.OptionsClient;

import com.google.android.gms.auth.api.Auth;

import com.google.android.gms.common.internal.ClientSettings;

public final class OptionsClientBuilder extends Api.AbstractClientBuilder {

    /**
     * getImpliedScopes is not overridden here, so the inherited implementation from
     * Api.AbstractClientBuilder decides the implied scopes.
     */
    @Override
    public final Api.Client buildClient(Context context, Looper looper,
                                         ClientSettings clientSettings,
                                         Object o,
                                         GoogleApiClient.ConnectionCallbacks connectionCallbacks,
                                         GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        // o must be an Auth.AuthCredentialsOptions or null; a different options type fails this cast with
        // ClassCastException before any client is built.
        Auth.AuthCredentialsOptions qOptions = (Auth.AuthCredentialsOptions) o;
        // Context, looper, settings and both callbacks are passed on in the order received.
        // Nothing is stored in the builder, so one instance can build many clients.
        return new OptionsClient(context, looper, clientSettings, qOptions, connectionCallbacks,
                onConnectionFailedListener);
    }
}
