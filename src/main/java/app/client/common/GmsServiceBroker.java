/*
 * Declares the broker's single call and a Binder stub that unpacks it. asInterface returns the
 * in-process implementation when the binder belongs to this process and otherwise wraps the binder
 * in a proxy. The stub's transaction handler decodes incoming getService calls and hands them to
 * the subclass's getService.
 */
package app.client.common;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import auth.service.ParcelUtils;
import auth.service.RemoteStub;

/**
 * The Play services broker (descriptor com.google.android.gms.common.internal.IGmsServiceBroker):
 * getService (tx 46) asks for a service, whose binder comes back through the callbacks.
 */
public interface GmsServiceBroker extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.common.internal.IGmsServiceBroker";

    void getService(GmsCallbacks callbacks, @Nullable GetServiceRequest request) throws RemoteException;

    abstract class Stub extends RemoteStub implements GmsServiceBroker {
        public Stub() {
            super(DESCRIPTOR);
        }

        public static GmsServiceBroker asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof GmsServiceBroker ? (GmsServiceBroker) local : new GmsServiceBrokerProxy(binder);
        }

        @Override
        public boolean handleCustomTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only code 46 is handled here; returning false reports any other code as not handled
            // by this method.
            if (code != 46) {
                return false;
            }
            // The callbacks binder must be read before the request to match the order in which the
            // parcel was written. A null binder is passed on as null callbacks rather than wrapped
            // in a proxy.
            IBinder callbacks = data.readStrongBinder();
            GetServiceRequest request = ParcelUtils.readParcelable(data, GetServiceRequest.CREATOR);
            getService(callbacks == null ? null : new GmsCallbacksProxy(callbacks), request);
            reply.writeNoException();
            return true;
        }
    }
}
