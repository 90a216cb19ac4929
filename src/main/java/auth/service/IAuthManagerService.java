/*
 * Calls offered by the auth manager service. AuthManagerProxy implements them over binder, and
 * AuthManagerStub.asInterface chooses the local object or that proxy. Each method can throw
 * RemoteException when the transaction or the remote side fails.
 */
package auth.service;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.auth.AccountChangeEventsRequest;
import com.google.android.gms.auth.AccountChangeEventsResponse;

public interface IAuthManagerService extends IInterface {

	public abstract Bundle performAuthAction(String method, Bundle args)
			throws RemoteException;

	public abstract Bundle getAccountData(Account account)
			throws RemoteException;

	public abstract Bundle getPackageData(String packageName)
			throws RemoteException;

	AccountChangeEventsResponse fetchDetails(AccountChangeEventsRequest detailsRequest)
			throws RemoteException;

    Bundle getAuthTokenForAccount(
			Account account,
			String scope,
			Bundle extras
	) throws RemoteException;
}
