package app.client.common;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client-side proxy for the certificates interface. Transaction codes 5, 6 and 7, and the order of
 * arguments in each call, must match the receiving stub.
 */
public final class GoogleCertificatesApiProxy extends com.google.android.gms.internal.common.a_2 implements GoogleCertificatesApi {

    public GoogleCertificatesApiProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.common.internal.IGoogleCertificatesApi");
    }

    @Override
    public final boolean isCertificateAllowed(u8.q0_2 query, o9.d_2 wrapper) throws RemoteException {
        Parcel data = x();
        // The query is written before the wrapper, and the receiver reads them in this order.
        com.google.android.gms.internal.common.n_2.c(data, query);
        com.google.android.gms.internal.common.n_2.e(data, wrapper);
        Parcel reply = i(5, data);
        boolean f = com.google.android.gms.internal.common.n_2.f(reply);
        reply.recycle();
        return f;
    }

    @Override
    public final boolean isAppTrusted() throws RemoteException {
        // This call sends no arguments.
        Parcel reply = i(7, x());
        boolean f = com.google.android.gms.internal.common.n_2.f(reply);
        reply.recycle();
        return f;
    }

    @Override
    public final u8.o0_2 getCertificates(u8.l0_2 request) throws RemoteException {
        Parcel data = x();
        com.google.android.gms.internal.common.n_2.c(data, request);
        Parcel reply = i(6, data);
        u8.o0_2 result = com.google.android.gms.internal.common.n_2.a(reply, u8.o0_2.CREATOR);
        reply.recycle();
        return result;
    }
}
