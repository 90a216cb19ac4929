package auth.service;

import android.accounts.Account;

import com.google.android.gms.common.api.Status;

public final class AccountCallbackAdapter extends BaseAuthCallbacks {

	public final StringRequestOperation operation;

	public AccountCallbackAdapter(StringRequestOperation operation) {
		this.operation = operation;
	}

	/**
	 * A null account maps to the ERROR status with no account. Any other account is paired with
	 * Status.RESULT_SUCCESS.
	 */
	@Override
	public final void onAccountResult(Account account) {
		operation.setResult(
				account != null ?
						new AccountResult(Status.RESULT_SUCCESS, account)
						: new AccountResult(AuthApiImpl.getErrorStatus(), null));
	}
}
