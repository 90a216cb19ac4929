package auth.service;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * The account-transfer service (descriptor
 * com.google.android.gms.auth.api.accounttransfer.internal.IAccountTransferService): each call
 * sends one request, and the answer arrives through the given callbacks.
 */
public interface AccountTransferService extends IInterface {
    void sendData(AccountTransferCallbacks callbacks, SendDataRequest request) throws RemoteException;

    void retrieveData(AccountTransferCallbacks callbacks, RetrieveDataRequest request) throws RemoteException;

    void requestTransferData(AccountTransferCallbacks callbacks, TransferDataRequest request) throws RemoteException;

    void requestUserChallenge(AccountTransferCallbacks callbacks, UserChallengeRequest request) throws RemoteException;

    void notifyCompletion(AccountTransferCallbacks callbacks, NotifyCompletionRequest request) throws RemoteException;
}
