/*
 * Read access to source files held as protobuf Any messages, by list, index or count.
 */
package app.rules;

import com.google.protobuf.Any;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface SourceFileListOrBuilder extends
    MessageLiteOrBuilder {

  List<Any> getSourceFilesList();
  Any getSourceFiles(int index);
  int getSourceFilesCount();
}
