/*
 * Process-wide wake lock logging entry point in which every logging method has an empty body.
 * Calls accept their context, names, work source and timing arguments and return with no side
 * effects. Callers reach it through getInstance, which returns the one shared object.
 */
package app.wakelock;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import java.util.List;

import com.google.android.gms.common.annotation.KeepForSdk;

@Deprecated
@KeepForSdk
public class WakeLockTracker {
    /**
     * Created eagerly when the class loads; the field is public and not final, so getInstance
     * returns whatever was last assigned here.
     */
    public static WakeLockTracker instance = new WakeLockTracker();

    @KeepForSdk
    @NonNull
    public static WakeLockTracker getInstance() {
        return instance;
    }


    /**
     * Ignores every argument, and no null checks run, so passing null despite the annotations does
     * not fail here.
     */
    @KeepForSdk
    public void logWakeLockAcquire(@NonNull Context context,
                                   @NonNull String appPackage,
                                   @NonNull String wakeLockName,
                                   @NonNull String wakeLockType,
                                   int releaseReason,
                                   @NonNull List<String> workSource,
                                   boolean isHold,
                                   long timeout) {
    }

    /**
     * Unlike the acquire call, timeout here is an int, and two package names are passed; none of
     * them is used.
     */
    @KeepForSdk
    public void logWakeLockRelease(@NonNull Context context,
                                   @NonNull String appPackage,
                                   int timeout,
                                   @NonNull String wakeLockName,
                                   @NonNull String wakeLockType,
                                   @NonNull String packageName,
                                   int releaseReason,
                                   @NonNull List<String> workSource) {
    }

    /**
     * Takes the same arguments as logWakeLockRelease plus duration, and likewise has no effect.
     */
    @KeepForSdk
    public void logWakeLockReleaseTimed(@NonNull Context context,
                                        @NonNull String appPackage,
                                        int timeout,
                                        @NonNull String wakeLockName,
                                        @NonNull String wakeLockType,
                                        @NonNull String packageName,
                                        int releaseReason,
                                        @NonNull List<String> workSource,
                                        long duration) {
    }

    /**
     * The Intent is never read, so any intent is accepted, including one with no extras.
     */
    @KeepForSdk
    public void logWakeLockIntent(@NonNull Context context,
                                  @NonNull Intent intent) {
    }

    @KeepForSdk
    public void logWakeLockIntentEvent(@NonNull Context context,
                                       @NonNull Intent intent,
                                       @NonNull String appPackage,
                                       @NonNull String wakeLockName,
                                       @NonNull String wakeLockType,
                                       int releaseReason,
                                       @NonNull String packageName) {
    }
}
