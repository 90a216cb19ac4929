package app.client.common;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class GmsCallbacksStub extends com.google.android.gms.internal.common.m_2 implements GmsCallbacks {

    public GmsCallbacksStub() {
        super("com.google.android.gms.common.internal.IGmsCallbacks");
    }

    /**
     * Dispatches by transaction code. Arguments are read in the order the sender wrote them: an
     * int, then a binder where present, then the parcelable. Unknown codes return false and write
     * no reply.
     */
    @Override
    public final boolean i(int code, Parcel in, Parcel out, int flags) throws RemoteException {
        switch (code) {
            case 1:
                onPostInitHandler(in.readInt(), in.readStrongBinder(), com.google.android.gms.internal.common.n_2.a(in, Bundle.CREATOR));
                break;

            case 2: 
                onPostInitComplete(in.readInt(), com.google.android.gms.internal.common.n_2.a(in, Bundle.CREATOR));
                break;

            case 3:
                onPostInitWithConnectionInfo(in.readInt(), in.readStrongBinder(), com.google.android.gms.internal.common.n_2.a(in, ConnectionInfo.CREATOR));
                break;

            default:
                return false;
        }
        // Marks the reply as successful, so the caller's readException does not throw.
        out.writeNoException();
        return true;
    }
}
