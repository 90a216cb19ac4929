/*
 * Looks up an account by name as a queued API call created by AuthApiImpl.addWorkAccount.
 * doExecute calls the service's getAccountForName with an AccountCallbackAdapter, which later
 * completes this operation with an AccountResult.
 */
package auth.service;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.api.Result;

public final class StringRequestOperation
		extends BaseImplementation.ApiMethodImpl {

	public final String accountName;

	public StringRequestOperation(AuthApiImpl apiImpl, Api api,
			GoogleApiClient client, String accountName) {

		super(api, client);
		this.accountName = accountName;
	}

	/**
	 * A failure before any reply gives an AccountResult with the given status and no account.
	 */
	@Override
	public final Result createFailedResult(Status status) {
		return (new AccountResult(status, null));
	}

	@Override
	public final void doExecute(Api.AnyClient client) throws RemoteException {
		((AuthClientImpl) client).getService()
			.getAccountForName(
				new AccountCallbackAdapter(this), accountName);
	}
}
