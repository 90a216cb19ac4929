package auth.service;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.api.Api;
import api.ApiClient;
import com.google.android.gms.common.api.Result;
import auth.account.AuthService;

public final class BooleanRequestOperation extends com.google.android.gms.common.api.internal.b_2.a_2 {

	public final boolean enabled;

	public BooleanRequestOperation(AuthApiImpl apiImpl, Api api, ApiClient client, boolean enabled) {
		super(api, client);
		this.enabled = enabled;
	}

	@Override
	public final Result l(Status status) {
		return (new StatusResult(status));
	}

	/**
	 * Calls setEnabled on the service, then passes a StatusResult with Status.I to b without
	 * waiting for any reply. A RemoteException skips that step.
	 */
	@Override
	public final void z(Api.AnyClient client) throws RemoteException {
		((AuthService) ((AuthClientImpl) client).getService()).setEnabled(enabled);
		b(new StatusResult(Status.I));
	}
}
