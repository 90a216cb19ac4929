package proto.sample;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface SampleOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * @return The label.
   */
  String getLabel();
  /**
   * @return The bytes for label.
   */
  ByteString
      getLabelBytes();

  /**
   * @return The size.
   */
  int getSize();

  /**
   * @return A list containing the tag.
   */
  List<String>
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
  ByteString
      getTagBytes(int index);

  /**
   * @return The title.
   */
  String getTitle();
  /**
   * @return The bytes for title.
   */
  ByteString
      getTitleBytes();

  /**
   * @return The description.
   */
  String getDescription();
  /**
   * @return The bytes for description.
   */
  ByteString
      getDescriptionBytes();

  /**
   * @return A list containing the name.
   */
  List<String>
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
  ByteString
      getNameBytes(int index);

  /**
   * @return The host.
   */
  String getHost();
  /**
   * @return The bytes for host.
   */
  ByteString
      getHostBytes();

  /**
   * @return The type.
   */
  String getType();
  /**
   * @return The bytes for type.
   */
  ByteString
      getTypeBytes();

  /**
   * @return The unit.
   */
  String getUnit();
  /**
   * @return The bytes for unit.
   */
  ByteString
      getUnitBytes();

  /**
   * @return The key.
   */
  String getKey();
  /**
   * @return The bytes for key.
   */
  ByteString
      getKeyBytes();

  /**
   * @return The value.
   */
  String getValue();
  /**
   * @return The bytes for value.
   */
  ByteString
      getValueBytes();
}
