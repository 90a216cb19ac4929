package api;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

/**
 * Listens on one member of a batch. Under the batch's lock it notes a failure or a cancellation,
 * counts the member done, and when the last member is done sets the batch's result: canceled if any
 * member was canceled, else an unknown error if any failed, else success.
 */
public final class BatchResultCallback implements PendingResult.StatusListener {
    public final BatchPendingResult batch;

    public BatchResultCallback(BatchPendingResult batch) {
        this.batch = batch;
    }

    @Override
    public void onComplete(Status status) {
        synchronized (batch.lock) {
            if (batch.isCanceled()) {
                return;
            }
            if (status.isCanceled()) {
                batch.canceled = true;
            } else if (!status.isSuccess()) {
                batch.failed = true;
            }
            batch.remaining--;
            if (batch.remaining == 0) {
                if (batch.canceled) {
                    batch.cancel();
                } else {
                    Status result = batch.failed ? new Status(CommonStatusCodes.ERROR) : Status.RESULT_SUCCESS;
                    batch.setResult(new BatchResult(result, batch.pendingResults));
                }
            }
        }
    }
}
