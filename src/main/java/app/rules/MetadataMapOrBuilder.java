package app.rules;

public interface MetadataMapOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * @return The id.
   */
  String getId();
  /**
   * @return The bytes for id.
   */
  com.google.protobuf.ByteString
      getIdBytes();

  int getMetadataCount();
  boolean containsMetadata(
      String key);
  /**
   * Use {@link #getMetadataMap()} instead.
   */
  @Deprecated
  java.util.Map<String, String>
  getMetadata();
  java.util.Map<String, String>
  getMetadataMap();

String getMetadataOrDefault(
      String key,
String defaultValue);

  String getMetadataOrThrow(
      String key);
}
