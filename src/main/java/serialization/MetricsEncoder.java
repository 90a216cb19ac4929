/*
 * Builds one ProtobufEncoder when the class loads, with an ObjectEncoder for each metrics class.
 * encodeToByteArray and encodeTo both go through that single encoder.
 */
package serialization;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.ProtobufEncoder;

import java.io.IOException;
import java.io.OutputStream;

import metrics.ClientMetrics;
import metrics.GlobalMetrics;
import metrics.LogEventDropped;
import metrics.LogSourceMetrics;
import metrics.StorageMetrics;
import metrics.TimeWindow;

/**
 * Writes {@link ClientMetrics} as protobuf. Each field goes out under the tag its getter carries
 * in {@code @Protobuf(tag = ...)} (that annotation is not kept at run time, so the tags are
 * listed here, one descriptor per annotated getter); unset fields (null, 0, "") are left out.
 */
public final class MetricsEncoder {
  /**
   * Nested values such as the window, the log source list and the global metrics are written by
   * their own registered encoders. Tags need not be consecutive: LogEventDropped writes
   * eventsDropped under 1 and reason under 3.
   */
  private static final ProtobufEncoder ENCODER = ProtobufEncoder.builder()
      .registerEncoder(ClientMetrics.class, (ObjectEncoder<ClientMetrics>) (value, context) -> context
          .add(field("window", 1), value.getWindow())
          .add(field("logSourceMetrics", 2), value.getLogSourceMetricsList())
          .add(field("globalMetrics", 3), value.getGlobalMetrics())
          .add(field("appNamespace", 4), value.getAppNamespace()))
      .registerEncoder(TimeWindow.class, (ObjectEncoder<TimeWindow>) (value, context) -> context
          .add(field("startMs", 1), value.getStartMs())
          .add(field("endMs", 2), value.getEndMs()))
      .registerEncoder(LogSourceMetrics.class, (ObjectEncoder<LogSourceMetrics>) (value, context) -> context
          .add(field("logSource", 1), value.getLogSource())
          .add(field("logEventDropped", 2), value.getLogEventDroppedList()))
      .registerEncoder(LogEventDropped.class, (ObjectEncoder<LogEventDropped>) (value, context) -> context
          .add(field("eventsDropped", 1), value.getEventsDropped())
          .add(field("reason", 3), value.getReason()))
      .registerEncoder(GlobalMetrics.class, (ObjectEncoder<GlobalMetrics>) (value, context) -> context
          .add(field("storageMetrics", 1), value.getStorageMetrics()))
      .registerEncoder(StorageMetrics.class, (ObjectEncoder<StorageMetrics>) (value, context) -> context
          .add(field("currentCacheSize", 1), value.getCurrentCacheSize())
          .add(field("maxCacheSize", 2), value.getMaxCacheSize()))
      .build();

  /**
   * No instances; the class is used only through its static methods.
   */
  private MetricsEncoder() {
  }

  /**
   * The descriptor's AtProtobuf property carries the tag that goes on the wire; the name only
   * labels the field.
   */
  private static FieldDescriptor field(String name, int tag) {
    return FieldDescriptor.builder(name).withProperty(AtProtobuf.builder().tag(tag).build()).build();
  }

  /**
   * Returns the whole encoded message as a new byte array.
   */
  public static byte[] encodeToByteArray(ClientMetrics metrics) {
    return ENCODER.encode(metrics);
  }

  /**
   * Writes the same encoding into the caller's stream; an IOException from the stream passes to
   * the caller.
   */
  public static void encodeTo(ClientMetrics metrics, OutputStream output) throws IOException {
    ENCODER.encode(metrics, output);
  }
}
