/*
 * Immutable metrics message holding a time window, per-log-source metrics, global metrics and an
 * app namespace. Protobuf annotations fix the wire tags 1 to 4. Encodable annotations name fields
 * or exclude the OrDefault getters, which replace a null message field with its default instance.
 * Builder assembles instances, and MetricsEncoder does the byte encoding.
 */
package metrics;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import serialization.MetricsEncoder;

public final class ClientMetrics {
    /**
     * Built from Builder defaults: a null window, null global metrics, an empty list and an empty
     * namespace.
     */
    public static final ClientMetrics DEFAULT_INSTANCE = new Builder().build();
    public final TimeWindow window;
    public final List<LogSourceMetrics> logSourceMetrics;
    public final GlobalMetrics globalMetrics;
    public final String appNamespace;

    /**
     * The arguments are stored as given, so whether the list is immutable depends on the caller;
     * build passes an unmodifiable view.
     */
    public ClientMetrics(TimeWindow window, List<LogSourceMetrics> logSourceMetrics, GlobalMetrics globalMetrics, String appNamespace) {
        this.window = window;
        this.logSourceMetrics = logSourceMetrics;
        this.globalMetrics = globalMetrics;
        this.appNamespace = appNamespace;
    }

    public static ClientMetrics getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Tag 4 carries no Encodable.Field name, unlike the other three encoded getters.
     */
    @com.google.firebase.encoders.proto.Protobuf(tag = 4)
    public String getAppNamespace() {
        return appNamespace;
    }

    @com.google.firebase.encoders.annotations.Encodable.Ignore
    public GlobalMetrics getGlobalMetricsOrDefault() {
        return globalMetrics == null ? GlobalMetrics.getDefaultInstance() : globalMetrics;
    }

    @com.google.firebase.encoders.annotations.Encodable.Field(name = "globalMetrics")
    @com.google.firebase.encoders.proto.Protobuf(tag = 3)
    public GlobalMetrics getGlobalMetrics() {
        return globalMetrics;
    }

    @com.google.firebase.encoders.annotations.Encodable.Field(name = "logSourceMetrics")
    @com.google.firebase.encoders.proto.Protobuf(tag = 2)
    public List<LogSourceMetrics> getLogSourceMetricsList() {
        return logSourceMetrics;
    }

    @com.google.firebase.encoders.annotations.Encodable.Ignore
    public TimeWindow getWindowOrDefault() {
        return window == null ? TimeWindow.getDefaultInstance() : window;
    }

    @com.google.firebase.encoders.annotations.Encodable.Field(name = "window")
    @com.google.firebase.encoders.proto.Protobuf(tag = 1)
    public TimeWindow getWindow() {
        return window;
    }

    public byte[] toByteArray() {
        return MetricsEncoder.encodeToByteArray(this);
    }

    public void writeTo(OutputStream output) throws IOException {
        MetricsEncoder.encodeTo(this, output);
    }

    public static final class Builder {
        public TimeWindow window = null;
        public List<LogSourceMetrics> logSourceMetrics = new ArrayList<>();
        public GlobalMetrics globalMetrics = null;
        public String appNamespace = "";

        public Builder addLogSourceMetrics(LogSourceMetrics logSourceMetrics) {
            this.logSourceMetrics.add(logSourceMetrics);
            return this;
        }

        public ClientMetrics build() {
            // unmodifiableList wraps rather than copies, so an addLogSourceMetrics call on the
            // same builder after build shows up in the list of the instance already built.
            return new ClientMetrics(window, Collections.unmodifiableList(logSourceMetrics), globalMetrics, appNamespace);
        }

        public Builder setAppNamespace(String appNamespace) {
            this.appNamespace = appNamespace;
            return this;
        }

        public Builder setGlobalMetrics(GlobalMetrics globalMetrics) {
            this.globalMetrics = globalMetrics;
            return this;
        }

        /**
         * The given list replaces the builder's own, and later addLogSourceMetrics calls write
         * into it. If that list is unmodifiable, those calls throw UnsupportedOperationException.
         */
        public Builder setLogSourceMetricsList(List<LogSourceMetrics> logSourceMetrics) {
            this.logSourceMetrics = logSourceMetrics;
            return this;
        }

        public Builder setWindow(TimeWindow window) {
            this.window = window;
            return this;
        }
    }
}
