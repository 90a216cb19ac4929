/*
 * Read view of a status's numeric code, its message as String or ByteString, and its indexed Any
 * details, implemented by Status and its Builder.
 */
package rpc.status;

import com.google.protobuf.Any;
import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface StatusOrBuilder extends MessageLiteOrBuilder {
    Any getDetails(int index);

    String getMessage();

    ByteString getMessageBytes();

    int getCode();

    int getDetailsCount();

    List<Any> getDetailsList();
}
