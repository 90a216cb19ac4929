package app.wakelock;

import android.os.PowerManager;
import android.os.Process;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

@Deprecated
@KeepForSdk
public class WakeLockKeys {
    @KeepForSdk
    @NonNull
    public static String buildWakeLockKey(@NonNull PowerManager.WakeLock wakeLock, @NonNull String name) {
        long pid = Process.myPid();
        // Identity hash, so the key follows the lock object, not its equals().
        int wakeLockHash = System.identityHashCode(wakeLock);
        // process id in the upper 32 bits, identity hash of the lock in the lower bits
        String key = String.valueOf((pid << 32) | wakeLockHash);
        // A null or empty name yields the bare number, e.g. pid 1 and hash 5 give "4294967301".
        String suffix = !TextUtils.isEmpty(name) ? name : "";
        return suffix.length() != 0 ? key.concat(suffix) : new String(key);
    }
}
