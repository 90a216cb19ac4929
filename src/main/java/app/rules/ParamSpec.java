package app.rules;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class ParamSpec extends GeneratedMessageLite<ParamSpec, ParamSpec.Builder>
    implements ParamSpecOrBuilder {

  public static final int NAME_FIELD_NUMBER = 1;
  private String name_ = "";

  public static final int TYPE_FIELD_NUMBER = 2;
  private int type_;

  public static final int DESCRIPTION_FIELD_NUMBER = 3;
  private String description_ = "";

  public static ParamSpec getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }

  public static Builder newBuilder(ParamSpec prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static ParamSpec parseFrom(CodedInputStream input)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }

  public static ParamSpec parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  @Override
  public String getName() {
    return name_;
  }

  @Override
  public ByteString getNameBytes() {
    return ByteString.copyFromUtf8(name_);
  }

  @Override
  public int getTypeValue() {
    return type_;
  }

  @Override
  public ValueType getType() {
    ValueType result = ValueType.forNumber(type_);
    return result == null ? ValueType.UNRECOGNIZED : result;
  }

  @Override
  public String getDescription() {
    return description_;
  }

  @Override
  public ByteString getDescriptionBytes() {
    return ByteString.copyFromUtf8(description_);
  }

  @Override
  public final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new ParamSpec();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "name_",
            "type_",
            "description_",
          };
          String info =
            "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002\f\u0003\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<ParamSpec> parser = PARSER;
        if (parser == null) {
          synchronized (ParamSpec.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<ParamSpec>(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
    }
    throw new UnsupportedOperationException();
  }


  private static final ParamSpec DEFAULT_INSTANCE;
  static {
    // New instances are implicitly initialized to their default values, so we need to do nothing.
    DEFAULT_INSTANCE = new ParamSpec();
    GeneratedMessageLite.registerDefaultInstance(ParamSpec.class, DEFAULT_INSTANCE);
  }

  public static ParamSpec sharedDefault() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<ParamSpec> PARSER;

  public static final class Builder extends
      GeneratedMessageLite.Builder<ParamSpec, Builder>
      implements ParamSpecOrBuilder {
    public Builder() {
      super(ParamSpec.sharedDefault());
    }


    /**
     * @return The name.
     */
    @Override
    public String getName() {
      return instance.getName();
    }
    /**
     * @return The bytes for name.
     */
    @Override
    public ByteString getNameBytes() {
      return instance.getNameBytes();
    }
    /**
     * @param value The name to set.
     * @return This builder for chaining.
     */
    public Builder setName(
        String value) {
      copyOnWrite();
      ParamSpec.setNameOf(instance, value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearName() {
      copyOnWrite();
      ParamSpec.clearNameOf(instance);
      return this;
    }
    /**
     * @param value The bytes for name to set.
     * @return This builder for chaining.
     */
    public Builder setNameBytes(
        ByteString value) {
      copyOnWrite();
      ParamSpec.setNameBytesOf(instance, value);
      return this;
    }

    /**
     * @return The enum numeric value on the wire for type.
     */
    @Override
    public int getTypeValue() {
      return instance.getTypeValue();
    }
    /**
     * @param value The enum numeric value on the wire for type to set.
     * @return This builder for chaining.
     */
    public Builder setTypeValue(int value) {
      copyOnWrite();
      ParamSpec.setTypeValueOf(instance, value);
      return this;
    }
    /**
     * @return The type.
     */
    @Override
    public ValueType getType() {
      return instance.getType();
    }
    /**
     * @param value The type to set.
     * @return This builder for chaining.
     */
    public Builder setType(ValueType value) {
      copyOnWrite();
      ParamSpec.setTypeOf(instance, value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearType() {
      copyOnWrite();
      ParamSpec.clearTypeOf(instance);
      return this;
    }

    /**
     * @return The description.
     */
    @Override
    public String getDescription() {
      return instance.getDescription();
    }
    /**
     * @return The bytes for description.
     */
    @Override
    public ByteString getDescriptionBytes() {
      return instance.getDescriptionBytes();
    }
    /**
     * @param value The description to set.
     * @return This builder for chaining.
     */
    public Builder setDescription(
        String value) {
      copyOnWrite();
      ParamSpec.setDescriptionOf(instance, value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearDescription() {
      copyOnWrite();
      ParamSpec.clearDescriptionOf(instance);
      return this;
    }
    /**
     * @param value The bytes for description to set.
     * @return This builder for chaining.
     */
    public Builder setDescriptionBytes(
        ByteString value) {
      copyOnWrite();
      ParamSpec.setDescriptionBytesOf(instance, value);
      return this;
    }
  }

  public final void setName(String value) {
    Objects.requireNonNull(value);
    name_ = value;
  }
  public final void clearName() {
    name_ = getDefaultInstance().getName();
  }
  public final void setNameBytes(ByteString value) {
    checkByteStringIsUtf8(value);
    name_ = value.toStringUtf8();
  }

  public final void setTypeValue(int value) {
    type_ = value;
  }
  public final void setType(ValueType value) {
    type_ = value.getNumber();
  }
  public final void clearType() {
    type_ = 0;
  }

  public final void setDescription(String value) {
    Objects.requireNonNull(value);
    description_ = value;
  }
  public final void clearDescription() {
    description_ = getDefaultInstance().getDescription();
  }
  public final void setDescriptionBytes(ByteString value) {
    checkByteStringIsUtf8(value);
    description_ = value.toStringUtf8();
  }

  public static void setNameOf(
      ParamSpec instance,
      String value) {
    instance.setName(value);
  }
  public static void clearNameOf(ParamSpec instance) {
    instance.clearName();
  }
  public static void setNameBytesOf(
      ParamSpec instance,
      ByteString value) {
    instance.setNameBytes(value);
  }

  public static void setTypeValueOf(ParamSpec instance, int value) {
    instance.setTypeValue(value);
  }
  public static void setTypeOf(ParamSpec instance,
      ValueType value) {
    instance.setType(value);
  }
  public static void clearTypeOf(ParamSpec instance) {
    instance.clearType();
  }

  public static void setDescriptionOf(
      ParamSpec instance,
      String value) {
    instance.setDescription(value);
  }
  public static void clearDescriptionOf(ParamSpec instance) {
    instance.clearDescription();
  }
  public static void setDescriptionBytesOf(
      ParamSpec instance,
      ByteString value) {
    instance.setDescriptionBytes(value);
  }

  public static ParamSpec parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ParamSpec parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ParamSpec parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ParamSpec parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ParamSpec parseFrom(InputStream input)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static ParamSpec parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Parser<ParamSpec> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }


  public static ParamSpec parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static ParamSpec parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ParamSpec parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ParamSpec parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public enum ValueType
      implements Internal.EnumLite {
    /**
     * <code>UNSPECIFIED = 0;</code>
     */
    UNSPECIFIED(0),
    /**
     * <code>INT64 = 1;</code>
     */
    INT64(1),
    /**
     * <code>BOOL = 2;</code>
     */
    BOOL(2),
    /**
     * <code>STRING = 3;</code>
     */
    STRING(3),
    /**
     * <code>DOUBLE = 4;</code>
     */
    DOUBLE(4),
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>UNSPECIFIED = 0;</code>
     */
    public static final int UNSPECIFIED_VALUE = 0;
    /**
     * <code>INT64 = 1;</code>
     */
    public static final int INT64_VALUE = 1;
    /**
     * <code>BOOL = 2;</code>
     */
    public static final int BOOL_VALUE = 2;
    /**
     * <code>STRING = 3;</code>
     */
    public static final int STRING_VALUE = 3;
    /**
     * <code>DOUBLE = 4;</code>
     */
    public static final int DOUBLE_VALUE = 4;


    @Override
    public final int getNumber() {
      if (this == UNRECOGNIZED) {
        throw new IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * @param value The number of the enum to look for.
     * @return The enum associated with the given number.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static ValueType valueOf(int value) {
      return forNumber(value);
    }

    public static ValueType forNumber(int value) {
      switch (value) {
        case 0: return UNSPECIFIED;
        case 1: return INT64;
        case 2: return BOOL;
        case 3: return STRING;
        case 4: return DOUBLE;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<ValueType>
        internalGetValueMap() {
      return internalValueMap;
    }
    public static final Internal.EnumLiteMap<
        ValueType> internalValueMap =
          new Internal.EnumLiteMap<ValueType>() {
            @Override
            public ValueType findValueByNumber(int number) {
              return ValueType.forNumber(number);
            }
          };

    public static Internal.EnumVerifier internalGetVerifier() {
      return ValueTypeVerifier.verifier;
    }


        public static final class ValueTypeVerifier implements
             Internal.EnumVerifier {
          public static final Internal.EnumVerifier verifier = new ValueTypeVerifier();

          @Override
          public boolean isInRange(int number) {
            return ValueType.forNumber(number) != null;
          }
        }

    public final int value;

    private ValueType(int value) {
      this.value = value;
    }
  }

}
