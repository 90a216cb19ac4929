package app.rules;

public interface MetadataMapOrBuilder extends
    gf.k2_2 {

  /**
   * @return The id.
   */
  String getId();
  /**
   * @return The bytes for id.
   */
  gf.v_2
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
