/*
 * Client-side binder proxy for IAuthService. registerCallback sends only the callbacks binder
 * under code 3, and authenticate sends the callbacks then the ProxyRequest under code 1. Both
 * expect an empty reply, and transactVoid rethrows any remote exception.
 */
package auth.service;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.proxy.ProxyRequest;

public final class AuthServiceProxy
		extends RemoteProxy implements IAuthService {

	public AuthServiceProxy(IBinder iBinder) {
		super(iBinder, "com.google.android.gms.auth.api.internal.IAuthService");
	}

	@Override
	public final void registerCallback(IAuthCallbacks callbacks) throws RemoteException {
		Parcel _data = obtainRequestParcel();
		ParcelUtils.writeStrongInterface(_data, callbacks);
		transactVoid(3, _data);
	}

	@Override
	public final void authenticate(IAuthCallbacks callbacks, ProxyRequest options)
			throws RemoteException {

		Parcel _data = obtainRequestParcel();
		ParcelUtils.writeStrongInterface(_data, callbacks);
		ParcelUtils.writeParcelable(_data, options);
		transactVoid(1, _data);
	}
}
