package app.timing;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.concurrent.TimeUnit;

import com.google.android.gms.common.util.VisibleForTesting;

/**
 * Pairs a wall-clock reading in microseconds with a monotonic reading in nanoseconds taken at the
 * same moment.
 */
public class Timestamp implements Parcelable {
    public long wallTimeMicros;
    public long monotonicNanos;

    /**
     * Returns the current wall time in microseconds, computed as this
     * Timestamp's wall time plus the monotonic time elapsed since it was taken.
     */
    public long currentWallTimeMicros() {
        // Example: a wall time of 5,000,000 µs with 2,500,000 ns elapsed gives 5,002,500 µs.
        return wallTimeMicros + elapsedMicros();
    }

    /**
     * Returns elapsed microseconds in monotonic clock since this Timestamp's
     * creation.
     *
     * @see #monotonicNanos
     */
    public long elapsedMicros() {
        // This cannot go backwards (unlike system clock).
        return TimeUnit.NANOSECONDS.toMicros(
                System.nanoTime() - monotonicNanos);
    }

    /**
     * Returns the number of microseconds between the {@code Timestamp} otherTs
     * and this one.
     */
    public long microsSince(@NonNull Timestamp otherTs) {
        // Positive when otherTs was taken later than this one; sub-microsecond remainders are
        // truncated.
        return TimeUnit.NANOSECONDS.toMicros(
                otherTs.monotonicNanos - monotonicNanos);
    }

    /**
     * Returns this Timestamp's monotonic clock reading in microseconds.
     */
    @VisibleForTesting
    public long monotonicMicros() {
        return TimeUnit.NANOSECONDS.toMicros(monotonicNanos);
    }

    /**
     * Returns the wall time of this Timestamp in microseconds.
     */
    public long getWallTimeMicros() {
        return wallTimeMicros;
    }

    public Timestamp() {
        // Wall time has only millisecond precision, so 1,234 ms becomes 1,234,000 µs.
        wallTimeMicros = TimeUnit.MILLISECONDS.toMicros(
                System.currentTimeMillis());
        monotonicNanos = System.nanoTime();
    }

    /**
     * Creates a Timestamp whose monotonic time is derived from the given
     * wall time in microseconds.
     */
    @VisibleForTesting
    public Timestamp(long currentTimeMicros) {
        wallTimeMicros = currentTimeMicros;

        // Both fields come from the same value, so 7 µs becomes 7,000 ns.
        monotonicNanos = TimeUnit.MICROSECONDS.toNanos(currentTimeMicros);
    }

    /**
     * Creates a Timestamp from a wall time in microseconds and a monotonic
     * time in nanoseconds.
     */
    @VisibleForTesting
    public Timestamp(long currentTimeMicros, long monotonicTimeNanos) {
        wallTimeMicros = currentTimeMicros;
        monotonicNanos = monotonicTimeNanos;
    }

    /**
     * {@link Parcelable#describeContents} implementation.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * {@link Parcelable#writeToParcel} implementation.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Timestamp(Parcel) must read in this same order: wall time first, then monotonic time.
        parcel.writeLong(wallTimeMicros);
        parcel.writeLong(monotonicNanos);
    }

    /**
     * Creates Timestamps from a {@link Parcel}.
     */
    public static final Creator<Timestamp> CREATOR = new Creator<Timestamp>() {
        @Override
        public Timestamp createFromParcel(final Parcel parcel) {
            return new Timestamp(parcel);
        }

        @Override
        public Timestamp[] newArray(final int i) {
            return new Timestamp[i];
        }
    };

    /**
     * Sets this Timestamp to the current wall and monotonic time.
     */
    public void reset() {
        wallTimeMicros = TimeUnit.MILLISECONDS.toMicros(
                System.currentTimeMillis());

        monotonicNanos = System.nanoTime();
    }

    public Timestamp(Parcel parcel) {
        this.wallTimeMicros = parcel.readLong();
        this.monotonicNanos = parcel.readLong();
    }
}
