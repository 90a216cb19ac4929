package api.operations;

import com.google.longrunning.Operation;
import com.google.longrunning.OperationOrBuilder;
import com.google.protobuf.AbstractMessageLite;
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
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class ListOperationsResponse extends
    GeneratedMessageLite<ListOperationsResponse,
        ListOperationsResponse.Builder> implements
    ListOperationsResponseOrBuilder {
  public ListOperationsResponse() {
    operations_ = emptyProtobufList();
    nextPageToken_ = "";
  }
  public static final int OPERATIONS_FIELD_NUMBER = 1;
  private Internal.ProtobufList<Operation> operations_;
  /**
   * <code>repeated Operation operations = 1;</code>
   */
  @Override
  public List<Operation> getOperationsList() {
    return operations_;
  }
  /**
   * <code>repeated Operation operations = 1;</code>
   */
  public List<? extends OperationOrBuilder>
      getOperationsOrBuilderList() {
    return operations_;
  }
  /**
   * <code>repeated Operation operations = 1;</code>
   */
  @Override
  public int getOperationsCount() {
    return operations_.size();
  }
  /**
   * <code>repeated Operation operations = 1;</code>
   */
  @Override
  public Operation getOperations(int index) {
    return operations_.get(index);
  }
  /**
   * <code>repeated Operation operations = 1;</code>
   */
  public OperationOrBuilder getOperationsOrBuilder(
      int index) {
    return operations_.get(index);
  }
  public final void ensureOperationsIsMutable() {
    Internal.ProtobufList<Operation> tmp = operations_;
    if (!tmp.isModifiable()) {
      operations_ =
          GeneratedMessageLite.mutableCopy(tmp);
    }
  }

  /**
   * <code>repeated Operation operations = 1;</code>
   */
  public final void addOperations(
      int index, Operation value) {
    Objects.requireNonNull(value);
    ensureOperationsIsMutable();
    operations_.add(index, value);
  }
  /**
   * <code>repeated Operation operations = 1;</code>
   */
  public final void addOperations(
      Operation value) {
    Objects.requireNonNull(value);
    ensureOperationsIsMutable();
    operations_.add(value);
  }
  /**
   * <code>repeated Operation operations = 1;</code>
   */
  public final void addAllOperations(
      Iterable<? extends Operation> values) {
    ensureOperationsIsMutable();
    AbstractMessageLite.addAll(
        values, operations_);
  }
  /**
   * <code>repeated Operation operations = 1;</code>
   */
  public final void clearOperations() {
    operations_ = emptyProtobufList();
  }
  /**
   * <code>repeated Operation operations = 1;</code>
   */
  public final void removeOperations(
      int index) {
    ensureOperationsIsMutable();
    operations_.remove(index);
  }
  /**
   * <code>repeated Operation operations = 1;</code>
   */
  public final void setOperations(
      int index, Operation value) {
    Objects.requireNonNull(value);
    ensureOperationsIsMutable();
    operations_.set(index, value);
  }

  public static final int NEXT_PAGE_TOKEN_FIELD_NUMBER = 2;
  private String nextPageToken_;
  /**
   * <code>string next_page_token = 2;</code>
   * @return The nextPageToken.
   */
  @Override
  public String getNextPageToken() {
    return nextPageToken_;
  }
  /**
   * <code>string next_page_token = 2;</code>
   * @return The bytes for nextPageToken.
   */
  @Override
  public ByteString
      getNextPageTokenBytes() {
    return ByteString.copyFromUtf8(nextPageToken_);
  }
  /**
   * <code>string next_page_token = 2;</code>
   * @param value The nextPageToken to set.
   */
  public final void setNextPageToken(
      String value) {
    Objects.requireNonNull(value);
    
    nextPageToken_ = value;
  }
  /**
   * <code>string next_page_token = 2;</code>
   */
  public final void clearNextPageToken() {
    
    nextPageToken_ = getDefaultInstance().getNextPageToken();
  }
  /**
   * <code>string next_page_token = 2;</code>
   * @param value The bytes for nextPageToken to set.
   */
  public final void setNextPageTokenBytes(
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    nextPageToken_ = value.toStringUtf8();
  }

  public static ListOperationsResponse parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ListOperationsResponse parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ListOperationsResponse parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ListOperationsResponse parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ListOperationsResponse parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ListOperationsResponse parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE,data, extensionRegistry);
  }
  public static ListOperationsResponse parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static ListOperationsResponse parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ListOperationsResponse parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static ListOperationsResponse parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ListOperationsResponse parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static ListOperationsResponse parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(ListOperationsResponse prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        ListOperationsResponse, Builder> implements
      ListOperationsResponseOrBuilder {
    // Construct using api.operations.ListOperationsResponse.newBuilder()
    public Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>repeated Operation operations = 1;</code>
     */
    @Override
    public List<Operation> getOperationsList() {
      return Collections.unmodifiableList(
          instance.getOperationsList());
    }
    /**
     * <code>repeated Operation operations = 1;</code>
     */
    @Override
    public int getOperationsCount() {
      return instance.getOperationsCount();
    }/**
     * <code>repeated Operation operations = 1;</code>
     */
    @Override
    public Operation getOperations(int index) {
      return instance.getOperations(index);
    }
    /**
     * <code>repeated Operation operations = 1;</code>
     */
    public Builder setOperations(
        int index, Operation value) {
      copyOnWrite();
      instance.setOperations(index, value);
      return this;
    }
    /**
     * <code>repeated Operation operations = 1;</code>
     */
    public Builder setOperations(
        int index, Operation.Builder builderForValue) {
      copyOnWrite();
      instance.setOperations(index,
          builderForValue.build());
      return this;
    }
    /**
     * <code>repeated Operation operations = 1;</code>
     */
    public Builder addOperations(Operation value) {
      copyOnWrite();
      instance.addOperations(value);
      return this;
    }
    /**
     * <code>repeated Operation operations = 1;</code>
     */
    public Builder addOperations(
        int index, Operation value) {
      copyOnWrite();
      instance.addOperations(index, value);
      return this;
    }
    /**
     * <code>repeated Operation operations = 1;</code>
     */
    public Builder addOperations(
        Operation.Builder builderForValue) {
      copyOnWrite();
      instance.addOperations(builderForValue.build());
      return this;
    }
    /**
     * <code>repeated Operation operations = 1;</code>
     */
    public Builder addOperations(
        int index, Operation.Builder builderForValue) {
      copyOnWrite();
      instance.addOperations(index,
          builderForValue.build());
      return this;
    }
    /**
     * <code>repeated Operation operations = 1;</code>
     */
    public Builder addAllOperations(
        Iterable<? extends Operation> values) {
      copyOnWrite();
      instance.addAllOperations(values);
      return this;
    }
    /**
     * <code>repeated Operation operations = 1;</code>
     */
    public Builder clearOperations() {
      copyOnWrite();
      instance.clearOperations();
      return this;
    }
    /**
     * <code>repeated Operation operations = 1;</code>
     */
    public Builder removeOperations(
        int index) {
      copyOnWrite();
      instance.removeOperations(index);
      return this;
    }

    /**
     * <code>string next_page_token = 2;</code>
     * @return The nextPageToken.
     */
    @Override
    public String getNextPageToken() {
      return instance.getNextPageToken();
    }
    /**
     * <code>string next_page_token = 2;</code>
     * @return The bytes for nextPageToken.
     */
    @Override
    public ByteString
        getNextPageTokenBytes() {
      return instance.getNextPageTokenBytes();
    }
    /**
     * <code>string next_page_token = 2;</code>
     * @param value The nextPageToken to set.
     * @return This builder for chaining.
     */
    public Builder setNextPageToken(
        String value) {
      copyOnWrite();
      instance.setNextPageToken(value);
      return this;
    }
    /**
     * <code>string next_page_token = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearNextPageToken() {
      copyOnWrite();
      instance.clearNextPageToken();
      return this;
    }
    /**
     * <code>string next_page_token = 2;</code>
     * @param value The bytes for nextPageToken to set.
     * @return This builder for chaining.
     */
    public Builder setNextPageTokenBytes(
        ByteString value) {
      copyOnWrite();
      instance.setNextPageTokenBytes(value);
      return this;
    }

  }
  @Override
  @SuppressWarnings({"dynamic", "unchecked", "fallthrough"})
  public final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new ListOperationsResponse();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "operations_",
            Operation.class,
            "nextPageToken_",
          };
          String info =
              "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u001b\u0002\u0208";
          return GeneratedMessageLite.newMessageInfo(
              DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<ListOperationsResponse> mutable_PARSER =
            PARSER;
        if (mutable_PARSER == null) {
          synchronized (ListOperationsResponse.class) {
            mutable_PARSER = PARSER;
            if (mutable_PARSER == null) {
              mutable_PARSER =
                  new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
              PARSER = mutable_PARSER;
            }
          }
        }
        return mutable_PARSER;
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


  private static final ListOperationsResponse DEFAULT_INSTANCE;
  static {
    ListOperationsResponse defaultInstance = new ListOperationsResponse();

    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      ListOperationsResponse.class, defaultInstance);
  }

  public static ListOperationsResponse getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<ListOperationsResponse> PARSER;

  public static Parser<ListOperationsResponse> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
