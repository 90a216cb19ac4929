/*
 * Sends AuthService calls across a binder: each method takes a request parcel from RemoteProxy,
 * writes its arguments in the order the service reads them, and sends it under its code with
 * transactVoid.
 */
package auth.account;

import android.accounts.Account;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import auth.service.ParcelUtils;
import auth.service.RemoteProxy;

/**
 * Client side of AuthService: setEnabled is code 1, getAccountForName code 2, setAccount code 3.
 */
public final class AccountServiceProxy extends RemoteProxy implements AuthService {

	public AccountServiceProxy(IBinder remote) {
		super(remote, DESCRIPTOR);
	}

	@Override
	public final void setEnabled(boolean enabled) throws RemoteException {
		Parcel _data = obtainRequestParcel();
		// The boolean travels as an int, 1 for true and 0 for false.
		_data.writeInt(enabled ? 1 : 0);
		transactVoid(1, _data);
	}

	@Override
	public final void getAccountForName(AuthCallbacks callbacks, String accountName)
			throws RemoteException {
		Parcel _data = obtainRequestParcel();
		// The callbacks go as a binder the service can call back on; null callbacks write a null
		// binder.
		ParcelUtils.writeStrongInterface(_data, callbacks);
		_data.writeString(accountName);
		transactVoid(2, _data);
	}

	@Override
	public final void setAccount(AuthCallbacks callbacks, Account account) throws RemoteException {
		Parcel _data = obtainRequestParcel();
		ParcelUtils.writeStrongInterface(_data, callbacks);
		ParcelUtils.writeParcelable(_data, account);
		transactVoid(3, _data);
	}
}
