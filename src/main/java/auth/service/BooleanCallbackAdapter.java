package auth.service;

import com.google.android.gms.common.api.Status;

public final class BooleanCallbackAdapter extends BaseAuthCallbacks {

	public final AccountRequestOperation operation;

	public BooleanCallbackAdapter(AccountRequestOperation operation) {
		this.operation = operation;
	}

	/**
	 * false maps to the CANCELED status and true maps to Status.I. No other failure detail is
	 * carried.
	 */
	@Override
	public final void onBooleanResult(boolean success) {
		operation.b(
				success ? new StatusOnlyResult(Status.I) :
						new StatusOnlyResult(AuthApiImpl.getCanceledStatus())
		);
	}
}
