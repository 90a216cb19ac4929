/*
 * Tracks one service binding that several client ServiceConnections share under a single key,
 * acting as the one connection handed to the platform and passing its callbacks on to every
 * registered client. bindService moves state to 3 and posts a delayed handler message 1 for the
 * key. onServiceConnected cancels that message and sets state 1, while onServiceDisconnected,
 * unbindService and a failed bind set 2, the starting value. Both callbacks lock the supervisor's
 * connection map, the same lock the supervisor's handler takes, so a timeout cannot run between
 * the binder update and the calls to the clients.
 */
package app.client.common;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import androidx.annotation.Nullable;

/**
 * Represents the state of a connection to a service.
 *
 */
public final class ConnectionState implements ServiceConnection, ConnectionStateListener {

    public final ConnectionKey key;

    public final GmsClientSupervisor supervisor;

    /**
     * Maps each client connection to the connection that receives forwarded callbacks. The key is
     * what containsConnection and removeConnection look up, and an empty map is what lets the
     * supervisor's handler drop this state.
     */
    public final Map<ServiceConnection, ServiceConnection> connections;

    public int state;

    public boolean bound;

    @Nullable
    public IBinder binder;

    public ComponentName componentName;

    public final void putConnection(ServiceConnection conn, ServiceConnection boundConn, String packageName) {
        connections.put(conn, boundConn);
    }

    public final void bindService(String statusD, @Nullable Executor executor) {
        state = 3;
        bound = GmsClientSupervisor.getConnectionManager(supervisor).bindService(GmsClientSupervisor.getContext(supervisor), statusD, key.getIntent(GmsClientSupervisor.getContext(supervisor)), this, key.getFlags(), executor);
        Message message;
        if (bound) {
            message = GmsClientSupervisor.getHandler(supervisor).obtainMessage(1, key);
            GmsClientSupervisor.getHandler(supervisor).sendMessageDelayed(message, GmsClientSupervisor.getBindTimeoutMillis(supervisor));
        } else {
            // A failed bind still releases the connection with the manager. An
            // IllegalArgumentException from that unbind is swallowed so bindService does not
            // throw, and the caller reads the failure from bound.
            state = 2;
            try {
                GmsClientSupervisor.getConnectionManager(supervisor).unbindService(GmsClientSupervisor.getContext(supervisor), this);
            } catch (IllegalArgumentException ignored) {
                // Do nothing
            }
        }
    }

    public final void removeConnection(ServiceConnection conn, String stats) {
        connections.remove(conn);
    }

    public final void unbindService(String statusD) {
        // Cancels the pending bind timeout first, so the handler cannot later report a disconnect
        // for a binding that was closed on purpose.
        GmsClientSupervisor.getHandler(supervisor).removeMessages(1, key);
        GmsClientSupervisor.getConnectionManager(supervisor).unbindService(GmsClientSupervisor.getContext(supervisor), this);
        bound = false;
        state = 2;
    }

    public final boolean containsConnection(ServiceConnection conn) {
        return connections.containsKey(conn);
    }

    public final boolean isEmpty() {
        return connections.isEmpty();
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        synchronized (GmsClientSupervisor.getConnectionMap(supervisor)) {
            GmsClientSupervisor.getHandler(supervisor).removeMessages(1, key);
            this.binder = binder;
            componentName = name;
            for (ServiceConnection conn : connections.values()) {
                conn.onServiceConnected(name, binder);
            }
            state = 1;
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        synchronized (GmsClientSupervisor.getConnectionMap(supervisor)) {
            GmsClientSupervisor.getHandler(supervisor).removeMessages(1, key);
            binder = null;
            componentName = name;
            for (ServiceConnection conn : connections.values()) {
                conn.onServiceDisconnected(name);
            }
            state = 2;
        }
    }

    public final int getState() {
        return state;
    }

    public final ComponentName getComponentName() {
        return componentName;
    }

    @Nullable
    public final IBinder getBinder() {
        return binder;
    }

    public final boolean isBound() {
        return bound;
    }

    public ConnectionState(GmsClientSupervisor supervisor, ConnectionKey key) {
        this.supervisor = supervisor;
        this.key = key;
        connections = new HashMap<>();
        state = 2;
    }
}
