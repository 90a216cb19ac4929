package app.client.common;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.internal.zzk;

/**
 * Callbacks (descriptor com.google.android.gms.common.internal.IGmsCallbacks) through which the
 * service broker hands a client its service binder: tx 1 with an extras bundle, tx 2 a status
 * only, tx 3 with connection info.
 */
public interface GmsCallbacks extends IInterface {
    void onPostInitComplete(int statusCode, IBinder service, Bundle extras) throws RemoteException;

    void onPostInitStatus(int statusCode, Bundle extras) throws RemoteException;

    void onPostInitCompleteWithConnectionInfo(int statusCode, IBinder service, zzk connectionInfo) throws RemoteException;
}
