package auth.service;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.api.Result;

/**
 * A result that carries only a {@link Status}.
 */
public final class StatusOnlyResult implements Result {
    /**
     * Produced by AccountRequestOperation and BooleanCallbackAdapter, and never carries an
     * account.
     */
    public final Status status;

    public StatusOnlyResult(Status status) {
        this.status = status;
    }

    @Override
    public final Status getStatus() {
        return status;
    }
}
