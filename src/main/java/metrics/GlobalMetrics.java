/*
 * Immutable wrapper around an optional StorageMetrics, encoded with tag 1 and built through
 * Builder.
 */
package metrics;

public final class GlobalMetrics {
    /**
     * Holds null storage metrics, which getStorageMetricsOrDefault replaces with the
     * StorageMetrics default.
     */
    public static final GlobalMetrics DEFAULT = new Builder().build();
    public final StorageMetrics storageMetrics;

    public GlobalMetrics(StorageMetrics storageMetrics) {
        this.storageMetrics = storageMetrics;
    }

    public static GlobalMetrics getDefaultInstance() {
        return DEFAULT;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * The encoder skips this getter because of Ignore. It returns
     * StorageMetrics.getDefaultInstance() when the field is null, so its callers never see null.
     */
    @com.google.firebase.encoders.annotations.Encodable.Ignore
    public StorageMetrics getStorageMetricsOrDefault() {
        return storageMetrics == null ? StorageMetrics.getDefaultInstance() : storageMetrics;
    }

    @com.google.firebase.encoders.annotations.Encodable.Field(name = "storageMetrics")
    @com.google.firebase.encoders.proto.Protobuf(tag = 1)
    public StorageMetrics getStorageMetrics() {
        return storageMetrics;
    }

    public static final class Builder {
        public StorageMetrics storageMetrics = null;

        /**
         * Each build creates a new instance from the builder's current field.
         */
        public GlobalMetrics build() {
            return new GlobalMetrics(storageMetrics);
        }

        public Builder setStorageMetrics(StorageMetrics storageMetrics) {
            this.storageMetrics = storageMetrics;
            return this;
        }
    }
}
