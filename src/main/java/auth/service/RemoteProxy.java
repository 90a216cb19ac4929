/*
 * Base for client-side binder proxies. obtainRequestParcel starts a request stamped with the
 * descriptor, and the two transact helpers send it synchronously with flags 0 and rethrow any
 * exception the remote side wrote into the reply.
 */
package auth.service;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxy implements IInterface {
	public final IBinder remote;

	public final String descriptor;

	public RemoteProxy(IBinder remote, String descriptor) {
		this.remote = remote;
		this.descriptor = descriptor;
	}

	@Override
	public IBinder asBinder() {
		return remote;
	}

	public final Parcel obtainRequestParcel() {
		Parcel _data = Parcel.obtain();
		_data.writeInterfaceToken(descriptor);
		return _data;
	}

	public final Parcel transactForResult(int request, Parcel _data)
			throws RemoteException {
		Parcel _reply = Parcel.obtain();
		try {
			remote.transact(request, _data, _reply, 0);
			_reply.readException();
			return _reply;
		} catch (RemoteException | RuntimeException e) {
			// On failure the reply is recycled before rethrowing; on success it is returned open,
			// and the caller must recycle it.
			_reply.recycle();
			throw e;
		} finally {
			// The request parcel is recycled on every path, so callers must not touch it after
			// this call.
			_data.recycle();
		}
	}

	public final void transactVoid(int request, Parcel _data)
			throws RemoteException {
		Parcel _reply = Parcel.obtain();
		try {
			remote.transact(request, _data, _reply, 0);
			_reply.readException();
		} finally {
			_data.recycle();
			_reply.recycle();
		}
	}
}
