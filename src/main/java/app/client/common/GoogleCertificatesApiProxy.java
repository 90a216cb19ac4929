/*
 * Proxy for GoogleCertificatesApi. Each call fills a parcel obtained from RemoteProxy, sends it
 * with a fixed transaction code (5 for the certificate check, 7 for the trust check, 6 for the
 * lookup) and unpacks a boolean or a parcelable from the reply.
 */
package app.client.common;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.zzo;
import com.google.android.gms.common.zzq;
import com.google.android.gms.common.zzs;
import com.google.android.gms.dynamic.IObjectWrapper;

import auth.service.ParcelUtils;
import auth.service.RemoteProxy;

public final class GoogleCertificatesApiProxy extends RemoteProxy implements GoogleCertificatesApi {

    public GoogleCertificatesApiProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.common.internal.IGoogleCertificatesApi");
    }

    @Override
    public final boolean isCertificateAllowed(zzs query, IObjectWrapper wrapper) throws RemoteException {
        Parcel data = obtainRequestParcel();
        ParcelUtils.writeParcelable(data, query);
        // The wrapper is sent as a strong binder after the query, in the order the remote side
        // reads them.
        ParcelUtils.writeStrongInterface(data, wrapper);
        Parcel reply = transactForResult(5, data);
        // The value is read before the reply parcel is recycled.
        boolean f = ParcelUtils.readBoolean(reply);
        reply.recycle();
        return f;
    }

    @Override
    public final boolean isAppTrusted() throws RemoteException {
        // Only the interface header is sent, since this call takes no arguments.
        Parcel reply = transactForResult(7, obtainRequestParcel());
        boolean f = ParcelUtils.readBoolean(reply);
        reply.recycle();
        return f;
    }

    @Override
    public final zzq getCertificates(zzo request) throws RemoteException {
        Parcel data = obtainRequestParcel();
        ParcelUtils.writeParcelable(data, request);
        Parcel reply = transactForResult(6, data);
        // Decoded with zzq.CREATOR before the reply is released.
        zzq result = ParcelUtils.readParcelable(reply, zzq.CREATOR);
        reply.recycle();
        return result;
    }
}
