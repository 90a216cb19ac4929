/*
 * Client-side binder proxy for the account transfer service. Each method writes the interface
 * token, then the callbacks binder, then the request parcelable, and sends a transaction whose
 * code picks the remote method: 5 send, 6 retrieve, 7 transfer, 8 user challenge, 9 completion.
 * Replies carry no payload, and transactVoid only checks them for a remote exception before
 * recycling both parcels.
 */
package auth.service;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AccountTransferProxy extends
		RemoteProxy implements AccountTransferService {

	public AccountTransferProxy(IBinder remote) {
		super(remote, "com.google.android.gms.auth.api.accounttransfer" +
				".internal.IAccountTransferService");
	}

    @Override
    public final void retrieveData(AccountTransferCallbacks callbacks,
			RetrieveDataRequest request) throws RemoteException {
        Parcel _data = obtainRequestParcel();
        // Callbacks go in before the request because a parcel is read back sequentially, so
        // swapping these two writes would shift every field the receiver reads.
        ParcelUtils.writeStrongInterface(_data, callbacks);
        ParcelUtils.writeParcelable(_data, request);
        // The receiving stub dispatches on this code, so changing it sends the call to a different
        // remote method.
        transactVoid(6, _data);
    }

    @Override
    public final void requestUserChallenge(AccountTransferCallbacks callbacks,
			UserChallengeRequest request) throws RemoteException {
        Parcel _data = obtainRequestParcel();
		ParcelUtils.writeStrongInterface(_data, callbacks);
		ParcelUtils.writeParcelable(_data, request);
        transactVoid(8, _data);
    }

    @Override
    public final void requestTransferData(AccountTransferCallbacks callbacks,
			TransferDataRequest request) throws RemoteException {
        Parcel _data = obtainRequestParcel();
		ParcelUtils.writeStrongInterface(_data, callbacks);
		ParcelUtils.writeParcelable(_data, request);
        transactVoid(7, _data);
    }

    @Override
    public final void notifyCompletion(AccountTransferCallbacks callbacks,
			NotifyCompletionRequest request) throws RemoteException {
        Parcel _data = obtainRequestParcel();
		ParcelUtils.writeStrongInterface(_data, callbacks);
		ParcelUtils.writeParcelable(_data, request);
        transactVoid(9, _data);
    }

    @Override
    public final void sendData(AccountTransferCallbacks callbacks,
			SendDataRequest request) throws RemoteException {
        Parcel _data = obtainRequestParcel();
		ParcelUtils.writeStrongInterface(_data, callbacks);
        ParcelUtils.writeParcelable(_data, request);
        transactVoid(5, _data);
    }
}
