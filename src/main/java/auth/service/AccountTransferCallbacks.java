package auth.service;

import android.os.IInterface;

/**
 * The caller's side of an account-transfer call: the service answers on this interface's binder.
 */
public interface AccountTransferCallbacks extends IInterface {
}
