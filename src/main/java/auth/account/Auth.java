/*
 * Defines the key and builder a GoogleApiClient uses to create and look up its AuthClientImpl,
 * bundled into API under the name "WorkAccount.API".
 */
package auth.account;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

import auth.service.AuthClientImpl;

/**
 * The work-account Api: a GoogleApiClient that adds it builds an AuthClientImpl, which
 * AuthApiImpl's operations run on.
 */
public final class Auth {

	/**
	 * Identifies the built client within a GoogleApiClient; API pairs it with the builder below.
	 */
	public static final Api.ClientKey<AuthClientImpl> CLIENT_KEY = new Api.ClientKey<>();

	public static final Api.AbstractClientBuilder<AuthClientImpl, Api.ApiOptions.NoOptions>
			CLIENT_BUILDER = new Api.AbstractClientBuilder<AuthClientImpl, Api.ApiOptions.NoOptions>() {
		@Override
		public AuthClientImpl buildClient(Context context, Looper looper,
				ClientSettings clientSettings, Api.ApiOptions.NoOptions options,
				GoogleApiClient.ConnectionCallbacks connectionCallbacks,
				GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
			// The options are NoOptions, so nothing from them reaches the client.
			return new AuthClientImpl(context, looper, clientSettings, connectionCallbacks,
					onConnectionFailedListener);
		}
	};

	public static final Api<Api.ApiOptions.NoOptions> API =
			new Api<>("WorkAccount.API", CLIENT_BUILDER, CLIENT_KEY);

	private Auth() {
	}
}
