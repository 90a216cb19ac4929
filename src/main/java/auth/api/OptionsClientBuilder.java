package auth.api;

import com.google.android.gms.common.api.Api;
import api.ApiClient;

import android.content.Context;
import android.os.Looper;

import client.OptionsClient;

import com.google.android.gms.common.internal.ClientSettings;

public final class OptionsClientBuilder extends Api.AbstractClientBuilder {

    @Override
    public final Api.Client createClient(Context context, Looper looper,
                                         ClientSettings clientSettings,
                                         Object o,
                                         ApiClient.ConnectionCallbacks connectionCallbacks,
                                         ApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        // o must be an Auth.AuthOptions or null; a different options type fails this cast with
        // ClassCastException before any client is built.
        Auth.AuthOptions qOptions = (Auth.AuthOptions) o;
        return new OptionsClient(context, looper, clientSettings, qOptions, connectionCallbacks,
                onConnectionFailedListener);
    }
}
