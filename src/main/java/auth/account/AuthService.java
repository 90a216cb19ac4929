package auth.account;

import android.accounts.Account;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The work-account service in Play services. Answers to getAccountForName and setAccount come back
 * on the given callbacks; setEnabled has no answer.
 */
public interface AuthService extends IInterface {

	String DESCRIPTOR = "com.google.android.gms.auth.account.IWorkAccountService";

	void setEnabled(boolean enabled) throws RemoteException;

	void getAccountForName(AuthCallbacks callbacks, String accountName) throws RemoteException;

	void setAccount(AuthCallbacks callbacks, Account account) throws RemoteException;
}
