package app.client.common;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.zzk;

import auth.service.ParcelUtils;
import auth.service.RemoteProxy;

/**
 * Proxy for the IGmsCallbacks binder interface.
 */
public final class GmsCallbacksProxy extends RemoteProxy implements GmsCallbacks {
    public GmsCallbacksProxy(IBinder iBinder) {
        // The interface descriptor must match the one the receiving side checks.
        super(iBinder, "com.google.android.gms.common.internal.IGmsCallbacks");
    }

    /**
     * Arguments are written as the int, then the binder, then the bundle; the receiving side must
     * read them in that same order.
     */
    @Override
    public final void onPostInitComplete(int i, IBinder iBinder, Bundle bundle) throws RemoteException {
        Parcel obtain = obtainRequestParcel();
        obtain.writeInt(i);
        obtain.writeStrongBinder(iBinder);
        ParcelUtils.writeParcelable(obtain, bundle);
        transactVoid(1, obtain);
    }

    @Override
    public final void onPostInitCompleteWithConnectionInfo(int i, IBinder iBinder, zzk connectionInfo) throws RemoteException {
        Parcel obtain = obtainRequestParcel();
        obtain.writeInt(i);
        obtain.writeStrongBinder(iBinder);
        ParcelUtils.writeParcelable(obtain, connectionInfo);
        transactVoid(3, obtain);
    }

    @Override
    public final void onPostInitStatus(int i, Bundle bundle) throws RemoteException {
        Parcel obtain = obtainRequestParcel();
        obtain.writeInt(i);
        ParcelUtils.writeParcelable(obtain, bundle);
        transactVoid(2, obtain);
    }
}
