/*
 * Immutable record of how many events were dropped and why, encoded with tags 1 and 3. Reason is a
 * ProtoEnum, and its explicit numbers are what get encoded.
 */
package metrics;

public final class LogEventDropped {
    public static final LogEventDropped DEFAULT = new Builder().build();
    public final long eventsDropped;
    public final Reason reason;

    public LogEventDropped(long eventsDropped, Reason reason) {
        this.eventsDropped = eventsDropped;
        this.reason = reason;
    }

    public static LogEventDropped getDefaultInstance() {
        return DEFAULT;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @com.google.firebase.encoders.proto.Protobuf(tag = 1)
    public long getEventsDropped() {
        return eventsDropped;
    }

    /**
     * Tags are set explicitly and need not run in sequence; this class uses 1 and 3.
     */
    @com.google.firebase.encoders.proto.Protobuf(tag = 3)
    public Reason getReason() {
        return reason;
    }

    public enum Reason implements com.google.firebase.encoders.proto.ProtoEnum {
        REASON_UNKNOWN(0),
        MESSAGE_TOO_OLD(1),
        CACHE_FULL(2),
        PAYLOAD_TOO_BIG(3),
        MAX_RETRIES_REACHED(4),
        INVALID_PAYLOD(5),
        SERVER_ERROR(6);

        /**
         * Each constant's encoded number is fixed, so reordering the constants leaves the numbers
         * unchanged. REASON_UNKNOWN is 0, which matches the builder default.
         */
        public final int number;

        Reason(int number) {
            this.number = number;
        }

        @Override
        public int getNumber() {
            return number;
        }
    }

    public static final class Builder {
        /**
         * These defaults give zero events with REASON_UNKNOWN, which is what DEFAULT holds.
         */
        public long eventsDropped = 0L;
        public Reason reason = Reason.REASON_UNKNOWN;

        public LogEventDropped build() {
            return new LogEventDropped(eventsDropped, reason);
        }

        public Builder setEventsDropped(long eventsDropped) {
            this.eventsDropped = eventsDropped;
            return this;
        }

        public Builder setReason(Reason reason) {
            this.reason = reason;
            return this;
        }
    }
}
