package app.rules;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

/**
 * One item of a param container ({@link ParamContainerOrBuilder#getItemsList}). No fields are
 * declared for it, so it is carried as an empty message (unknown fields read from the wire are
 * kept and written back).
 */
public final class ParamItem extends
    GeneratedMessageLite<ParamItem, ParamItem.Builder> {
  private ParamItem() {
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<ParamItem, Builder> {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }
  }

  @Override
  public final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new ParamItem();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
        String info = "\u0000\u0000";
        return newMessageInfo(DEFAULT_INSTANCE, info, null);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<ParamItem> parser = PARSER;
        if (parser == null) {
          synchronized (ParamItem.class) {
            parser = PARSER;
            if (parser == null) {
              PARSER = parser = new DefaultInstanceBasedParser<ParamItem>(DEFAULT_INSTANCE);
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

  private static final ParamItem DEFAULT_INSTANCE;
  static {
    ParamItem defaultInstance = new ParamItem();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(ParamItem.class, defaultInstance);
  }

  public static ParamItem getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<ParamItem> PARSER;

  public static Parser<ParamItem> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
