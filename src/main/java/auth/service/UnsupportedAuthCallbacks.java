/*
 * Concrete callbacks stub whose two handlers both throw UnsupportedOperationException; subclasses
 * override whichever reply they expect.
 */
package auth.service;

import android.os.RemoteException;

import com.google.android.gms.auth.api.proxy.ProxyResponse;

public class UnsupportedAuthCallbacks extends AuthCallbacksStub {
	@Override
	public void onStatusMessage(String s) throws RemoteException {
		throw new UnsupportedOperationException();
	}

	@Override
	public void onResult(ProxyResponse authResultData) throws RemoteException {
		throw new UnsupportedOperationException();
	}
}
