package api.operations;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface ListOperationsRequestOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * <code>string name = 4;</code>
   * @return The name.
   */
  String getName();
  /**
   * <code>string name = 4;</code>
   * @return The bytes for name.
   */
  ByteString
      getNameBytes();

  /**
   * <code>string page_token = 3;</code>
   * @return The pageToken.
   */
  String getPageToken();
  /**
   * <code>string page_token = 3;</code>
   * @return The bytes for pageToken.
   */
  ByteString
      getPageTokenBytes();

  /**
   * <code>int32 page_size = 2;</code>
   * @return The pageSize.
   */
  int getPageSize();

  /**
   * <code>string filter = 1;</code>
   * @return The filter.
   */
  String getFilter();
  /**
   * <code>string filter = 1;</code>
   * @return The bytes for filter.
   */
  ByteString
      getFilterBytes();
}
