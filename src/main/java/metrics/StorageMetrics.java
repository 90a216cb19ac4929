/*
 * Immutable pair of cache sizes, current (tag 1) and maximum (tag 2), built through Builder with
 * both defaulting to 0.
 */
package metrics;

public final class StorageMetrics {
    /**
     * Both sizes are 0; as with the other metrics classes, DEFAULT comes from a fresh Builder.
     */
    public static final StorageMetrics DEFAULT = new Builder().build();
    public final long currentCacheSize;
    public final long maxCacheSize;

    public StorageMetrics(long currentCacheSize, long maxCacheSize) {
        this.currentCacheSize = currentCacheSize;
        this.maxCacheSize = maxCacheSize;
    }

    public static StorageMetrics getDefaultInstance() {
        return DEFAULT;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * The tags, not the declaration order, decide how the fields are numbered on the wire.
     */
    @com.google.firebase.encoders.proto.Protobuf(tag = 1)
    public long getCurrentCacheSize() {
        return currentCacheSize;
    }

    @com.google.firebase.encoders.proto.Protobuf(tag = 2)
    public long getMaxCacheSize() {
        return maxCacheSize;
    }

    public static final class Builder {
        public long currentCacheSize = 0L;
        public long maxCacheSize = 0L;

        /**
         * build copies the two longs by value, so later setter calls on the builder do not change
         * instances already built.
         */
        public StorageMetrics build() {
            return new StorageMetrics(currentCacheSize, maxCacheSize);
        }

        public Builder setCurrentCacheSize(long currentCacheSize) {
            this.currentCacheSize = currentCacheSize;
            return this;
        }

        public Builder setMaxCacheSize(long maxCacheSize) {
            this.maxCacheSize = maxCacheSize;
            return this;
        }
    }
}
