/*
 * AuthProxy.api uses this builder to turn ProxyOptions and connection callbacks into an
 * AuthServiceClient.
 */
package auth.api;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.ClientSettings;

import auth.service.AuthServiceClient;

public final class ProxyClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper,
                                         ClientSettings clientSettings, Object o,
                                         GoogleApiClient.ConnectionCallbacks callback,
                                         GoogleApiClient.OnConnectionFailedListener failedListener) {
        // Null passes this cast, so the client may receive null options; any other options type
        // throws ClassCastException before the client is created.
        ProxyOptions options = (ProxyOptions) o;
        return new AuthServiceClient(context, looper, clientSettings, options, callback,
                failedListener);
    }
}
