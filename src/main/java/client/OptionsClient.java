/*
 * GmsClient for the credentials service: the base class binds using the start action and
 * descriptor returned here, sends the options' bundle with each service request, and wraps the
 * bound binder as a plain IInterface.
 */
package client;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

import auth.service.RemoteProxy;

/**
 * The Credentials client a GoogleApiClient builds: binds Play services' credentials service for
 * the given options (the default options when none are given).
 */
public final class OptionsClient extends GmsClient<IInterface> {

	/**
	 * Names the service interface for queryLocalInterface and for the proxy, and is what
	 * getServiceDescriptor reports.
	 */
	public static final String DESCRIPTOR =
			"com.google.android.gms.auth.api.credentials.internal.ICredentialsService";

	public final Auth.AuthCredentialsOptions options;

	public OptionsClient(Context context, Looper looper, ClientSettings clientSettings,
			@Nullable Auth.AuthCredentialsOptions options,
			GoogleApiClient.ConnectionCallbacks connectionCallbacks,
			GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
		super(context, looper, 68, clientSettings, connectionCallbacks, onConnectionFailedListener);
		// Null options become defaults built from an empty Builder, so options is never null and
		// getGetServiceRequestExtraArgs can always read it.
		this.options = options != null ? options
				: new Auth.AuthCredentialsOptions(new Auth.AuthCredentialsOptions.Builder());
	}

	@Override
	protected final IInterface createServiceInterface(IBinder service) {
		// A null binder yields no service.
		if (service == null) {
			return null;
		}
		IInterface local = service.queryLocalInterface(DESCRIPTOR);
		// Any local interface is returned without a type check; otherwise the binder is wrapped in
		// a RemoteProxy tied to DESCRIPTOR.
		return local != null ? local : new RemoteProxy(service, DESCRIPTOR);
	}

	@Override
	protected final String getServiceDescriptor() {
		return DESCRIPTOR;
	}

	/** The options reach the service with each connection request. */
	@Override
	protected final Bundle getGetServiceRequestExtraArgs() {
		return options.zba();
	}

	@Override
	protected final String getStartServiceAction() {
		return "com.google.android.gms.auth.api.credentials.service.START";
	}
}
