package app.client.common;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Proxy for the IGmsCallbacks binder interface.
 */
public final class GmsCallbacksProxy extends com.google.android.gms.internal.common.a_2 implements GmsCallbacks {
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
        Parcel obtain = x();
        obtain.writeInt(i);
        obtain.writeStrongBinder(iBinder);
        com.google.android.gms.internal.common.n_2.c(obtain, bundle);
        l(1, obtain);
    }

    @Override
    public final void onPostInitCompleteWithConnectionInfo(int i, IBinder iBinder, ConnectionInfo connectionInfo) throws RemoteException {
        throw null;
    }

    @Override
    public final void onPostInitStatus(int i, Bundle bundle) throws RemoteException {
        throw null;
    }
}
