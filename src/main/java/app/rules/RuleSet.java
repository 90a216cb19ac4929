package app.rules;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.protobuf.Internal.ProtobufList;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

/**
 *
 * A set of {@link Rule} messages.
 *
 */
public final class RuleSet extends
    GeneratedMessageLite<RuleSet, RuleSet.RuleSetBuilder> implements
    RuleSetOrBuilder {
  public RuleSet() {
    rules_ = emptyProtobufList();
  }
  public static final int RULES_FIELD_NUMBER = 1;
  private ProtobufList<Rule> rules_;
  /**
   * <pre>
   * A set of rules
   * </pre>
   */
  @Override
  public List<Rule> getRulesList() {
    return rules_;
  }
  /**
   * <pre>
   * A set of rules
   * </pre>
   */
  public List<? extends RuleOrBuilder> getRulesOrBuilderList() {
    return rules_;
  }
  /**
   * <pre>
   * A set of rules
   * </pre>
   */
  @Override
  public int getRulesCount() {
    return rules_.size();
  }
  /**
   * <pre>
   * A set of rules
   * </pre>
   */
  @Override
  public Rule getRules(int index) {
    return rules_.get(index);
  }
  /**
   * <pre>
   * A set of rules
   * </pre>
   */
  public RuleOrBuilder getRulesOrBuilder(
      int index) {
    return rules_.get(index);
  }
  public final void ensureRulesIsMutable() {
    ProtobufList<Rule> tmp = rules_;
    if (!tmp.isModifiable()) {
      rules_ =
          mutableCopy(tmp);
     }
  }

  /**
   * <pre>
   * A set of rules
   * </pre>
   */
  public final void setRules(
      int index, Rule value) {
    Objects.requireNonNull(value);
    ensureRulesIsMutable();
    rules_.set(index, value);
  }
  /**
   * <pre>
   * A set of rules
   * </pre>
   */
  public final void addRules(Rule value) {
    Objects.requireNonNull(value);
    ensureRulesIsMutable();
    rules_.add(value);
  }
  /**
   * <pre>
   * A set of rules
   * </pre>
   */
  public final void addRules(
      int index, Rule value) {
    Objects.requireNonNull(value);
    ensureRulesIsMutable();
    rules_.add(index, value);
  }
  /**
   * <pre>
   * A set of rules
   * </pre>
   */
  public final void addAllRules(
      Iterable<? extends Rule> values) {
    ensureRulesIsMutable();
    AbstractMessageLite.addAll(
        values, rules_);
  }
  /**
   * <pre>
   * A set of rules
   * </pre>
   */
  public final void clearRules() {
    rules_ = emptyProtobufList();
  }
  /**
   * <pre>
   * A set of rules
   * </pre>
   */
  public final void removeRules(int index) {
    ensureRulesIsMutable();
    rules_.remove(index);
  }

  public static RuleSet parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static RuleSet parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static RuleSet parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static RuleSet parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static RuleSet parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static RuleSet parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static RuleSet parseFrom(InputStream input)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static RuleSet parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static RuleSet parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static RuleSet parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static RuleSet parseFrom(CodedInputStream input)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static RuleSet parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static RuleSetBuilder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }
  public static RuleSetBuilder newBuilder(RuleSet prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * <pre>
   *
   * A set of {@link Rule} messages.
   *
   * </pre>
   */
  public static final class RuleSetBuilder extends
      GeneratedMessageLite.Builder<
        RuleSet, RuleSetBuilder> implements
      RuleSetOrBuilder {
    // Construct using RuleSet.newBuilder()
    public RuleSetBuilder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <pre>
     * A set of rules
     * </pre>
     */
    @Override
    public List<Rule> getRulesList() {
      return Collections.unmodifiableList(
          instance.getRulesList());
    }
    /**
     * <pre>
     * A set of rules
     * </pre>
     */
    @Override
    public int getRulesCount() {
      return instance.getRulesCount();
    }
    /**
     * <pre>
     * A set of rules
     * </pre>
     */
    @Override
    public Rule getRules(int index) {
      return instance.getRules(index);
    }
    /**
     * <pre>
     * A set of rules
     * </pre>
     */
    public RuleSetBuilder setRules(
        int index, Rule value) {
      copyOnWrite();
      instance.setRules(index, value);
      return this;
    }
    /**
     * <pre>
     * A set of rules
     * </pre>
     */
    public RuleSetBuilder setRules(
        int index, Rule.Builder builderForValue) {
      copyOnWrite();
      instance.setRules(index,
          builderForValue.build());
      return this;
    }
    /**
     * <pre>
     * A set of rules
     * </pre>
     */
    public RuleSetBuilder addRules(Rule value) {
      copyOnWrite();
      instance.addRules(value);
      return this;
    }
    /**
     * <pre>
     * A set of rules
     * </pre>
     */
    public RuleSetBuilder addRules(
        int index, Rule value) {
      copyOnWrite();
      instance.addRules(index, value);
      return this;
    }
    /**
     * <pre>
     * A set of rules
     * </pre>
     */
    public RuleSetBuilder addRules(
        Rule.Builder builderForValue) {
      copyOnWrite();
      instance.addRules(
          builderForValue.build());
      return this;
    }
    /**
     * <pre>
     * A set of rules
     * </pre>
     */
    public RuleSetBuilder addRules(
        int index, Rule.Builder builderForValue) {
      copyOnWrite();
      instance.addRules(index,
          builderForValue.build());
      return this;
    }
    /**
     * <pre>
     * A set of rules
     * </pre>
     */
    public RuleSetBuilder addAllRules(
        Iterable<? extends Rule> values) {
      copyOnWrite();
      instance.addAllRules(
          values);
      return this;
    }
    /**
     * <pre>
     * A set of rules
     * </pre>
     */
    public RuleSetBuilder clearRules() {
      copyOnWrite();
      instance.clearRules();
      return this;
    }
    /**
     * <pre>
     * A set of rules
     * </pre>
     */
    public RuleSetBuilder removeRules(int index) {
      copyOnWrite();
      instance.removeRules(index);
      return this;
    }

  }
  @Override
  public final Object dynamicMethod(MethodToInvoke ignoredMethod, Object arg0, Object arg1) {
    switch (ignoredMethod) {
      case NEW_MUTABLE_INSTANCE: {
        return new RuleSet();
      }
      case NEW_BUILDER: {
        return new RuleSetBuilder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "rules_",
            Rule.class,
          };
          String info =
              "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b";
          return newMessageInfo(
              DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<RuleSet> parser = PARSER;
        if (parser == null) {
          synchronized (RuleSet.class) {
            parser = PARSER;
            if (parser == null) {
              PARSER = parser =
                  new DefaultInstanceBasedParser<RuleSet>(DEFAULT_INSTANCE);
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


  private static final RuleSet DEFAULT_INSTANCE;

  private static volatile Parser<RuleSet> PARSER;

  static {

    RuleSet defaultInstance = new RuleSet();
    GeneratedMessageLite.registerDefaultInstance(
        RuleSet.class, defaultInstance);

    DEFAULT_INSTANCE = defaultInstance;
  }
  public static RuleSet getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser<RuleSet> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

}
