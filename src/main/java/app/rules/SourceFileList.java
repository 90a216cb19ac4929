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
    gf.j1_2<
        SourceFileList, SourceFileList.Builder> implements
    SourceFileListOrBuilder {
  public SourceFileList() {
    sourceFiles_ = pi();
  }
  public static final int SOURCE_FILES_FIELD_NUMBER = 1;
  private gf.p1_2.k_2<gf.f_2> sourceFiles_;
  /**
   * <pre>
   *list of fileinfo
   * </pre>
   */
  @Override
  public java.util.List<gf.f_2> getSourceFilesList() {
    return sourceFiles_;
  }
  /**
   * <pre>
   *list of fileinfo
   * </pre>
   */
  public java.util.List<? extends gf.g_2> 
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
  public gf.f_2 getSourceFiles(int index) {
    return sourceFiles_.get(index);
  }
  /**
   * <pre>
   *list of fileinfo
   * </pre>
   */
  public gf.g_2 getSourceFilesOrBuilder(
      int index) {
    return sourceFiles_.get(index);
  }
  public final void ensureSourceFilesIsMutable() {
    gf.p1_2.k_2<gf.f_2> tmp = sourceFiles_;
    if (!tmp.C1()) {
      sourceFiles_ = gf.j1_2.Fi(tmp);
    }
  }
  /**
   * <pre>
   *list of fileinfo
   * </pre>
   */
  public final void setSourceFiles(
      int index, gf.f_2 value) {
    value.getClass();
  ensureSourceFilesIsMutable();
    sourceFiles_.set(index, value);
  }
  /**
   * <pre>
   *list of fileinfo
   * </pre>
   */
  public final void addSourceFiles(gf.f_2 value) {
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
      int index, gf.f_2 value) {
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
      Iterable<? extends gf.f_2> values) {
    ensureSourceFilesIsMutable();
    gf.a_2.U(
        values, sourceFiles_);
  }
  /**
   * <pre>
   *list of fileinfo
   * </pre>
   */
  public final void clearSourceFiles() {
    sourceFiles_ = pi();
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
      SourceFileList list, int index, gf.f_2 value) {
    list.setSourceFiles(index, value);
  }

  public static void builderAddSourceFile(
      SourceFileList list, gf.f_2 value) {
    list.addSourceFiles(value);
  }

  public static void builderAddSourceFileAt(
      SourceFileList list, int index, gf.f_2 value) {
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
      gf.y_2 input) throws IOException {
    return gf.j1_2.Oi(DEFAULT_INSTANCE, input);
  }

  public static SourceFileList parseFrom(
      gf.y_2 input,
      gf.t0_2 extensionRegistry)
      throws IOException {
    return gf.j1_2.Pi(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static SourceFileList parseFrom(
      InputStream input)
      throws IOException {
    return gf.j1_2.Qi(
        DEFAULT_INSTANCE, input);
  }
  public static SourceFileList parseFrom(
      InputStream input,
      gf.t0_2 extensionRegistry)
      throws IOException {
    return gf.j1_2.Ri(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static SourceFileList parseDelimitedFrom(
      InputStream input)
      throws IOException {
    return gf.j1_2.Ki(
        DEFAULT_INSTANCE, input);
  }
  public static SourceFileList parseDelimitedFrom(
      InputStream input,
      gf.t0_2 extensionRegistry)
      throws IOException {
    return gf.j1_2.Li(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static SourceFileList parseFrom(
      ByteBuffer data)
      throws gf.q1_2 {
    return gf.j1_2.Si(DEFAULT_INSTANCE, data);
  }
  public static SourceFileList parseFrom(
      ByteBuffer data,
      gf.t0_2 extensionRegistry)
      throws gf.q1_2 {
    return gf.j1_2.Ti(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static SourceFileList parseFrom(
      gf.v_2 data)
      throws gf.q1_2 {
    return gf.j1_2.Mi(DEFAULT_INSTANCE, data);
  }
  public static SourceFileList parseFrom(
      gf.v_2 data,
      gf.t0_2 extensionRegistry)
      throws gf.q1_2 {
    return gf.j1_2.Ni(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static SourceFileList parseFrom(
      byte[] data)
      throws gf.q1_2 {
    return gf.j1_2.Ui(DEFAULT_INSTANCE, data);
  }

  public static SourceFileList parseFrom(
      byte[] data,
      gf.t0_2 extensionRegistry)
      throws gf.q1_2 {
    return gf.j1_2.Vi(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static gf.b3_2<SourceFileList> parser() {
    return DEFAULT_INSTANCE.fh();
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.fi();
  }

  public static Builder newBuilder(SourceFileList prototype) {
    return (Builder) DEFAULT_INSTANCE.gi(prototype);
  }

  /**
   * <pre>
   *list of file infomation
   * </pre>
   */
  public static final class Builder extends
      gf.j1_2.b_2<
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
    public java.util.List<gf.f_2> getSourceFilesList() {
      return java.util.Collections.unmodifiableList(
          ((SourceFileList) E).getSourceFilesList());
    }
    /**
     * <pre>
     *list of fileinfo
     * </pre>
     */
    @Override
    public int getSourceFilesCount() {
      return E.getSourceFilesCount();
    }
    /**
     * <pre>
     *list of fileinfo
     * </pre>
     */
    @Override
    public gf.f_2 getSourceFiles(int index) {
      return E.getSourceFiles(index);
    }
    /**
     * <pre>
     *list of fileinfo
     * </pre>
     */
    public Builder setSourceFiles(
        int index, gf.f_2 value) {
      Ai();
      SourceFileList.builderSetSourceFile(
          E,
          index, value);
      return this;
    }
    /**
     * <pre>
     *list of fileinfo
     * </pre>
     */
    public Builder setSourceFiles(
        int index, gf.f_2.b_2 builderForValue) {
      Ai();
      SourceFileList.builderSetSourceFile(
          E,
          index,
          builderForValue.z());
      return this;
    }
    /**
     * <pre>
     *list of fileinfo
     * </pre>
     */
    public Builder addSourceFiles(gf.f_2 value) {
      Ai();
      SourceFileList.builderAddSourceFile(
          E, value);
      return this;
    }
    /**
     * <pre>
     *list of fileinfo
     * </pre>
     */
    public Builder addSourceFiles(
        int index, gf.f_2 value) {
      Ai();
      SourceFileList.builderAddSourceFileAt(
          E,
          index, value);
      return this;
    }
    /**
     * <pre>
     *list of fileinfo
     * </pre>
     */
    public Builder addSourceFiles(
        gf.f_2.b_2 builderForValue) {
      Ai();
      SourceFileList.builderAddSourceFile(
          E,
          builderForValue.z());
      return this;
    }
    /**
     * <pre>
     *list of fileinfo
     * </pre>
     */
    public Builder addSourceFiles(
        int index, gf.f_2.b_2 builderForValue) {
      Ai();
      SourceFileList.builderAddSourceFileAt(
          E,
          index,
          builderForValue.z());
      return this;
    }
    /**
     * <pre>
     *list of fileinfo
     * </pre>
     */
    public Builder addAllSourceFiles(
        Iterable<? extends gf.f_2> values) {
      Ai();
      SourceFileList.builderAddAllSourceFiles(
          E, values);
      return this;
    }
    /**
     * <pre>
     *list of fileinfo
     * </pre>
     */
    public Builder clearSourceFiles() {
      Ai();
      SourceFileList.builderClearSourceFiles(E);
      return this;
    }
    /**
     * <pre>
     *list of fileinfo
     * </pre>
     */
    public Builder removeSourceFiles(int index) {
      Ai();
      SourceFileList.builderRemoveSourceFiles(
          E,
          index);
      return this;
    }

  }

  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object ji(
      gf.j1_2.i_2 method,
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
            gf.f_2.class,
          };
          String info =
              "";
          return gf.j1_2.Hi(
              DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        gf.b3_2<SourceFileList> parser = PARSER;
          if (parser == null) {
            synchronized (SourceFileList.class) {
              parser = PARSER;
              if (parser == null) {
                PARSER =
                    parser = new gf.j1_2.c_2<>(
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
    gf.j1_2.dj(
        SourceFileList.class, defaultInstance);
  }

  public static SourceFileList getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile gf.b3_2<SourceFileList> PARSER;
}
