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

public final class Status2 extends GeneratedMessageLite<Status2, Status2.Builder>
        implements StatusOrBuilder {

    public static final int CODE_FIELD_NUMBER      = 1;
    public static final int DETAILS_FIELD_NUMBER   = 3;
    public static final int MESSAGE_FIELD_NUMBER   = 2;

    private static volatile Parser<Status2> PARSER;

    private static final Status2 DEFAULT_INSTANCE = new Status2();
    private int            code_;
    private String message_ = "";
    private Internal.ProtobufList<Any> details_
            = GeneratedMessageLite.emptyProtobufList();

    static {
        GeneratedMessageLite.registerDefaultInstance(Status2.class, DEFAULT_INSTANCE);
    }

    private Status2() {}

    public static final class Builder extends GeneratedMessageLite.Builder<Status2, Status2.Builder> implements StatusOrBuilder {
        @Override
        public Any getDetails(int i) {
            return this.instance.getDetails(i);
        }

        public Status2.Builder addAllDetails(Iterable<? extends Any> iterable) {
            copyOnWrite();
            Status2.addAllDetailsOf(this.instance, iterable);
            return this;
        }

        public Status2.Builder addDetails(int i, Any.Builder builder) {
            copyOnWrite();
            Status2.addDetailsAtOf(this.instance, i, builder.build());
            return this;
        }

        public Status2.Builder addDetails(int i, Any detail) {
            copyOnWrite();
            Status2.addDetailsAtOf(this.instance, i, detail);
            return this;
        }

        public Status2.Builder addDetails(Any.Builder builder) {
            copyOnWrite();
            Status2.addDetailsOf(this.instance, builder.build());
            return this;
        }

        @Override
        public String getMessage() {
            return this.instance.getMessage();
        }

        public Status2.Builder addDetails(Any detail) {
            copyOnWrite();
            Status2.addDetailsOf(this.instance, detail);
            return this;
        }

        public Status2.Builder clearCode() {
            copyOnWrite();
            Status2.clearCodeOf(this.instance);
            return this;
        }

        public Status2.Builder clearDetails() {
            copyOnWrite();
            Status2.clearDetailsOf(this.instance);
            return this;
        }

        public Status2.Builder clearMessage() {
            copyOnWrite();
            Status2.clearMessageOf(this.instance);
            return this;
        }

        public Status2.Builder setCode(int i) {
            copyOnWrite();
            Status2.setCodeOf(this.instance, i);
            return this;
        }

        public Status2.Builder removeDetails(int i) {
            copyOnWrite();
            Status2.removeDetailsOf(this.instance, i);
            return this;
        }

        @Override
        public ByteString getMessageBytes() {
            return this.instance.getMessageBytes();
        }

        public Builder() {
            super(Status2.getDefaultInstance());
        }

        public Status2.Builder setDetails(int i, Any.Builder builder) {
            copyOnWrite();
            Status2.setDetailsOf(this.instance, i, builder.build());
            return this;
        }

        public Status2.Builder setDetails(int i, Any detail) {
            copyOnWrite();
            Status2.setDetailsOf(this.instance, i, detail);
            return this;
        }

        public Status2.Builder setMessage(String value) {
            copyOnWrite();
            Status2.setMessageOf(this.instance, value);
            return this;
        }

        public Status2.Builder setMessageBytes(ByteString byteString) {
            copyOnWrite();
            Status2.setMessageBytesOf(this.instance, byteString);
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

    public static Status2.Builder newBuilder() {
        return (Status2.Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Status2.Builder newBuilderFrom(Status2 status) {
        return (Status2.Builder) DEFAULT_INSTANCE.createBuilder(status);
    }

    public static Status2 parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Status2 parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static Status2 parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static Status2 parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static Status2 parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static Status2 parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static Status2 parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Status2 parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static Status2 parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Status2 parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static Status2 parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static Status2 parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static Parser<Status2> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static Status2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setCodeOf(Status2 status, int i) {
        status.setCode(i);
    }

    public static void clearDetailsOf(Status2 status) {
        status.clearDetails();
    }

    public static void removeDetailsOf(Status2 status, int i) {
        status.removeDetails(i);
    }

    public static void clearCodeOf(Status2 status) {
        status.clearCode();
    }

    public static void setMessageOf(Status2 status, String value) {
        status.setMessage(value);
    }

    public static void clearMessageOf(Status2 status) {
        status.clearMessage();
    }

    public static void setMessageBytesOf(Status2 status, ByteString byteString) {
        status.setMessageBytes(byteString);
    }

    public static void setDetailsOf(Status2 status, int i, Any detail) {
        status.setDetails(i, detail);
    }

    public static void addDetailsOf(Status2 status, Any detail) {
        status.addDetails(detail);
    }

    public static void addDetailsAtOf(Status2 status, int i, Any detail) {
        status.addDetailsAt(i, detail);
    }

    public static void addAllDetailsOf(Status2 status, Iterable iterable) {
        status.addAllDetails(iterable);
    }

    public static Status2 defaultInstance() {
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
                return new Status2();
            case NEW_BUILDER:
                return new Status2.Builder();
            case BUILD_MESSAGE_INFO:
                Object[] info = {"code_", "message_", "details_", Any.class};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0001\u0000\u0001\u0004\u0002\u0208\u0003\u001b", info);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Lazily creates the shared parser with double-checked locking.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (Status2.class) {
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
