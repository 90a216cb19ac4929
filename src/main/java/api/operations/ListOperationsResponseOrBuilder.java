package api.operations;

import com.google.longrunning.Operation;
import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface ListOperationsResponseOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * <code>repeated Operation operations = 1;</code>
   */
  List<Operation>
      getOperationsList();
  /**
   * <code>repeated Operation operations = 1;</code>
   */
  Operation getOperations(int index);
  /**
   * <code>repeated Operation operations = 1;</code>
   */
  int getOperationsCount();

  /**
   * <code>string next_page_token = 2;</code>
   * @return The nextPageToken.
   */
  String getNextPageToken();
  /**
   * <code>string next_page_token = 2;</code>
   * @return The bytes for nextPageToken.
   */
  ByteString
      getNextPageTokenBytes();
}
