/*
 * Each call returns a new Timestamp that captures the current wall clock and monotonic clock.
 */
package app.timing;

import androidx.annotation.NonNull;

public class TimestampFactory {
    @NonNull
    public Timestamp createTimestamp() {
        return new Timestamp();
    }
}
