/*
 * Binder interface for a remote certificates service: a certificate check given a query and a
 * wrapped object, an app trust check, and a certificate lookup.
 */
package app.client.common;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.zzo;
import com.google.android.gms.common.zzq;
import com.google.android.gms.common.zzs;
import com.google.android.gms.dynamic.IObjectWrapper;

public interface GoogleCertificatesApi extends IInterface {

    boolean isCertificateAllowed(zzs query, IObjectWrapper wrapper) throws RemoteException;

    boolean isAppTrusted() throws RemoteException;

    zzq getCertificates(zzo request) throws RemoteException;
}
