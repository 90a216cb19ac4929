/*
 * Client-side binder proxy that turns each callback into a parcel transaction against the remote
 * callbacks interface named in the constructor. Every method writes the status code first, then
 * the service binder when there is one, then a parcelable payload, and sends it under code 1, 2 or
 * 3. The receiving side must read the arguments in this same order.
 */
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
        super(iBinder, "com.google.android.gms.common.internal.IGmsCallbacks");
    }

    @Override
    public final void onPostInitComplete(int statusCode, IBinder service, Bundle extras) throws RemoteException {
        Parcel data = obtainRequestParcel();
        data.writeInt(statusCode);
        data.writeStrongBinder(service);
        ParcelUtils.writeParcelable(data, extras);
        transactVoid(1, data);
    }

    @Override
    public final void onPostInitCompleteWithConnectionInfo(int statusCode, IBinder service, zzk connectionInfo) throws RemoteException {
        Parcel data = obtainRequestParcel();
        data.writeInt(statusCode);
        data.writeStrongBinder(service);
        // Code 3 carries connection info in place of the extras bundle that code 1 sends.
        ParcelUtils.writeParcelable(data, connectionInfo);
        transactVoid(3, data);
    }

    @Override
    public final void onPostInitStatus(int statusCode, Bundle extras) throws RemoteException {
        Parcel data = obtainRequestParcel();
        data.writeInt(statusCode);
        ParcelUtils.writeParcelable(data, extras);
        transactVoid(2, data);
    }
}
