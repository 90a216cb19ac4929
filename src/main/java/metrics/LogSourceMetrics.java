/*
 * Immutable metrics for one named log source: its name (tag 1) and a list of LogEventDropped
 * entries (tag 2). Instances are assembled through Builder, and DEFAULT holds an empty name and an
 * empty list.
 */
package metrics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LogSourceMetrics {
    public static final LogSourceMetrics DEFAULT = new Builder().build();
    public final String logSource;
    public final List<LogEventDropped> logEventDroppedList;

    public LogSourceMetrics(String logSource, List<LogEventDropped> logEventDroppedList) {
        this.logSource = logSource;
        this.logEventDroppedList = logEventDroppedList;
    }

    public static LogSourceMetrics getDefaultInstance() {
        return DEFAULT;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * The encoder field name is the singular "logEventDropped", unlike the getter name.
     */
    @com.google.firebase.encoders.annotations.Encodable.Field(name = "logEventDropped")
    @com.google.firebase.encoders.proto.Protobuf(tag = 2)
    public List<LogEventDropped> getLogEventDroppedList() {
        return logEventDroppedList;
    }

    @com.google.firebase.encoders.proto.Protobuf(tag = 1)
    public String getLogSource() {
        return logSource;
    }

    public static final class Builder {
        public String logSource = "";
        public List<LogEventDropped> logEventDroppedList = new ArrayList<>();

        public Builder addLogEventDropped(LogEventDropped logEventDroppedList) {
            this.logEventDroppedList.add(logEventDroppedList);
            return this;
        }

        public LogSourceMetrics build() {
            // The list is wrapped, not copied, so adding through the same builder after build
            // changes the list already handed out.
            return new LogSourceMetrics(logSource, Collections.unmodifiableList(logEventDroppedList));
        }

        /**
         * Replaces the builder's list, so addLogEventDropped then writes into the caller's list.
         * If that list is unmodifiable, those calls throw UnsupportedOperationException.
         */
        public Builder setLogEventDroppedList(List<LogEventDropped> logEventDroppedList) {
            this.logEventDroppedList = logEventDroppedList;
            return this;
        }

        public Builder setLogSource(String logSource) {
            this.logSource = logSource;
            return this;
        }
    }
}
