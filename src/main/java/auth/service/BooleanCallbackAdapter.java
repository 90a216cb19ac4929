package auth.service;

import com.google.android.gms.common.api.Status;

public final class BooleanCallbackAdapter extends BaseAuthCallbacks {

	public final AccountRequestOperation operation;

	public BooleanCallbackAdapter(AccountRequestOperation operation) {
		this.operation = operation;
	}

	/**
	 * false maps to the ERROR status and true maps to Status.RESULT_SUCCESS. No other failure detail is
	 * carried.
	 */
	@Override
	public final void onBooleanResult(boolean success) {
		operation.setResult(
				success ? new StatusOnlyResult(Status.RESULT_SUCCESS) :
						new StatusOnlyResult(AuthApiImpl.getErrorStatus())
		);
	}
}
