/*
 * Default callbacks that reject both result kinds with UnsupportedOperationException; each adapter
 * overrides only the one its request produces.
 */
package auth.service;

import android.accounts.Account;

import auth.account.AuthCallbacks;

public class BaseAuthCallbacks extends AuthCallbacks {
	@Override
	public void onBooleanResult(boolean b) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void onAccountResult(Account account) {
		throw new UnsupportedOperationException();
	}
}
