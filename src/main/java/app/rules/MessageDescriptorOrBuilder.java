package app.rules;

public interface MessageDescriptorOrBuilder extends
    gf.k2_2 {

  /**
   * @return The name.
   */
  String getName();
  /**
   * @return The bytes for name.
   */
  gf.v_2
      getNameBytes();

  /**
   * @return The fullName.
   */
  String getFullName();
  /**
   * @return The bytes for fullName.
   */
  gf.v_2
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
  gf.v_2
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
  gf.v_2
      getJsonNameBytes();

  /**
   * @return The extendee.
   */
  String getExtendee();
  /**
   * @return The bytes for extendee.
   */
  gf.v_2
      getExtendeeBytes();

  /**
   * @return The defaultValue.
   */
  String getDefaultValue();
  /**
   * @return The bytes for defaultValue.
   */
  gf.v_2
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
  gf.v_2
      getOneofNameBytes();

  /**
   * @return The typeName.
   */
  String getTypeName();
  /**
   * @return The bytes for typeName.
   */
  gf.v_2
      getTypeNameBytes();
}
