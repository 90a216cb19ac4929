package auth.service;

import android.os.IInterface;

/**
 * The implementation a stub class may hand out when no remote one is bound (RemoteStub.defaultImpl).
 */
public interface DefaultRemoteInterface extends IInterface {
}
