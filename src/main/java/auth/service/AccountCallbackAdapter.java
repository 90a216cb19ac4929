package auth.service;

import android.accounts.Account;

import com.google.android.gms.common.api.Status;

public final class AccountCallbackAdapter extends BaseAuthCallbacks {

	public final StringRequestOperation operation;

	public AccountCallbackAdapter(StringRequestOperation operation) {
		this.operation = operation;
	}

	/**
	 * A null account maps to the CANCELED status with no account. Any other account is paired with
	 * Status.I.
	 */
	@Override
	public final void onAccountResult(Account account) {
		operation.b(
				account != null ?
						new AccountResult(Status.I, account)
						: new AccountResult(AuthApiImpl.getCanceledStatus(), null));
	}
}
