package rpc.status;

import gf.ExtensionRegistryLite;

public final class StatusExtensions {
    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }
}
