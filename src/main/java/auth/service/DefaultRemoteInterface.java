package auth.service;

import android.os.IInterface;

/**
 * The type of RemoteStub.defaultImpl: a local implementation that may stand in when no remote
 * service is there. Nothing sets one.
 */
public interface DefaultRemoteInterface extends IInterface {
}
