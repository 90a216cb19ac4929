package signin;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

import auth.service.RemoteProxy;

/**
 * The Google Sign-In client a GoogleApiClient builds: binds Play services' sign-in service for the
 * given options (the default options when none are given).
 */
public final class GoogleSignInClient extends GmsClient<IInterface> {

	public static final String DESCRIPTOR = "com.google.android.gms.auth.api.signin.internal.ISignInService";

	public final GoogleSignInOptions signInOptions;

	public GoogleSignInClient(Context context, Looper looper, ClientSettings clientSettings,
			@Nullable GoogleSignInOptions options,
			GoogleApiClient.ConnectionCallbacks connectionCallbacks,
			GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
		super(context, looper, 91, clientSettings, connectionCallbacks, onConnectionFailedListener);
		this.signInOptions = options != null ? options : new GoogleSignInOptions.Builder().build();
	}

	@Override
	protected final IInterface createServiceInterface(IBinder service) {
		if (service == null) {
			return null;
		}
		IInterface local = service.queryLocalInterface(DESCRIPTOR);
		return local != null ? local : new RemoteProxy(service, DESCRIPTOR);
	}

	@Override
	protected final String getServiceDescriptor() {
		return DESCRIPTOR;
	}

	@Override
	protected final String getStartServiceAction() {
		return "com.google.android.gms.auth.api.signin.service.START";
	}
}
