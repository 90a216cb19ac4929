/*
 * Receiving end of the auth callbacks interface. Incoming transaction 1 is unparcelled as a
 * ProxyResponse and passed to onResult, and code 2 is read as a string for onStatusMessage.
 * Subclasses supply both handlers.
 */
package auth.service;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.proxy.ProxyResponse;

public abstract class AuthCallbacksStub extends RemoteStub implements IAuthCallbacks {

	public AuthCallbacksStub() {
		super("com.google.android.gms.auth.api.internal.IAuthCallbacks");
	}

	@Override
	public final boolean handleCustomTransaction(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException {
		switch (code) {
			case 1:
				ProxyResponse response = ParcelUtils.readParcelable(data, ProxyResponse.CREATOR);
				onResult(response);
				break;
			case 2:
				String statusMessage = data.readString();
				onStatusMessage(statusMessage);
				break;
			// Unknown codes return false without writing a reply, so onTransact reports them as
			// unhandled.
			default:
				return false;
		}
		reply.writeNoException();
		return true;
	}
}
