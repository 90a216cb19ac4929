/*
 * GmsClient subclass for the work-account service: the base class connects using the start action
 * and descriptor given here, then asks createServiceInterface to wrap the bound binder as an
 * AuthService.
 */
package auth.service;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

import auth.account.AccountServiceProxy;
import auth.account.AuthService;

/**
 * The work-account client: binds Play services' work-account service and hands out its
 * AuthService once connected.
 */
public final class AuthClientImpl extends GmsClient<AuthService> {

	public AuthClientImpl(Context context, Looper looper, ClientSettings clientSettings,
			GoogleApiClient.ConnectionCallbacks connectionCallbacks,
			GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
		super(context, looper, 120, clientSettings, connectionCallbacks,
				onConnectionFailedListener);
	}

	@Override
	protected final AuthService createServiceInterface(IBinder service) {
		if (service == null) {
			return null;
		}
		IInterface local = service.queryLocalInterface(AuthService.DESCRIPTOR);
		// When the service lives in this process the binder already holds the AuthService, which
		// is used directly with no parcels.
		if (local instanceof AuthService) {
			return (AuthService) local;
		}
		// Otherwise every call is marshalled through AccountServiceProxy.
		return new AccountServiceProxy(service);
	}

	@Override
	protected final String getServiceDescriptor() {
		// The same AuthService.DESCRIPTOR that AccountServiceProxy hands to RemoteProxy and that
		// queryLocalInterface looks up.
		return AuthService.DESCRIPTOR;
	}

	@Override
	protected final String getStartServiceAction() {
		return "com.google.android.gms.auth.account.workaccount.START";
	}
}
