package app.rules;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;
import java.util.List;

public interface ParamContainerOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * @return The label.
   */
  String getLabel();
  /**
   * @return The bytes for label.
   */
  ByteString
      getLabelBytes();

  /**
   * @return A list containing the values.
   */
  List<String>
      getValuesList();
  /**
   * @return The count of values.
   */
  int getValueCount();
  /**
   * @param index The index of the element to return.
   * @return The value at the given index.
   */
  String getValue(int index);
  /**
   * @param index The index of the value of the element to return.
   * @return The bytes of the value at the given index.
   */
  ByteString
      getValueBytes(int index);

  List<ParamItem>
      getItemsList();

  ParamItem getItem(int index);

  int getItemCount();
}
