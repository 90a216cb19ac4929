/*
 * Handles the connection supervisor's delayed messages, each carrying a ConnectionKey, while
 * holding the connection map lock that ConnectionState's callbacks also take. Message 0 releases a
 * connection that no client uses anymore, and message 1 fires when a bind has not produced a
 * callback in time. Any other code returns false so the handler's own processing runs.
 */
package app.client.common;

import android.content.ComponentName;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

public final class SupervisorHandlerCallback implements Handler.Callback {

    public final GmsClientSupervisor supervisor;

    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                synchronized (GmsClientSupervisor.getConnectionMap(supervisor)) {
                    ConnectionKey connectionKey = (ConnectionKey) msg.obj;
                    ConnectionState connectionState = (ConnectionState) GmsClientSupervisor.getConnectionMap(supervisor).get(connectionKey);
                    // The state is dropped only if no client connection is left when the message
                    // runs. A client that registered again in the meantime keeps the binding
                    // alive.
                    if (connectionState != null && connectionState.isEmpty()) {
                        if (connectionState.isBound())
                            connectionState.unbindService("GmsClientSupervisor");
                        GmsClientSupervisor.getConnectionMap(supervisor).remove(connectionKey);
                    }
                }
                break;

            case 1:
                synchronized (GmsClientSupervisor.getConnectionMap(supervisor)) {
                    ConnectionKey connectionKey = (ConnectionKey) msg.obj;
                    ConnectionState connectionState = (ConnectionState) GmsClientSupervisor.getConnectionMap(supervisor).get(connectionKey);
                    // Only a state still at 3 counts as timed out, meaning bindService started but
                    // no connect callback has arrived. Connected or unbound states are left alone.
                    if (connectionState != null && connectionState.getState() == 3) {
                        String str = String.valueOf(connectionKey);
                        // The extra 47 is the length of the fixed message prefix, including its
                        // trailing space.
                        StringBuilder buffer = new StringBuilder(str.length() + 47);
                        buffer.append("Timeout waiting for ServiceConnection callback ").append(str);
                        Exception exception = new Exception();
                        Log.e("GmsClientSupervisor", buffer.toString(), exception);
                        ComponentName componentName = connectionState.getComponentName();
                        // Falls back from the last name the state saw, to the key's component, to
                        // the key's package paired with the class name "unknown", so the
                        // disconnect callback always gets a non-null name.
                        if (componentName == null)
                            componentName = connectionKey.getComponentName();
                        if (componentName == null) {
                            String packageName = connectionKey.getPackageName();
                            Preconditions.checkNotNull(packageName);
                            componentName = new ComponentName(packageName, "unknown");
                        }
                        connectionState.onServiceDisconnected(componentName);
                        return true;
                    }
                    return true;
                }

            default:
                return false;
        }
        return true;
    }

    public SupervisorHandlerCallback(GmsClientSupervisor supervisor, HandlerCallbackMarker marker) {
        this.supervisor = supervisor;
    }
}
