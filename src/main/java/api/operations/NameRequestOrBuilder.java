package api.operations;

import gf.ByteString;
import gf.MessageLiteOrBuilder;

public interface NameRequestOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * <code>string name = 1;</code>
     *
     * @return The bytes for name.
     */
    ByteString getNameBytes();

    /**
     * <code>string name = 1;</code>
     *
     * @return The name.
     */
    String getName();
}
