package app.rules;

public interface NamesOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * @return A list containing the name.
   */
  java.util.List<String>
      getNameList();
  /**
   * @return The count of name.
   */
  int getNameCount();
  /**
   * @param index The index of the element to return.
   * @return The name at the given index.
   */
  String getName(int index);
  /**
   * @param index The index of the value to return.
   * @return The bytes of the name at the given index.
   */
  com.google.protobuf.ByteString
      getNameBytes(int index);

  /**
   * @return A list containing the dependency.
   */
  java.util.List<String>
      getDependencyList();
  /**
   * @return The count of dependency.
   */
  int getDependencyCount();
  /**
   * @param index The index of the element to return.
   * @return The dependency at the given index.
   */
  String getDependency(int index);
  /**
   * @param index The index of the value to return.
   * @return The bytes of the dependency at the given index.
   */
  com.google.protobuf.ByteString
      getDependencyBytes(int index);

  /**
   * @return A list containing the option.
   */
  java.util.List<String>
      getOptionList();
  /**
   * @return The count of option.
   */
  int getOptionCount();
  /**
   * @param index The index of the element to return.
   * @return The option at the given index.
   */
  String getOption(int index);
  /**
   * @param index The index of the value to return.
   * @return The bytes of the option at the given index.
   */
  com.google.protobuf.ByteString
      getOptionBytes(int index);

  /**
   * @return A list containing the tag.
   */
  java.util.List<String>
      getTagList();
  /**
   * @return The count of tag.
   */
  int getTagCount();
  /**
   * @param index The index of the element to return.
   * @return The tag at the given index.
   */
  String getTag(int index);
  /**
   * @param index The index of the value to return.
   * @return The bytes of the tag at the given index.
   */
  com.google.protobuf.ByteString
      getTagBytes(int index);

  /**
   * @return The description.
   */
  String getDescription();
  /**
   * @return The bytes for description.
   */
  com.google.protobuf.ByteString
      getDescriptionBytes();
}
