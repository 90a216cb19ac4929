package auth.service;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * The account-transfer service as AccountTransferProxy calls it; each call hands over the
 * callbacks the service answers on and one request.
 */
public interface AccountTransferService extends IInterface {

	void sendData(AccountTransferCallbacks callbacks, SendDataRequest request)
			throws RemoteException;

	void retrieveData(AccountTransferCallbacks callbacks, RetrieveDataRequest request)
			throws RemoteException;

	void requestTransferData(AccountTransferCallbacks callbacks, TransferDataRequest request)
			throws RemoteException;

	void requestUserChallenge(AccountTransferCallbacks callbacks, UserChallengeRequest request)
			throws RemoteException;

	void notifyCompletion(AccountTransferCallbacks callbacks, NotifyCompletionRequest request)
			throws RemoteException;
}
