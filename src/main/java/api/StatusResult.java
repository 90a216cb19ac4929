/*
 * Pairs a non-null Status with a separate success flag and compares instances by value on both.
 */
package api;

import com.google.android.gms.common.api.Result;

import com.google.android.gms.common.annotation.KeepForSdk;
import androidx.annotation.Keep;
import com.google.android.gms.common.internal.Preconditions;

import com.google.android.gms.common.api.Status;

@KeepForSdk
public class StatusResult implements Result {
    public final Status status;
    public final boolean success;

    @KeepForSdk
    @Keep
    public StatusResult(Status status, boolean success) {
        // A null status throws NullPointerException with this message at construction.
        this.status = Preconditions.checkNotNull(status, "Status must not be null");
        this.success = success;
    }

    @Override
    @KeepForSdk
    public Status getStatus() {
        return this.status;
    }

    @KeepForSdk
    public boolean isSuccess() {
        return this.success;
    }

    @Override
    @KeepForSdk
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here.
        if (!(object instanceof StatusResult)) {
            return false;
        }
        StatusResult statusResult = (StatusResult)object;
        return this.status.equals(statusResult.status) && this.success == statusResult.success;
    }

    @Override
    @KeepForSdk
    public final int hashCode() {
        // 527 is 17 times 31. A status hashing to 0 with success true gives 527 * 31 + 1 = 16338.
        // Equal objects hash alike because both methods use the same two fields.
        return (527 + this.status.hashCode()) * 31 + (this.success ? 1 : 0);
    }
}
