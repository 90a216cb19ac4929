package auth.service;

import android.accounts.Account;

import com.google.android.gms.common.api.Status;

import api.ApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import auth.account.Auth;
import auth.account.AuthApi;

/**
 * Each call wraps its arguments in an operation and passes it to client.enqueue. The service call
 * runs inside that operation.
 */
public final class AuthApiImpl implements AuthApi {

	/**
	 * The callback adapters report this status when the service returns no account or false.
	 */
	public static final Status CANCELED = new Status(13);

	public static Status getCanceledStatus() {
		return CANCELED;
	}

	@Override
	public final PendingResult<AuthApi.AuthResult> getAccountForName(ApiClient client, String accountName) {
		return client.enqueue(new StringRequestOperation(this, Auth.API, client, accountName));
	} 
	
	@Override
	public final PendingResult<Result> setEnabled(ApiClient client, boolean enabled) {
		return client.enqueue(new BooleanRequestOperation(this, Auth.API, client, enabled));
	}
	
	/**
	 * The PendingResult is discarded, so the caller cannot learn whether the change took effect.
	 */
	@Override
	public final void setEnabledWithoutResult(ApiClient client, boolean enabled) {
		setEnabled(client, enabled);
	}
		
	@Override
	public final PendingResult<Result> setAccount(ApiClient client, Account account) {
		return client.enqueue(new AccountRequestOperation(this, Auth.API, client, account));
	}
}
