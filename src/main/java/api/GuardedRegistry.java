/*
 * Abstract receiver of int event codes, with a static map from any object to an instance and a
 * static lock object. The map is a WeakHashMap, so an entry goes away once its key is no longer
 * strongly reachable.
 */
package api;

import androidx.annotation.Keep;

import java.util.Map;
import java.util.WeakHashMap;

import javax.annotation.concurrent.GuardedBy;

@Keep
public abstract class GuardedRegistry {
    @GuardedBy("sLock")
    public static final Map<Object, GuardedRegistry> instanceCache = new WeakHashMap<>();
    public static final Object lock = new Object();

    public abstract void notifyEvent(int code);
}
