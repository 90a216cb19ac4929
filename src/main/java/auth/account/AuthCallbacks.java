/*
 * Turns incoming binder transactions into calls on the two abstract result methods, which a
 * subclass implements to receive the service's answers.
 */
package auth.account;

import android.accounts.Account;
import android.os.Parcel;
import android.os.RemoteException;

import auth.service.ParcelUtils;
import auth.service.RemoteStub;

/**
 * Receives the work-account service's answers: code 1 carries the added account (or null), code 2
 * whether the account was removed.
 */
public abstract class AuthCallbacks extends RemoteStub {

	public static final String DESCRIPTOR = "com.google.android.gms.auth.account.IWorkAccountCallback";

	public AuthCallbacks() {
		super(DESCRIPTOR);
	}

	public abstract void onAccountResult(Account account);

	public abstract void onBooleanResult(boolean result);

	@Override
	public boolean handleCustomTransaction(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException {
		switch (code) {
			case 1:
				// The account comes behind ParcelUtils' null flag, so a 0 flag hands
				// onAccountResult null.
				onAccountResult(ParcelUtils.readParcelable(data, Account.CREATOR));
				break;
			case 2:
				onBooleanResult(data.readInt() != 0);
				break;
			default:
				// Any other code returns false with no reply written.
				return false;
		}
		reply.writeNoException();
		return true;
	}
}
