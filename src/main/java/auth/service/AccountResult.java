package auth.service;

import android.accounts.Account;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.auth.account.WorkAccountApi;

/**
 * In the shown code, account is set only together with Status.RESULT_SUCCESS. It is null when built by createFailedResult or on
 * the ERROR path.
 */
public final class AccountResult implements WorkAccountApi.AddAccountResult {

	public final Status status;

	public final Account account;

	public AccountResult(Status status, Account account) {
		this.status = status;
		this.account = account;
	}

	@Override
	public final Status getStatus() {
		return status;
	}

	@Override
	public final Account getAccount() {
		return account;
	}
}
