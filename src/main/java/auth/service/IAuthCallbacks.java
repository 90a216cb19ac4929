/*
 * Callback contract delivered over binder to AuthCallbacksStub, which routes transaction 1 to
 * onResult and 2 to onStatusMessage.
 */
package auth.service;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.auth.api.proxy.ProxyResponse;

public interface IAuthCallbacks extends IInterface {

	public abstract void onStatusMessage(String message) throws RemoteException;

	public abstract void onResult(ProxyResponse authResultData) throws RemoteException;
}
