package monitor;

import android.content.Intent;
import android.util.SparseArray;

/**
 * Keeps the callbacks of the results started through CcActivityStarterActivity, each under its
 * request code, and hands a result to the callback of its code once.
 */
public final class ResultMonitor {
    /** Receives the result of one start-for-result. */
    public interface Listener {
        void onResult(int resultCode, Intent data);
    }

    private static final SparseArray<Listener> listeners = new SparseArray<>();
    private static int lastRequestCode;

    private ResultMonitor() {
    }

    /**
     * Keeps the listener and returns its request code: 1 to 0xFFFF (FragmentActivity takes only
     * the lower 16 bits), skipping codes still waiting for their result.
     */
    public static synchronized int register(Listener listener) {
        do {
            lastRequestCode = lastRequestCode % 0xFFFF + 1;
        } while (listeners.get(lastRequestCode) != null);
        listeners.put(lastRequestCode, listener);
        return lastRequestCode;
    }

    /** Calls and forgets the listener of the request code; a code with none is ignored. */
    public static void dispatchResult(int requestCode, int resultCode, Intent data) {
        Listener listener;
        synchronized (ResultMonitor.class) {
            listener = listeners.get(requestCode);
            listeners.remove(requestCode);
        }
        if (listener != null) {
            listener.onResult(resultCode, data);
        }
    }
}
