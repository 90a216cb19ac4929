/*
 * Combines several PendingResults into one BasePendingResult whose result is a BatchResult over
 * the same array. The Builder hands out a BatchToken for each added result. The constructor copies
 * the list into an array in that order and registers a BatchResultCallback bound to this batch on
 * each item. cancel reaches every item.
 */
package api;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.ArrayList;
import java.util.List;

public final class BatchPendingResult extends BasePendingResult<BatchResult> {
    public boolean canceled;
    public boolean failed;
    public final Object lock = new Object();
    // Number of batched results that have not completed yet.
    public int remaining;
    public final PendingResult<?>[] pendingResults;

    public BatchPendingResult(List<PendingResult<?>> pendingResults, GoogleApiClient apiClient) {
        super(apiClient);
        this.remaining = pendingResults.size();
        this.pendingResults = new PendingResult[this.remaining];
        // With no items, no listener is ever registered, so the batch completes here at once with
        // RESULT_SUCCESS and an empty array.
        if (pendingResults.isEmpty()) {
            this.setResult(new BatchResult(Status.RESULT_SUCCESS, this.pendingResults));
            return;
        }
        int i = 0;
        while (i < pendingResults.size()) {
            PendingResult<?> pendingResult = pendingResults.get(i);
            this.pendingResults[i] = pendingResult;
            pendingResult.addStatusListener(new BatchResultCallback(this));
            ++i;
        }
    }

    public static final class Builder {
        public List<PendingResult<?>> pendingResults = new ArrayList<PendingResult<?>>();
        public GoogleApiClient client;

        public Builder(GoogleApiClient client) {
            this.client = client;
        }

        public final <R extends Result> BatchToken<R> addPendingResult(PendingResult<R> pendingResult) {
            // The index is taken before the add, so it equals the slot the result gets in the
            // constructor's array. For example, the third result added gets token index 2.
            BatchToken<R> batchToken = new BatchToken<R>(this.pendingResults.size());
            this.pendingResults.add(pendingResult);
            return batchToken;
        }

        public final BatchPendingResult build() {
            return new BatchPendingResult(this.pendingResults, this.client);
        }
    }


    @Override
    public final void cancel() {
        // The batch itself is cancelled first, then each item in array order.
        super.cancel();
        for (PendingResult pendingResult : this.pendingResults) {
            pendingResult.cancel();
        }
    }

    @Override
    public final BatchResult createFailedResult(Status status) {
        // A failed batch keeps the item array, so tokens still index into it.
        return new BatchResult(status, this.pendingResults);
    }
}
