/*
 * Client-side proxy that sends getService to the remote IGmsServiceBroker over a raw binder as
 * transaction 46.
 */
package app.client.common;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.annotation.Nullable;

public final class GmsServiceBrokerProxy implements GmsServiceBroker {

    public final IBinder binder;

    public GmsServiceBrokerProxy(IBinder iBinder) {
        this.binder = iBinder;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    @Override
    public final void getService(GmsCallbacks iGmsCallbacks, @Nullable GetServiceRequest getServiceRequest) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.google.android.gms.common.internal.IGmsServiceBroker");
            // A null callbacks object is sent as a null binder.
            data.writeStrongBinder(iGmsCallbacks != null ? iGmsCallbacks.asBinder() : null);
            // A presence marker precedes the request: 1 followed by its fields, or 0 alone when
            // there is no request.
            if (getServiceRequest != null) {
                data.writeInt(1);
                GetServiceRequestCreator.writeToParcel(getServiceRequest, data, 0);
            } else {
                data.writeInt(0);
            }
            this.binder.transact(46, data, reply, 0);
            // Rethrows any exception the remote side wrote into the reply.
            reply.readException();
        } finally {
            // Both parcels are recycled even if transact or readException throws.
            reply.recycle();
            data.recycle();
        }
    }
}
