package auth.service;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.api.Result;

public final class BooleanRequestOperation extends BaseImplementation.ApiMethodImpl {

	public final boolean enabled;

	public BooleanRequestOperation(AuthApiImpl apiImpl, Api api, GoogleApiClient client, boolean enabled) {
		super(api, client);
		this.enabled = enabled;
	}

	@Override
	public final Result createFailedResult(Status status) {
		return (new StatusResult(status));
	}

	/**
	 * Calls setEnabled on the service, then passes a StatusResult with Status.RESULT_SUCCESS to setResult without
	 * waiting for any reply. A RemoteException skips that step.
	 */
	@Override
	public final void doExecute(Api.AnyClient client) throws RemoteException {
		((AuthClientImpl) client).getService().setEnabled(enabled);
		setResult(new StatusResult(Status.RESULT_SUCCESS));
	}
}
