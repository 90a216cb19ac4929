package auth.service;

import android.os.IInterface;

/**
 * Binder callbacks through which the account-transfer service answers a request.
 */
public interface AccountTransferCallbacks extends IInterface {
}
