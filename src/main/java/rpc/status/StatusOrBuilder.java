package rpc.status;

import gf.ByteString;
import gf.MessageLiteOrBuilder;
import gf.f_2;

import java.util.List;

public interface StatusOrBuilder extends MessageLiteOrBuilder {
    f_2 getDetails(int index);

    String getMessage();

    ByteString getMessageBytes();

    int getCode();

    int getDetailsCount();

    List<f_2> getDetailsList();
}
