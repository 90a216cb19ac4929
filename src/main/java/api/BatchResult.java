/*
 * Result of a batch: an overall Status plus the batched PendingResults, read back one at a time
 * through the BatchToken returned when each was added.
 */
package api;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;

import com.google.android.gms.common.internal.Preconditions;

import com.google.android.gms.common.api.Status;

import java.util.concurrent.TimeUnit;

public final class BatchResult implements Result {
    public final Status status;
    public final PendingResult<?>[] results;

    public BatchResult(Status status, PendingResult<?>[] results) {
        this.status = status;
        this.results = results;
    }

    @Override
    public final Status getStatus() {
        return this.status;
    }

    public final <R extends Result> R getResult(BatchToken<R> batchToken) {
        // A token whose index is not below the array length, such as index 3 in a batch of 3,
        // fails with IllegalArgumentException.
        Preconditions.checkArgument(batchToken.index < this.results.length, "The result token does not belong to this batch");
        // The zero timeout means the call does not wait for an item that is still pending. The
        // cast to R relies on the token's type parameter.
        return (R) this.results[batchToken.index].await(0L, TimeUnit.MILLISECONDS);
    }
}
