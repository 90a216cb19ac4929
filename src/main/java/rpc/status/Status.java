package rpc.status;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.Any;
import com.google.protobuf.AnyOrBuilder;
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

public final class Status extends GeneratedMessageLite<Status, Status.Builder>
        implements StatusOrBuilder {

    public static final int CODE_FIELD_NUMBER      = 1;
    public static final int DETAILS_FIELD_NUMBER   = 3;
    public static final int MESSAGE_FIELD_NUMBER   = 2;

    private static volatile Parser<Status> PARSER;

    private static final Status DEFAULT_INSTANCE = new Status();
    private int            code_;
    private String message_ = "";
    private Internal.ProtobufList<Any> details_
            = GeneratedMessageLite.emptyProtobufList();

    static {
        GeneratedMessageLite.registerDefaultInstance(Status.class, DEFAULT_INSTANCE);
    }

    private Status() {}

    public static final class Builder extends GeneratedMessageLite.Builder<Status, Status.Builder> implements StatusOrBuilder {
        @Override
        public Any getDetails(int i) {
            return this.instance.getDetails(i);
        }

        public Status.Builder addAllDetails(Iterable<? extends Any> iterable) {
            copyOnWrite();
            Status.addAllDetailsOf(this.instance, iterable);
            return this;
        }

        public Status.Builder addDetails(int i, Any.Builder builder) {
            copyOnWrite();
            Status.addDetailsAtOf(this.instance, i, builder.build());
            return this;
        }

        public Status.Builder addDetails(int i, Any detail) {
            copyOnWrite();
            Status.addDetailsAtOf(this.instance, i, detail);
            return this;
        }

        public Status.Builder addDetails(Any.Builder builder) {
            copyOnWrite();
            Status.addDetailsOf(this.instance, builder.build());
            return this;
        }

        @Override
        public String getMessage() {
            return this.instance.getMessage();
        }

        public Status.Builder addDetails(Any detail) {
            copyOnWrite();
            Status.addDetailsOf(this.instance, detail);
            return this;
        }

        public Status.Builder clearCode() {
            copyOnWrite();
            Status.clearCodeOf(this.instance);
            return this;
        }

        public Status.Builder clearDetails() {
            copyOnWrite();
            Status.clearDetailsOf(this.instance);
            return this;
        }

        public Status.Builder clearMessage() {
            copyOnWrite();
            Status.clearMessageOf(this.instance);
            return this;
        }

        public Status.Builder setCode(int i) {
            copyOnWrite();
            Status.setCodeOf(this.instance, i);
            return this;
        }

        public Status.Builder removeDetails(int i) {
            copyOnWrite();
            Status.removeDetailsOf(this.instance, i);
            return this;
        }

        @Override
        public ByteString getMessageBytes() {
            return this.instance.getMessageBytes();
        }

        public Builder() {
            super(Status.getDefaultInstance());
        }

        public Status.Builder setDetails(int i, Any.Builder builder) {
            copyOnWrite();
            Status.setDetailsOf(this.instance, i, builder.build());
            return this;
        }

        public Status.Builder setDetails(int i, Any detail) {
            copyOnWrite();
            Status.setDetailsOf(this.instance, i, detail);
            return this;
        }

        public Status.Builder setMessage(String value) {
            copyOnWrite();
            Status.setMessageOf(this.instance, value);
            return this;
        }

        public Status.Builder setMessageBytes(ByteString byteString) {
            copyOnWrite();
            Status.setMessageBytesOf(this.instance, byteString);
            return this;
        }

        @Override
        public int getCode() {
            return this.instance.getCode();
        }

        @Override
        public int getDetailsCount() {
            return this.instance.getDetailsCount();
        }

        @Override
        public List<Any> getDetailsList() {
            return Collections.unmodifiableList(this.instance.getDetailsList());
        }
    }

    public static Status.Builder newBuilder() {
        return (Status.Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Status.Builder newBuilderFrom(Status status) {
        return (Status.Builder) DEFAULT_INSTANCE.createBuilder(status);
    }

    public static Status parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Status parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static Status parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static Status parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static Status parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static Status parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static Status parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Status parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static Status parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Status parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static Status parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static Status parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static Parser<Status> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static Status getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setCodeOf(Status status, int i) {
        status.setCode(i);
    }

    public static void clearDetailsOf(Status status) {
        status.clearDetails();
    }

    public static void removeDetailsOf(Status status, int i) {
        status.removeDetails(i);
    }

    public static void clearCodeOf(Status status) {
        status.clearCode();
    }

    public static void setMessageOf(Status status, String value) {
        status.setMessage(value);
    }

    public static void clearMessageOf(Status status) {
        status.clearMessage();
    }

    public static void setMessageBytesOf(Status status, ByteString byteString) {
        status.setMessageBytes(byteString);
    }

    public static void setDetailsOf(Status status, int i, Any detail) {
        status.setDetails(i, detail);
    }

    public static void addDetailsOf(Status status, Any detail) {
        status.addDetails(detail);
    }

    public static void addDetailsAtOf(Status status, int i, Any detail) {
        status.addDetailsAt(i, detail);
    }

    public static void addAllDetailsOf(Status status, Iterable iterable) {
        status.addAllDetails(iterable);
    }

    public static Status defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public List<? extends AnyOrBuilder> getDetailsOrBuilderList() {
        return this.details_;
    }

    @Override
    public Any getDetails(int i) {
        return this.details_.get(i);
    }

    @Override
    public String getMessage() {
        return this.message_;
    }

    public final void removeDetails(int i) {
        ensureDetailsIsMutable();
        this.details_.remove(i);
    }

    public final void setCode(int i) {
        this.code_ = i;
    }

    public final void setDetails(int i, Any detail) {
        Objects.requireNonNull(detail);
        ensureDetailsIsMutable();
        this.details_.set(i, detail);
    }

    @Override
    public ByteString getMessageBytes() {
        return ByteString.copyFromUtf8(this.message_);
    }

    public final void setMessage(String value) {
        Objects.requireNonNull(value);
        this.message_ = value;
    }

    public final void setMessageBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.message_ = byteString.toStringUtf8();
    }

    @Override
    public int getCode() {
        return this.code_;
    }

    @Override
    public int getDetailsCount() {
        return this.details_.size();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new Status();
            case NEW_BUILDER:
                return new Status.Builder();
            case BUILD_MESSAGE_INFO:
                Object[] info = {"code_", "message_", "details_", Any.class};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0001\u0000\u0001\u0004\u0002\u0208\u0003\u001b", info);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Lazily creates the shared parser with double-checked locking.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (Status.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public List<Any> getDetailsList() {
        return this.details_;
    }

    public final void addAllDetails(Iterable<? extends Any> iterable) {
        ensureDetailsIsMutable();
        AbstractMessageLite.addAll(iterable, this.details_);
    }

    public final void addDetailsAt(int i, Any detail) {
        Objects.requireNonNull(detail);
        ensureDetailsIsMutable();
        this.details_.add(i, detail);
    }

    public final void addDetails(Any detail) {
        Objects.requireNonNull(detail);
        ensureDetailsIsMutable();
        this.details_.add(detail);
    }

    public final void clearCode() {
        this.code_ = 0;
    }

    public final void clearDetails() {
        this.details_ = GeneratedMessageLite.emptyProtobufList();
    }

    public final void clearMessage() {
        this.message_ = defaultInstance().getMessage();
    }

    // Replaces the details list with a mutable copy if it cannot be modified.
    public final void ensureDetailsIsMutable() {
        Internal.ProtobufList<Any> protobufList = this.details_;
        if (!protobufList.isModifiable()) {
            this.details_ = GeneratedMessageLite.mutableCopy(protobufList);
        }
    }

    public AnyOrBuilder getDetailsOrBuilder(int i) {
        return this.details_.get(i);
    }
}
