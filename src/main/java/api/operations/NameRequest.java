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

public final class NameRequest extends
        GeneratedMessageLite<NameRequest, NameRequest.Builder> implements
        NameRequestOrBuilder {

    public NameRequest() {
        this.name_ = "";
    }

    public static final int NAME_FIELD_NUMBER = 1;
    private String name_;

    /**
     * <code>string name = 1;</code>
     *
     * @return The name.
     */
    @Override
    public String getName() {
        return name_;
    }

    /**
     * <code>string name = 1;</code>
     *
     * @return The bytes for name.
     */
    @Override
    public ByteString getNameBytes() {
        return ByteString.copyFromUtf8(name_);
    }

    /**
     * <code>string name = 1;</code>
     *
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
     *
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
     * @return a NameRequest
     * @throws InvalidProtocolBufferException
     */
    public static NameRequest parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    /**
     *
     * @param data
     * @param extensionRegistry
     * @return a NameRequest
     * @throws InvalidProtocolBufferException
     */
    public static NameRequest parseFromExtended(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    /**
     *
     * @param data
     * @return a NameRequest
     * @throws InvalidProtocolBufferException
     */
    public static NameRequest parseFromBytes(
            ByteString data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    /**
     *
     * @param data
     * @param extensionRegistry
     * @return a NameRequest
     * @throws InvalidProtocolBufferException
     */
    public static NameRequest parseFromBytesExtended(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    /**
     *
     * @param data
     * @return a NameRequest
     * @throws InvalidProtocolBufferException
     */
    public static NameRequest parseFromArray(byte[] data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    /**
     *
     * @param data
     * @param extensionRegistry
     * @return a NameRequest
     * @throws InvalidProtocolBufferException
     */
    public static NameRequest parseFromArrayExtended(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    /**
     *
     * @param input
     * @return a NameRequest
     * @throws IOException
     */
    public static NameRequest parseFrom(InputStream input)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    /**
     *
     * @param input
     * @param extensionRegistry
     * @return a NameRequest
     * @throws IOException
     */
    public static NameRequest parseFromExtended(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     *
     * @param input
     * @return a NameRequest
     * @throws IOException
     */
    public static NameRequest parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    /**
     *
     * @param input
     * @param extensionRegistry
     * @return a NameRequest
     * @throws IOException
     */
    public static NameRequest parseDelimitedFromExtended(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     *
     * @param input
     * @return a NameRequest
     * @throws IOException
     */
    public static NameRequest parseFromStream(CodedInputStream input)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    /**
     *
     * @param input
     * @param extensionRegistry
     * @return a NameRequest
     * @throws IOException
     */
    public static NameRequest parseFromStreamExtended(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     *
     * @return a NameRequest.Builder.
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
            NameRequest prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     *
     * @return the default NameRequest instance.
     */
    public static NameRequest getDefaultMessage() {
        return DEFAULT_INSTANCE;
    }

    private static final NameRequest DEFAULT_INSTANCE;

    static {
        final NameRequest defaultInstance = new NameRequest();

        GeneratedMessageLite.registerDefaultInstance(
                NameRequest.class, defaultInstance);

        DEFAULT_INSTANCE = defaultInstance;
    }

    public static void setNameOn(NameRequest instance, String value) {
        instance.setNameValue(value);
    }
    public static void clearNameOn(NameRequest instance) {
        instance.clearNameValue();
    }
    public static void setNameBytesOn(NameRequest instance, ByteString value) {
        instance.setNameBytesValue(value);
    }


    @Override
    public final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {

        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new NameRequest();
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
                Parser<NameRequest> parser = PARSER;

                if (parser == null) {
                    synchronized (NameRequest.class) {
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

    private static volatile Parser<NameRequest> PARSER;

    /**
     *
     * @return a parser for NameRequest.
     */
    public static Parser<NameRequest> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    NameRequest, Builder> implements
            NameRequestOrBuilder {

        public Builder() {
            super(NameRequest.getDefaultMessage());
        }

        /**
         * <code>string name = 1;</code>
         *
         * @return The bytes for name.
         */
        @Override
        public ByteString getNameBytes() {
            return instance.getNameBytes();
        }

        /**
         * <code>string name = 1;</code>
         *
         * @return The name.
         */
        @Override
        public String getName() {
            return instance.getName();
        }

        /**
         * <code>string name = 1;</code>
         *
         * @param value The name to set.
         */
        public Builder setName(String value) {
            copyOnWrite();
            NameRequest.setNameOn(instance, value);
            return this;
        }


        /**
         * <code>string name = 1;</code>
         *
         * @return The builder for chaining.
         */
        public Builder clearName() {
            copyOnWrite();
            NameRequest.clearNameOn(instance);
            return this;
        }

        /**
         * <code>string name = 1;</code>
         *
         * @param value The bytes for name to set.
         */
        public Builder setNameBytes(ByteString value) {
            copyOnWrite();
            NameRequest.setNameBytesOn(instance, value);
            return this;
        }

    }

}
