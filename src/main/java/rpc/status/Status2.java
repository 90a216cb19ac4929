package rpc.status;

import gf.AbstractMessageLite;
import gf.ByteString;
import gf.CodedInputStream;
import gf.ExtensionRegistryLite;
import gf.GeneratedMessageLite;
import gf.Internal;
import gf.InvalidProtocolBufferException;
import gf.Parser;
import gf.f_2;
import gf.g_2;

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
    private Internal.ProtobufList<f_2> details_
            = GeneratedMessageLite.pi();

    static {
        GeneratedMessageLite.dj(Status2.class, DEFAULT_INSTANCE);
    }

    private Status2() {}

    public static final class Builder extends GeneratedMessageLite.Builder<Status2, Status2.Builder> implements StatusOrBuilder {
        @Override
        public f_2 getDetails(int i) {
            return this.E.getDetails(i);
        }

        public Status2.Builder addAllDetails(Iterable<? extends f_2> iterable) {
            Ai();
            Status2.addAllDetailsOf(this.E, iterable);
            return this;
        }

        public Status2.Builder addDetails(int i, f_2.b_2 builder) {
            Ai();
            Status2.addDetailsAtOf(this.E, i, builder.z());
            return this;
        }

        public Status2.Builder addDetails(int i, f_2 detail) {
            Ai();
            Status2.addDetailsAtOf(this.E, i, detail);
            return this;
        }

        public Status2.Builder addDetails(f_2.b_2 builder) {
            Ai();
            Status2.addDetailsOf(this.E, builder.z());
            return this;
        }

        @Override
        public String getMessage() {
            return this.E.getMessage();
        }

        public Status2.Builder addDetails(f_2 detail) {
            Ai();
            Status2.addDetailsOf(this.E, detail);
            return this;
        }

        public Status2.Builder clearCode() {
            Ai();
            Status2.clearCodeOf(this.E);
            return this;
        }

        public Status2.Builder clearDetails() {
            Ai();
            Status2.clearDetailsOf(this.E);
            return this;
        }

        public Status2.Builder clearMessage() {
            Ai();
            Status2.clearMessageOf(this.E);
            return this;
        }

        public Status2.Builder setCode(int i) {
            Ai();
            Status2.setCodeOf(this.E, i);
            return this;
        }

        public Status2.Builder removeDetails(int i) {
            Ai();
            Status2.removeDetailsOf(this.E, i);
            return this;
        }

        @Override
        public ByteString getMessageBytes() {
            return this.E.getMessageBytes();
        }

        public Builder() {
            super(Status2.getDefaultInstance());
        }

        public Status2.Builder setDetails(int i, f_2.b_2 builder) {
            Ai();
            Status2.setDetailsOf(this.E, i, builder.z());
            return this;
        }

        public Status2.Builder setDetails(int i, f_2 detail) {
            Ai();
            Status2.setDetailsOf(this.E, i, detail);
            return this;
        }

        public Status2.Builder setMessage(String str) {
            Ai();
            Status2.setMessageOf(this.E, str);
            return this;
        }

        public Status2.Builder setMessageBytes(ByteString byteString) {
            Ai();
            Status2.setMessageBytesOf(this.E, byteString);
            return this;
        }

        @Override
        public int getCode() {
            return this.E.getCode();
        }

        @Override
        public int getDetailsCount() {
            return this.E.getDetailsCount();
        }

        @Override
        public List<f_2> getDetailsList() {
            return Collections.unmodifiableList(((Status2) this.E).getDetailsList());
        }
    }

    public static Status2.Builder newBuilder() {
        return (Status2.Builder) DEFAULT_INSTANCE.fi();
    }

    public static Status2.Builder newBuilderFrom(Status2 status) {
        return (Status2.Builder) DEFAULT_INSTANCE.gi(status);
    }

    public static Status2 parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.Ki(DEFAULT_INSTANCE, inputStream);
    }

    public static Status2 parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.Li(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static Status2 parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.Mi(DEFAULT_INSTANCE, byteString);
    }

    public static Status2 parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.Ni(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static Status2 parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.Oi(DEFAULT_INSTANCE, codedInputStream);
    }

    public static Status2 parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.Pi(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static Status2 parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.Qi(DEFAULT_INSTANCE, inputStream);
    }

    public static Status2 parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.Ri(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static Status2 parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.Si(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Status2 parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.Ti(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static Status2 parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.Ui(DEFAULT_INSTANCE, bArr);
    }

    public static Status2 parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.Vi(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static Parser<Status2> parser() {
        return DEFAULT_INSTANCE.fh();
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

    public static void setMessageOf(Status2 status, String str) {
        status.setMessage(str);
    }

    public static void clearMessageOf(Status2 status) {
        status.clearMessage();
    }

    public static void setMessageBytesOf(Status2 status, ByteString byteString) {
        status.setMessageBytes(byteString);
    }

    public static void setDetailsOf(Status2 status, int i, f_2 detail) {
        status.setDetails(i, detail);
    }

    public static void addDetailsOf(Status2 status, f_2 detail) {
        status.addDetails(detail);
    }

    public static void addDetailsAtOf(Status2 status, int i, f_2 detail) {
        status.addDetailsAt(i, detail);
    }

    public static void addAllDetailsOf(Status2 status, Iterable iterable) {
        status.addAllDetails(iterable);
    }

    public static Status2 defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public List<? extends g_2> getDetailsOrBuilderList() {
        return this.details_;
    }

    @Override
    public f_2 getDetails(int i) {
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

    public final void setDetails(int i, f_2 detail) {
        Objects.requireNonNull(detail);
        ensureDetailsIsMutable();
        this.details_.set(i, detail);
    }

    @Override
    public ByteString getMessageBytes() {
        return ByteString.L(this.message_);
    }

    public final void setMessage(String str) {
        Objects.requireNonNull(str);
        this.message_ = str;
    }

    public final void setMessageBytes(ByteString byteString) {
        AbstractMessageLite.u0(byteString);
        this.message_ = byteString.C0();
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
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new Status2();
            case NEW_BUILDER:
                return new Status2.Builder();
            case BUILD_MESSAGE_INFO:
                Object[] info = {"code_", "message_", "details_", f_2.class};
                return GeneratedMessageLite.Hi(DEFAULT_INSTANCE, "", info);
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
    public List<f_2> getDetailsList() {
        return this.details_;
    }

    public final void addAllDetails(Iterable<? extends f_2> iterable) {
        ensureDetailsIsMutable();
        AbstractMessageLite.U(iterable, this.details_);
    }

    public final void addDetailsAt(int i, f_2 detail) {
        Objects.requireNonNull(detail);
        ensureDetailsIsMutable();
        this.details_.add(i, detail);
    }

    public final void addDetails(f_2 detail) {
        Objects.requireNonNull(detail);
        ensureDetailsIsMutable();
        this.details_.add(detail);
    }

    public final void clearCode() {
        this.code_ = 0;
    }

    public final void clearDetails() {
        this.details_ = GeneratedMessageLite.pi();
    }

    public final void clearMessage() {
        this.message_ = defaultInstance().getMessage();
    }

    // Replaces the details list with a mutable copy if it cannot be modified.
    public final void ensureDetailsIsMutable() {
        Internal.ProtobufList<f_2> protobufList = this.details_;
        if (!protobufList.C1()) {
            this.details_ = GeneratedMessageLite.Fi(protobufList);
        }
    }

    public g_2 getDetailsOrBuilder(int i) {
        return this.details_.get(i);
    }
}
