package api.operations;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class NameEvent extends
        GeneratedMessageLite<NameEvent, NameEvent.Builder> implements
        NameEventOrBuilder {

    public NameEvent() {
        this.name_ = "";
    }

    public static final int NAME_FIELD_NUMBER = 1;
    private String name_;

    /**
     * <code>string name = 1;</code>
     * @return The name.
     */
    @Override
    public String getName() {
        return name_;
    }

    /**
     * <code>string name = 1;</code>
     * @return The bytes for name.
     */
    @Override
    public ByteString getNameBytes() {
        return ByteString.copyFromUtf8(name_);
    }

    /**
     * <code>string name = 1;</code>
     * @param value The name to set.
     */
    public final void setNameValue(
            String value) {
        Objects.requireNonNull(value);

        name_ = value;
    }

    /**
     * <code>string name = 1;</code>
     */
    public final void clearNameValue() {

        name_ = getDefaultMessage().getName();
    }

    /**
     * <code>string name = 1;</code>
     * @param value The bytes for name to set.
     */
    public final void setNameBytesValue(
            ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        name_ = value.toStringUtf8();
    }

    /**
     *
     * @param data
     * @return a NameEvent
     * @throws InvalidProtocolBufferException
     */
    public static NameEvent parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    /**
     *
     * @param data
     * @param extensionRegistry
     * @return a NameEvent
     * @throws InvalidProtocolBufferException
     */
    public static NameEvent parseFromExtended(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    /**
     *
     * @param data
     * @return a NameEvent
     * @throws InvalidProtocolBufferException
     */
    public static NameEvent parseFromBytes(
            ByteString data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    /**
     *
     * @param data
     * @param extensionRegistry
     * @return a NameEvent
     * @throws InvalidProtocolBufferException
     */
    public static NameEvent parseFromBytesExtended(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    /**
     *
     * @param data
     * @return a NameEvent
     * @throws InvalidProtocolBufferException
     */
    public static NameEvent parseFromArray(byte[] data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    /**
     *
     * @param data
     * @param extensionRegistry
     * @return a NameEvent
     * @throws InvalidProtocolBufferException
     */
    public static NameEvent parseFromArrayExtended(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    /**
     *
     * @param input
     * @return a NameEvent
     * @throws IOException
     */
    public static NameEvent parseFrom(InputStream input)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    /**
     *
     * @param input
     * @param extensionRegistry
     * @return a NameEvent
     * @throws IOException
     */
    public static NameEvent parseFromExtended(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     *
     * @param input
     * @return a NameEvent
     * @throws IOException
     */
    public static NameEvent parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    /**
     *
     * @param input
     * @param extensionRegistry
     * @return a NameEvent
     * @throws IOException
     */
    public static NameEvent parseDelimitedFromExtended(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     *
     * @param input
     * @return a NameEvent
     * @throws IOException
     */
    public static NameEvent parseFromStream(CodedInputStream input)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    /**
     *
     * @param input
     * @param extensionRegistry
     * @return a NameEvent
     * @throws IOException
     */
    public static NameEvent parseFromStreamExtended(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     *
     * @return a NameEvent.Builder.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    /**
     *
     * @param prototype
     * @return a builder from a prototype.
     */
    public static Builder newBuilderFrom(
            NameEvent prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     *
     * @return the default NameEvent instance.
     */
    public static NameEvent getDefaultMessage() {
        return DEFAULT_INSTANCE;
    }

    private static final NameEvent DEFAULT_INSTANCE;

    static {
        final NameEvent defaultInstance = new NameEvent();

        GeneratedMessageLite.registerDefaultInstance(
                NameEvent.class, defaultInstance);

        DEFAULT_INSTANCE = defaultInstance;
    }

    public static void setNameOn(NameEvent instance, String value) {
        instance.setNameValue(value);
    }
    public static void clearNameOn(NameEvent instance) {
        instance.clearNameValue();
    }
    public static void setNameBytesOn(NameEvent instance, ByteString value) {
        instance.setNameBytesValue(value);
    }


    @Override
    public final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {

        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new NameEvent();
            }

            case NEW_BUILDER: {
                return new Builder();
            }

            case BUILD_MESSAGE_INFO: {

                java.lang.Object[] objects = {
                        "name_"
                };
                String info = "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208";

                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }

            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }

            case GET_PARSER: {
                Parser<NameEvent> parser = PARSER;

                if (parser == null) {
                    synchronized (NameEvent.class) {
                        parser = PARSER;

                        if (parser == null) {
                            parser =
                                    new GeneratedMessageLite.DefaultInstanceBasedParser<>(
                                            DEFAULT_INSTANCE);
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

            default: {
                throw new UnsupportedOperationException();
            }
        }
    }

    private static volatile Parser<NameEvent> PARSER;

    /**
     *
     * @return a parser for NameEvent.
     */
    public static Parser<NameEvent> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    NameEvent, Builder> implements
            NameEventOrBuilder {

        public Builder() {
            super(NameEvent.getDefaultMessage());
        }

        /**
         * <code>string name = 1;</code>
         * @return The bytes for name.
         */
        @Override
        public ByteString getNameBytes() {
            return instance.getNameBytes();
        }

        /**
         * <code>string name = 1;</code>
         * @return The name.
         */
        @Override
        public String getName() {
            return instance.getName();
        }

        /**
         * <code>string name = 1;</code>
         * @param value The name to set.
         */
        public Builder setName(String value) {
            copyOnWrite();
            NameEvent.setNameOn(instance, value);
            return this;
        }


        /**
         * <code>string name = 1;</code>
         * @return The builder for chaining.
         */
        public Builder clearName() {
            copyOnWrite();
            NameEvent.clearNameOn(instance);
            return this;
        }

        /**
         * <code>string name = 1;</code>
         * @param value The bytes for name to set.
         */
        public Builder setNameBytes(ByteString value) {
            copyOnWrite();
            NameEvent.setNameBytesOn(instance, value);
            return this;
        }

    }

}
