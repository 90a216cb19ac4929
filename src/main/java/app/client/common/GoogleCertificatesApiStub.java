/*
 * Base for local implementations of GoogleCertificatesApi, plus asInterface, which turns a binder
 * into that interface.
 */
package app.client.common;

import android.os.IBinder;
import android.os.IInterface;

import auth.service.RemoteStub;

public abstract class GoogleCertificatesApiStub extends RemoteStub implements GoogleCertificatesApi {

    public static GoogleCertificatesApi asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // A binder in the same process yields the local object directly; any other binder gets
        // wrapped in a proxy. A null binder gives null.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.IGoogleCertificatesApi");
        if (queryLocalInterface instanceof GoogleCertificatesApi) {
            return (GoogleCertificatesApi) queryLocalInterface;
        }
        return new GoogleCertificatesApiProxy(iBinder);
    }

    protected GoogleCertificatesApiStub() {
        super("com.google.android.gms.common.internal.IGoogleCertificatesApi");
    }
}
