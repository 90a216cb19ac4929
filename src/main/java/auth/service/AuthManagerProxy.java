/*
 * Client-side binder proxy for the auth manager service, where every call takes the same path.
 * obtainRequestParcel writes the interface token, the arguments follow in declared order, and
 * transactForResult sends a fixed code (2, 7, 8, 3 or 5) and checks the reply for a remote
 * exception. The result parcelable is then read back, and the reply is recycled here because
 * transactForResult returns it still open on success.
 */
package auth.service;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.AccountChangeEventsRequest;
import com.google.android.gms.auth.AccountChangeEventsResponse;

public final class AuthManagerProxy extends RemoteProxy
		implements IAuthManagerService {

	public AuthManagerProxy(IBinder iBinder) {
		super(iBinder, "com.google.android.auth.IAuthManagerService");
	}

	@Override
	public final Bundle performAuthAction(String method, Bundle args)
			throws RemoteException {

		Parcel _data = obtainRequestParcel();
		_data.writeString(method);
		ParcelUtils.writeParcelable(_data, args);

		// transactForResult has already recycled _data, so only _reply belongs to this method from
		// here on.
		Parcel _reply = transactForResult(2, _data);
		Bundle _result = ParcelUtils.readParcelable(_reply,
				Bundle.CREATOR);
		// Recycling must come after the read, because the Bundle is unparcelled from this buffer.
		_reply.recycle();
		return _result;
	}

	@Override
	public final Bundle getAccountData(Account account) throws RemoteException {

		Parcel _data = obtainRequestParcel();
		ParcelUtils.writeParcelable(_data, account);

		Parcel _reply = transactForResult(7, _data);
		Bundle _result = ParcelUtils.readParcelable(_reply,
				Bundle.CREATOR);
		_reply.recycle();
		return _result;
	}

	@Override
	public final Bundle getPackageData(String packageName) throws RemoteException {

		Parcel _data = obtainRequestParcel();
		_data.writeString(packageName);

		Parcel _reply = transactForResult(8, _data);
		Bundle _result = ParcelUtils.readParcelable(_reply,
				Bundle.CREATOR);
		_reply.recycle();
		return _result;
	}

	@Override
	public final AccountChangeEventsResponse fetchDetails(AccountChangeEventsRequest request)
			throws RemoteException {

		Parcel _data = obtainRequestParcel();
		ParcelUtils.writeParcelable(_data, request);

		Parcel _reply = transactForResult(3, _data);
		AccountChangeEventsResponse _result =
			ParcelUtils.readParcelable(_reply, AccountChangeEventsResponse.CREATOR);
		_reply.recycle();
		return _result;
	}

	@Override
	public final Bundle getAuthTokenForAccount(Account account,
			String scope, Bundle extras)
			throws RemoteException {

		Parcel _data = obtainRequestParcel();
        // Account, scope, extras is the wire order for code 5; the receiver reads the fields in
        // the same sequence.
        ParcelUtils.writeParcelable(_data, account);
        _data.writeString(scope);
        ParcelUtils.writeParcelable(_data, extras);

		Parcel _reply = transactForResult(5, _data);
		Bundle _result =
				ParcelUtils.readParcelable(_reply, Bundle.CREATOR);
		_reply.recycle();
		return _result;
    }
}
