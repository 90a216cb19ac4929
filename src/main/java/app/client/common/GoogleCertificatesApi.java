package app.client.common;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Each call crosses a binder and throws RemoteException if the remote side fails.
 */
public interface GoogleCertificatesApi extends IInterface {

    boolean isCertificateAllowed(u8.q0_2 query, o9.d_2 wrapper) throws RemoteException;

    boolean isAppTrusted() throws RemoteException;

    u8.o0_2 getCertificates(u8.l0_2 request) throws RemoteException;
}
