package auth.service;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.api.Result;

/**
 * Holds only a status. BooleanRequestOperation uses it both in createFailedResult and for its immediate reply.
 */
public final class StatusResult implements Result {

	public final Status status;
	
	public StatusResult(Status status) {
		this.status = status;
	}
	
	@Override
	public final Status getStatus() {
		return status;
	}
}
