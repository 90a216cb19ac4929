package app.rules;

import com.google.protobuf.DescriptorProtos.FieldDescriptorProto;
import com.google.protobuf.DescriptorProtos.MessageOptions;

public interface MessageDescriptorOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * @return The name.
   */
  String getName();
  /**
   * @return The bytes for name.
   */
  com.google.protobuf.ByteString
      getNameBytes();

  /**
   * @return The fullName.
   */
  String getFullName();
  /**
   * @return The bytes for fullName.
   */
  com.google.protobuf.ByteString
      getFullNameBytes();

  java.util.List<FieldDescriptorProto> 
      getFieldList();
  FieldDescriptorProto getField(int index);
  int getFieldCount();

  /**
   * @return The package.
   */
  String getPackage();
  /**
   * @return The bytes for package.
   */
  com.google.protobuf.ByteString
      getPackageBytes();

  /**
   * @return Whether the options field is set.
   */
  boolean hasOptions();
  /**
   * @return The options.
   */
  MessageOptions getOptions();

  /**
   * @return The jsonName.
   */
  String getJsonName();
  /**
   * @return The bytes for jsonName.
   */
  com.google.protobuf.ByteString
      getJsonNameBytes();

  /**
   * @return The extendee.
   */
  String getExtendee();
  /**
   * @return The bytes for extendee.
   */
  com.google.protobuf.ByteString
      getExtendeeBytes();

  /**
   * @return The defaultValue.
   */
  String getDefaultValue();
  /**
   * @return The bytes for defaultValue.
   */
  com.google.protobuf.ByteString
      getDefaultValueBytes();

  /**
   * @return The label.
   */
  FieldDescriptorProto.Label getLabel();

  /**
   * @return The oneofName.
   */
  String getOneofName();
  /**
   * @return The bytes for oneofName.
   */
  com.google.protobuf.ByteString
      getOneofNameBytes();

  /**
   * @return The typeName.
   */
  String getTypeName();
  /**
   * @return The bytes for typeName.
   */
  com.google.protobuf.ByteString
      getTypeNameBytes();
}
