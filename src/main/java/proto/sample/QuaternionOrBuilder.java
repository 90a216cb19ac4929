/*
 * Read access to a quaternion message's four double components.
 */
package proto.sample;

import com.google.protobuf.MessageLiteOrBuilder;

public interface QuaternionOrBuilder extends
    MessageLiteOrBuilder {

  double getX();
  double getY();
  double getZ();
  double getW();
}
