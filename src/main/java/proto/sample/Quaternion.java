package proto.sample;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class Quaternion extends
    GeneratedMessageLite<
        Quaternion, Quaternion.Builder> implements
    QuaternionOrBuilder {
  public Quaternion() {
  }
  public static final int X_FIELD_NUMBER = 1;
  private double x_;
  /**
   * <code>double x = 1;</code>
   * @return The x.
   */
  @Override
   public double getX() {
    return x_;
  }
  /**
   * <code>double x = 1;</code>
   * @param value The x to set.
   */
  public final void setX(
      double value) {

    x_ = value;
  }
  /**
   * <code>double x = 1;</code>
   */
  public final void clearX() {

    x_ = 0D;
  }

  public static final int Y_FIELD_NUMBER = 2;
  private double y_;
  /**
   * <code>double y = 2;</code>
   * @return The y.
   */
  @Override
   public double getY() {
    return y_;
  }
  /**
   * <code>double y = 2;</code>
   * @param value The y to set.
   */
  public final void setY(
      double value) {

    y_ = value;
  }
  /**
   * <code>double y = 2;</code>
   */
  public final void clearY() {

    y_ = 0D;
  }

  public static final int Z_FIELD_NUMBER = 3;
  private double z_;
  /**
   * <code>double z = 3;</code>
   * @return The z.
   */
  @Override
   public double getZ() {
    return z_;
  }
  /**
   * <code>double z = 3;</code>
   * @param value The z to set.
   */
  public final void setZ(
      double value) {

    z_ = value;
  }
  /**
   * <code>double z = 3;</code>
   */
  public final void clearZ() {

    z_ = 0D;
  }

  public static final int W_FIELD_NUMBER = 4;
  private double w_;
  /**
   * <code>double w = 4;</code>
   * @return The w.
   */
  @Override
   public double getW() {
    return w_;
  }
  /**
   * <code>double w = 4;</code>
   * @param value The w to set.
   */
  public final void setW(
      double value) {

    w_ = value;
  }
  /**
   * <code>double w = 4;</code>
   */
  public final void clearW() {

    w_ = 0D;
  }

  public static Quaternion parseFrom(

      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static Quaternion parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)

      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Quaternion parseFrom(

      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static Quaternion parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)

      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Quaternion parseFrom(

      byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static Quaternion parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Quaternion parseFrom(

      InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static Quaternion parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Quaternion parseDelimitedFrom(
      InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static Quaternion parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }


  public static Quaternion parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static Quaternion parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(Quaternion prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        Quaternion, Builder> implements
      QuaternionOrBuilder {
    // Construct using proto.sample.Quaternion.newBuilder()
    public Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>double x = 1;</code>
     * @return The x.
     */
    @Override
     public double getX() {
      return instance.getX();
    }
    /**
     * <code>double x = 1;</code>
     * @param value The x to set.
     * @return This builder for chaining.
     */
    public Builder setX(double value) {
      copyOnWrite();
      instance.setX(value);
      return this;
    }
    /**
     * <code>double x = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearX() {        copyOnWrite();
      instance.clearX();
      return this;
    }

    /**
     * <code>double y = 2;</code>
     * @return The y.
     */
    @Override
     public double getY() {
      return instance.getY();
    }
    /**
     * <code>double y = 2;</code>
     * @param value The y to set.
     * @return This builder for chaining.
     */
    public Builder setY(double value) {
      copyOnWrite();
      instance.setY(value);
      return this;
    }
    /**
     * <code>double y = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearY() {        copyOnWrite();
      instance.clearY();
      return this;
    }

    /**
     * <code>double z = 3;</code>
     * @return The z.
     */
    @Override
     public double getZ() {
      return instance.getZ();
    }
    /**
     * <code>double z = 3;</code>
     * @param value The z to set.
     * @return This builder for chaining.
     */
    public Builder setZ(double value) {
      copyOnWrite();
      instance.setZ(value);
      return this;
    }
    /**
     * <code>double z = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearZ() {        copyOnWrite();
      instance.clearZ();
      return this;
    }

    /**
     * <code>double w = 4;</code>
     * @return The w.
     */
    @Override
     public double getW() {
      return instance.getW();
    }
    /**
     * <code>double w = 4;</code>
     * @param value The w to set.
     * @return This builder for chaining.
     */
    public Builder setW(double value) {
      copyOnWrite();
      instance.setW(value);
      return this;
    }
    /**
     * <code>double w = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearW() {        copyOnWrite();
      instance.clearW();
      return this;
    }
  }
  @Override
   @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new Quaternion();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
              "x_", "y_", "z_", "w_"
          };
          String info =
              "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0000\u0002\u0000" +
              "\u0003\u0000\u0004\u0000";
          return newMessageInfo(
              DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<Quaternion> parser = PARSER;
        if (parser == null) {
          synchronized (Quaternion.class) {
            parser = PARSER;
            if (parser == null) {
              PARSER =
                  parser =
                      new DefaultInstanceBasedParser<>(
                          DEFAULT_INSTANCE);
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


  private static final Quaternion DEFAULT_INSTANCE;
  static {
    Quaternion defaultInstance = new Quaternion();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      Quaternion.class, defaultInstance);
  }

  public static Quaternion getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<Quaternion> PARSER;

  public static Parser<Quaternion> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
