/*
 * Auth service calls, obtained through AuthServiceClient and sent over binder by AuthServiceProxy
 * with codes 3 and 1.
 */
package auth.service;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.auth.api.proxy.ProxyRequest;

public interface IAuthService extends IInterface {

	public abstract void registerCallback(IAuthCallbacks callbacks)
			throws RemoteException;

	public abstract void authenticate(IAuthCallbacks callbacks, ProxyRequest options)
			throws RemoteException;
}
