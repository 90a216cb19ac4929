/*
 * Passes each connection failure, with its ConnectionResult unchanged, to the wrapped listener.
 * The adapter holds no state and filters nothing, so every failure the base client reports reaches
 * the listener.
 */
package app.client.common;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.BaseGmsClient;

/**
 * Hands the base client's connection failures to the API's failure listener.
 */
public final class ConnectionFailedListenerAdapter implements BaseGmsClient.BaseOnConnectionFailedListener {
    public final OnConnectionFailedListener listener;

    public ConnectionFailedListenerAdapter(OnConnectionFailedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        listener.onConnectionFailed(result);
    }
}
