package api.operations;

import gf.AbstractMessageLite;
import gf.ByteString;
import gf.CodedInputStream;
import gf.ExtensionRegistryLite;
import gf.GeneratedMessageLite;
import gf.InvalidProtocolBufferException;
import gf.Parser;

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
        return ByteString.L(name_);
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
        AbstractMessageLite.u0(value);
        name_ = value.C0();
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
        return Si(DEFAULT_INSTANCE, data);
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
        return Ti(DEFAULT_INSTANCE, data, extensionRegistry);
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
        return Mi(DEFAULT_INSTANCE, data);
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
        return Ni(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    /**
     *
     * @param data
     * @return a NameEvent
     * @throws InvalidProtocolBufferException
     */
    public static NameEvent parseFromArray(byte[] data)
            throws InvalidProtocolBufferException {
        return Ui(DEFAULT_INSTANCE, data);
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
        return Vi(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    /**
     *
     * @param input
     * @return a NameEvent
     * @throws IOException
     */
    public static NameEvent parseFrom(InputStream input)
            throws IOException {
        return Ki(DEFAULT_INSTANCE, input);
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
        return Li(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     *
     * @param input
     * @return a NameEvent
     * @throws IOException
     */
    public static NameEvent parseDelimitedFrom(InputStream input)
            throws IOException {
        return Qi(DEFAULT_INSTANCE, input);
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
        return Ri(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     *
     * @param input
     * @return a NameEvent
     * @throws IOException
     */
    public static NameEvent parseFromStream(CodedInputStream input)
            throws IOException {
        return Oi(DEFAULT_INSTANCE, input);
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
        return Pi(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     *
     * @return a NameEvent.Builder.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.fi();
    }

    /**
     *
     * @param prototype
     * @return a builder from a prototype.
     */
    public static Builder newBuilderFrom(
            NameEvent prototype) {
        return DEFAULT_INSTANCE.gi(prototype);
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
        final NameEvent df = new NameEvent();

        GeneratedMessageLite.dj(
                NameEvent.class, df);

        DEFAULT_INSTANCE = df;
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
                String info = "";

                return Hi(DEFAULT_INSTANCE, info, objects);
            }

            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }

            case GET_PARSER: {
                Parser<NameEvent> tmpPsr = PARSER;

                if (tmpPsr == null) {
                    synchronized (NameEvent.class) {
                        tmpPsr = PARSER;

                        if (tmpPsr == null) {
                            tmpPsr =
                                    new GeneratedMessageLite.DefaultParser<>(
                                            DEFAULT_INSTANCE);
                            PARSER = tmpPsr;
                        }
                    }
                }

                return tmpPsr;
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
        return DEFAULT_INSTANCE.fh();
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
            return E.getNameBytes();
        }

        /**
         * <code>string name = 1;</code>
         * @return The name.
         */
        @Override
        public String getName() {
            return E.getName();
        }

        /**
         * <code>string name = 1;</code>
         * @param value The name to set.
         */
        public Builder setName(String value) {
            Ai();
            NameEvent.setNameOn(E, value);
            return this;
        }


        /**
         * <code>string name = 1;</code>
         * @return The builder for chaining.
         */
        public Builder clearName() {
            Ai();
            NameEvent.clearNameOn(E);
            return this;
        }

        /**
         * <code>string name = 1;</code>
         * @param value The bytes for name to set.
         */
        public Builder setNameBytes(ByteString value) {
            Ai();
            NameEvent.setNameBytesOn(E, value);
            return this;
        }

    }

}
