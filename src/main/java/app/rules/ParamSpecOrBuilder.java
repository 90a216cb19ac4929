/*
 * Read access to a param spec's name, value type and description, with the texts also given as
 * UTF-8 bytes.
 */
package app.rules;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface ParamSpecOrBuilder extends
    MessageLiteOrBuilder {

  String getName();
  ByteString getNameBytes();

  int getTypeValue();
  ParamSpec.ValueType getType();

  String getDescription();
  ByteString getDescriptionBytes();
}
