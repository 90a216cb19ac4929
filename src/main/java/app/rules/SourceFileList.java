package app.rules;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * <pre>
 *list of file infomation
 * </pre>
 */
public final class SourceFileList extends
    com.google.protobuf.GeneratedMessageLite<
        SourceFileList, SourceFileList.Builder> implements
    SourceFileListOrBuilder {
  public SourceFileList() {
    sourceFiles_ = emptyProtobufList();
  }
  public static final int SOURCE_FILES_FIELD_NUMBER = 1;
  private com.google.protobuf.Internal.ProtobufList<com.google.protobuf.Any> sourceFiles_;
  /**
   * <pre>
   *list of fileinfo
   * </pre>
   */
  @Override
  public java.util.List<com.google.protobuf.Any> getSourceFilesList() {
    return sourceFiles_;
  }
  /**
   * <pre>
   *list of fileinfo
   * </pre>
   */
  public java.util.List<? extends com.google.protobuf.AnyOrBuilder> 
      getSourceFilesOrBuilderList() {
    return sourceFiles_;
  }
  /**
   * <pre>
   *list of fileinfo
   * </pre>
   */
  @Override
  public int getSourceFilesCount() {
    return sourceFiles_.size();
  }
  /**
   * <pre>
   *list of fileinfo
   * </pre>
   */
  @Override
  public com.google.protobuf.Any getSourceFiles(int index) {
    return sourceFiles_.get(index);
  }
  /**
   * <pre>
   *list of fileinfo
   * </pre>
   */
  public com.google.protobuf.AnyOrBuilder getSourceFilesOrBuilder(
      int index) {
    return sourceFiles_.get(index);
  }
  public final void ensureSourceFilesIsMutable() {
    com.google.protobuf.Internal.ProtobufList<com.google.protobuf.Any> tmp = sourceFiles_;
    if (!tmp.isModifiable()) {
      sourceFiles_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
    }
  }
  /**
   * <pre>
   *list of fileinfo
   * </pre>
   */
  public final void setSourceFiles(
      int index, com.google.protobuf.Any value) {
    value.getClass();
  ensureSourceFilesIsMutable();
    sourceFiles_.set(index, value);
  }
  /**
   * <pre>
   *list of fileinfo
   * </pre>
   */
  public final void addSourceFiles(com.google.protobuf.Any value) {
    value.getClass();
  ensureSourceFilesIsMutable();
    sourceFiles_.add(value);
  }
  /**
   * <pre>
   *list of fileinfo
   * </pre>
   */
  public final void addSourceFiles(
      int index, com.google.protobuf.Any value) {
    value.getClass();
  ensureSourceFilesIsMutable();
    sourceFiles_.add(index, value);
  }
  /**
   * <pre>
   *list of fileinfo
   * </pre>
   */
  public final void addAllSourceFiles(
      Iterable<? extends com.google.protobuf.Any> values) {
    ensureSourceFilesIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, sourceFiles_);
  }
  /**
   * <pre>
   *list of fileinfo
   * </pre>
   */
  public final void clearSourceFiles() {
    sourceFiles_ = emptyProtobufList();
  }
  /**
   * <pre>
   *list of fileinfo
   * </pre>
   */
  public final void removeSourceFiles(
      int index) {
    ensureSourceFilesIsMutable();
    sourceFiles_.remove(index);
  }

  // Static entry points used by the builder to modify its message.
  public static void builderSetSourceFile(
      SourceFileList list, int index, com.google.protobuf.Any value) {
    list.setSourceFiles(index, value);
  }

  public static void builderAddSourceFile(
      SourceFileList list, com.google.protobuf.Any value) {
    list.addSourceFiles(value);
  }

  public static void builderAddSourceFileAt(
      SourceFileList list, int index, com.google.protobuf.Any value) {
    list.addSourceFiles(index, value);
  }

  @SuppressWarnings("unchecked")
  public static void builderAddAllSourceFiles(
      SourceFileList list, Iterable values) {
    list.addAllSourceFiles(values);
  }

  public static void builderClearSourceFiles(SourceFileList list) {
    list.clearSourceFiles();
  }

  public static void builderRemoveSourceFiles(
      SourceFileList list, int index) {
    list.removeSourceFiles(index);
  }

  public static SourceFileList builderDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static SourceFileList parseFrom(
      com.google.protobuf.CodedInputStream input) throws IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }

  public static SourceFileList parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static SourceFileList parseFrom(
      InputStream input)
      throws IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static SourceFileList parseFrom(
      InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static SourceFileList parseDelimitedFrom(
      InputStream input)
      throws IOException {
    return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
        DEFAULT_INSTANCE, input);
  }
  public static SourceFileList parseDelimitedFrom(
      InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static SourceFileList parseFrom(
      ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static SourceFileList parseFrom(
      ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static SourceFileList parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static SourceFileList parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static SourceFileList parseFrom(
      byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static SourceFileList parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static com.google.protobuf.Parser<SourceFileList> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }

  public static Builder newBuilder(SourceFileList prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * <pre>
   *list of file infomation
   * </pre>
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        SourceFileList, Builder>
      implements
      SourceFileListOrBuilder {
    public Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <pre>
     *list of fileinfo
     * </pre>
     */
    @Override
    public java.util.List<com.google.protobuf.Any> getSourceFilesList() {
      return java.util.Collections.unmodifiableList(
          instance.getSourceFilesList());
    }
    /**
     * <pre>
     *list of fileinfo
     * </pre>
     */
    @Override
    public int getSourceFilesCount() {
      return instance.getSourceFilesCount();
    }
    /**
     * <pre>
     *list of fileinfo
     * </pre>
     */
    @Override
    public com.google.protobuf.Any getSourceFiles(int index) {
      return instance.getSourceFiles(index);
    }
    /**
     * <pre>
     *list of fileinfo
     * </pre>
     */
    public Builder setSourceFiles(
        int index, com.google.protobuf.Any value) {
      copyOnWrite();
      SourceFileList.builderSetSourceFile(
          instance,
          index, value);
      return this;
    }
    /**
     * <pre>
     *list of fileinfo
     * </pre>
     */
    public Builder setSourceFiles(
        int index, com.google.protobuf.Any.Builder builderForValue) {
      copyOnWrite();
      SourceFileList.builderSetSourceFile(
          instance,
          index,
          builderForValue.build());
      return this;
    }
    /**
     * <pre>
     *list of fileinfo
     * </pre>
     */
    public Builder addSourceFiles(com.google.protobuf.Any value) {
      copyOnWrite();
      SourceFileList.builderAddSourceFile(
          instance, value);
      return this;
    }
    /**
     * <pre>
     *list of fileinfo
     * </pre>
     */
    public Builder addSourceFiles(
        int index, com.google.protobuf.Any value) {
      copyOnWrite();
      SourceFileList.builderAddSourceFileAt(
          instance,
          index, value);
      return this;
    }
    /**
     * <pre>
     *list of fileinfo
     * </pre>
     */
    public Builder addSourceFiles(
        com.google.protobuf.Any.Builder builderForValue) {
      copyOnWrite();
      SourceFileList.builderAddSourceFile(
          instance,
          builderForValue.build());
      return this;
    }
    /**
     * <pre>
     *list of fileinfo
     * </pre>
     */
    public Builder addSourceFiles(
        int index, com.google.protobuf.Any.Builder builderForValue) {
      copyOnWrite();
      SourceFileList.builderAddSourceFileAt(
          instance,
          index,
          builderForValue.build());
      return this;
    }
    /**
     * <pre>
     *list of fileinfo
     * </pre>
     */
    public Builder addAllSourceFiles(
        Iterable<? extends com.google.protobuf.Any> values) {
      copyOnWrite();
      SourceFileList.builderAddAllSourceFiles(
          instance, values);
      return this;
    }
    /**
     * <pre>
     *list of fileinfo
     * </pre>
     */
    public Builder clearSourceFiles() {
      copyOnWrite();
      SourceFileList.builderClearSourceFiles(instance);
      return this;
    }
    /**
     * <pre>
     *list of fileinfo
     * </pre>
     */
    public Builder removeSourceFiles(int index) {
      copyOnWrite();
      SourceFileList.builderRemoveSourceFiles(
          instance,
          index);
      return this;
    }

  }

  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new SourceFileList();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "sourceFiles_",
            com.google.protobuf.Any.class,
          };
          String info =
              "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b";
          return com.google.protobuf.GeneratedMessageLite.newMessageInfo(
              DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<SourceFileList> parser = PARSER;
          if (parser == null) {
            synchronized (SourceFileList.class) {
              parser = PARSER;
              if (parser == null) {
                PARSER =
                    parser = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<>(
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


  private static final SourceFileList DEFAULT_INSTANCE;
  static {
    SourceFileList defaultInstance = new SourceFileList();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        SourceFileList.class, defaultInstance);
  }

  public static SourceFileList getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<SourceFileList> PARSER;
}
