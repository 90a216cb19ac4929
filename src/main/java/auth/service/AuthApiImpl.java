/*
 * Implements the work-account API by wrapping each call in an operation object and handing it to
 * GoogleApiClient.enqueue, which returns the PendingResult the caller waits on. Adding uses
 * StringRequestOperation, toggling the authenticator uses BooleanRequestOperation, and removing
 * uses AccountRequestOperation.
 */
package auth.service;

import android.accounts.Account;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.auth.account.WorkAccountApi;

import auth.account.Auth;

public final class AuthApiImpl implements WorkAccountApi {

	/**
	 * A single shared error status that both callback adapters return when the service reports
	 * failure.
	 */
	public static final Status ERROR = new Status(CommonStatusCodes.ERROR);

	public static Status getErrorStatus() {
		return ERROR;
	}

	@Override
	public final PendingResult<WorkAccountApi.AddAccountResult> addWorkAccount(GoogleApiClient client, String accountName) {
		return client.enqueue(new StringRequestOperation(this, Auth.API, client, accountName));
	} 
	
	@Override
	public final PendingResult<Result> setWorkAuthenticatorEnabledWithResult(GoogleApiClient client, boolean enabled) {
		return client.enqueue(new BooleanRequestOperation(this, Auth.API, client, enabled));
	}
	
	/**
	 * The PendingResult is dropped here, so the caller gets no success or failure signal.
	 */
	@Override
	public final void setWorkAuthenticatorEnabled(GoogleApiClient client, boolean enabled) {
		setWorkAuthenticatorEnabledWithResult(client, enabled);
	}
		
	@Override
	public final PendingResult<Result> removeWorkAccount(GoogleApiClient client, Account account) {
		return client.enqueue(new AccountRequestOperation(this, Auth.API, client, account));
	}
}
