/*
 * Binder stub for IGmsCallbacks that decodes incoming transactions into GmsCallbacks calls, which
 * subclasses implement.
 */
package app.client.common;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.zzk;

import auth.service.ParcelUtils;
import auth.service.RemoteStub;

public abstract class GmsCallbacksStub extends RemoteStub implements GmsCallbacks {

    public GmsCallbacksStub() {
        super("com.google.android.gms.common.internal.IGmsCallbacks");
    }

    @Override
    public final boolean handleCustomTransaction(int code, Parcel in, Parcel out, int flags) throws RemoteException {
        // Each of codes 1 to 3 reads its arguments in wire order: an int, then, for codes 1 and 3,
        // a binder, then a parcelable.
        switch (code) {
            case 1:
                onPostInitComplete(in.readInt(), in.readStrongBinder(), ParcelUtils.readParcelable(in, Bundle.CREATOR));
                break;

            case 2: 
                onPostInitStatus(in.readInt(), ParcelUtils.readParcelable(in, Bundle.CREATOR));
                break;

            case 3:
                onPostInitCompleteWithConnectionInfo(in.readInt(), in.readStrongBinder(), ParcelUtils.readParcelable(in, zzk.CREATOR));
                break;

            default:
                // An unknown code returns false without writing a reply.
                return false;
        }
        // Reached only after a known code has been handled, so the caller sees a success marker.
        out.writeNoException();
        return true;
    }
}
