/*
 * Connection client for the auth service. The base GmsClient binds using the start action and
 * descriptor given here, then createServiceInterface turns the returned binder into an
 * IAuthService. That is the in-process object when one is registered, otherwise an
 * AuthServiceProxy.
 */
package auth.service;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import app.client.common.GmsClient;
import auth.api.AuthProxy;
import auth.api.ProxyOptions;

public final class AuthServiceClient extends GmsClient {

	/**
	 * Extra arguments sent with the service request. The bundle starts empty and is returned by
	 * reference, so anything put into it shows up in later requests.
	 */
	public final Bundle extras = new Bundle();

	public AuthServiceClient(Context context,
			Looper looper,
			ClientSettings clientSettings,
			ProxyOptions options,
			GoogleApiClient.ConnectionCallbacks connected,
			GoogleApiClient.OnConnectionFailedListener connectionFailed) {
		super(context, looper, 16, clientSettings, connected, connectionFailed);
		// proxy options are not supported by this client
		if (options != null) {
			throw new NoSuchMethodError();
		}
	}

	@Override
	public final Bundle getGetServiceRequestExtraArgs() {
		return extras;
	}

	@Override
	public final IInterface createServiceInterface(IBinder service) {
		if (service == null) {
			return null;
		}
		IInterface local =
			service.queryLocalInterface("com.google.android.gms.auth.api.internal.IAuthService");
		if (local instanceof IAuthService) {
			return (IAuthService) local;
		}
		return new AuthServiceProxy(service);
	}

	@Override
	public final boolean requiresSignIn() {
		ClientSettings settings = getClientSettings();
		// Sign-in is required only when an account name is set and at least one scope applies to
		// AuthProxy.api. For example, an account with no applicable scopes gives false.
		return !TextUtils.isEmpty(settings.getAccountName()) &&
			!settings.getApplicableScopes(AuthProxy.api).isEmpty();
	}

	@Override
	public final String getServiceDescriptor() {
		return "com.google.android.gms.auth.api.internal.IAuthService";
	}

	@Override
	public final int getMinApkVersion() {
		return 12451000;
	}

	@Override
	public final String getStartServiceAction() {
		return "com.google.android.gms.auth.service.START";
	}
}
