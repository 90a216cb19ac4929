/*
 * Delivers a connection outcome, reported on a binder thread, to a subclass through
 * onConnectionResult. A success status produces a report only when isReady returns false, and that
 * report is turned into an internal error. Any other status is reported together with the pending
 * intent found under the bundle's "pendingIntent" key.
 */
package app.client.common;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.annotation.BinderThread;
import androidx.annotation.Nullable;
import com.google.android.gms.common.ConnectionResult;

public abstract class ResultCallback extends BaseResultHandler {
    public final ClientCallbacks callback;
    public final int statusCode;
    @Nullable
    public final Bundle bundle;


    @BinderThread
    public ResultCallback(ClientCallbacks callback, int statusCode, Bundle bundle) {
        super(callback, true);
        this.callback = callback;
        this.statusCode = statusCode;
        this.bundle = bundle;
    }

    public abstract void onConnectionResult(ConnectionResult connectionResult);

    public abstract boolean isReady();

    @Override
    public final void deliverResult(Object object) {
        if (statusCode == ConnectionResult.SUCCESS) {
            if (!isReady()) {
                ClientCallbacks.notifyStatus(callback, 1, null);
                onConnectionResult(new ConnectionResult(ConnectionResult.INTERNAL_ERROR, null));
            }
            return;
        }
        // Before a failure is reported, the client callbacks are notified with status 1 and no
        // interface, the same as on the not-ready path above.
        ClientCallbacks.notifyStatus(callback, 1, null);
        PendingIntent pendingIntent = bundle != null ? (PendingIntent) bundle.getParcelable("pendingIntent") : null;
        onConnectionResult(new ConnectionResult(statusCode, pendingIntent));
    }

    @Override
    public final void onReset() {

    }
}
