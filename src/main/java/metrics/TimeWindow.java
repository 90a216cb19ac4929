/*
 * Immutable time span of start and end milliseconds, tagged 1 and 2, built through Builder with
 * both defaulting to 0.
 */
package metrics;

public final class TimeWindow {
    public static final TimeWindow DEFAULT = new Builder().build();
    public final long startMs;
    public final long endMs;

    public TimeWindow(long startMs, long endMs) {
        this.startMs = startMs;
        this.endMs = endMs;
    }

    public static TimeWindow getDefaultInstance() {
        return DEFAULT;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * getEndMs comes first in the file but carries tag 2; the annotation, not member order, sets
     * the number.
     */
    @com.google.firebase.encoders.proto.Protobuf(tag = 2)
    public long getEndMs() {
        return endMs;
    }

    @com.google.firebase.encoders.proto.Protobuf(tag = 1)
    public long getStartMs() {
        return startMs;
    }

    public static final class Builder {
        public long startMs = 0L;
        public long endMs = 0L;

        /**
         * The longs are copied by value, so one builder can produce several independent windows.
         */
        public TimeWindow build() {
            return new TimeWindow(startMs, endMs);
        }

        public Builder setEndMs(long endMs) {
            this.endMs = endMs;
            return this;
        }

        public Builder setStartMs(long startMs) {
            this.startMs = startMs;
            return this;
        }
    }
}
