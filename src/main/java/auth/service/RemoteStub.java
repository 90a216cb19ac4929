/*
 * Base for receiving binder objects. It registers itself under a descriptor and lets Binder handle
 * the system codes. Ordinary codes go to handleCustomTransaction once the interface token has been
 * checked.
 */
package auth.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteStub extends Binder implements IInterface {

	public static DefaultRemoteInterface defaultImpl;

	public RemoteStub(String descriptor) {
		attachInterface(this, descriptor);
	}

	@Override
	public boolean onTransact(int code, Parcel data,
			Parcel reply, int flags) throws RemoteException {
		boolean callSuper;
		// codes above the last call transaction are handled by Binder itself
		if (code > 0xffffff) {
			callSuper = super.onTransact(code, data, reply, flags);
		} else {
			// A call whose token does not match this descriptor throws here, before any argument
			// is read.
			data.enforceInterface(getInterfaceDescriptor());
			callSuper = false;
		}
		// Dispatch stops if the base handled the code; otherwise the subclass hook decides, and it
		// returns false for codes it does not know.
		return callSuper ||
			handleCustomTransaction(code, data, reply, flags);
	}

	public boolean handleCustomTransaction(int code,
			Parcel data,
			Parcel reply, int flags)
			throws RemoteException {
		return false;
	}

	@Override
	public IBinder asBinder() {
		return this;
	}
}
