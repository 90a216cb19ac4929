package app.rules;

import com.google.protobuf.ExtensionRegistryLite;

/**
 * The registry is left unchanged because no extensions are added.
 */
public final class RuleSetUtil {
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
}
