/*
 * Holds an amount counted over count periods of a TimeUnit and converts that into a rate per
 * second.
 */
package app.timing;

import java.util.concurrent.TimeUnit;

public class TimeRate {
    public long amount;
    public long count;
    public TimeUnit unit;

    public TimeRate(long amount, long count, TimeUnit unit) {
        this.amount = amount;
        this.count = count;
        this.unit = unit;
    }

    /**
     * Returns {@link #amount} per second over a period of {@link #count} {@link #unit}s.
     */
    public double ratePerSecond() {
        // Sub-second units multiply the per-unit rate by units per second: amount 50 over 500
        // MILLISECONDS gives 0.1 × 1000 = 100.0. Other units divide by the whole period in
        // seconds: 120 over 2 MINUTES gives 120 / 120 = 1.0. A zero count gives Infinity or NaN
        // under double division.
        switch (unit) {
            case NANOSECONDS:
                return ((double) amount / (double) count) * TimeUnit.SECONDS.toNanos(1L);
            case MICROSECONDS:
                return ((double) amount / (double) count) * TimeUnit.SECONDS.toMicros(1L);
            case MILLISECONDS:
                return ((double) amount / (double) count) * TimeUnit.SECONDS.toMillis(1L);
            default:
                return ((double) amount / (double) unit.toSeconds(count));
        }
    }
}
