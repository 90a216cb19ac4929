package proto.sample;

import com.google.protobuf.ExtensionRegistryLite;

public final class SampleProto {

  // No extensions are declared, so there is nothing to register.
  public static void registerAll(
      ExtensionRegistryLite registry) {
  }
}
