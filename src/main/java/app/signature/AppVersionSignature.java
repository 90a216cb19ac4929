/*
 * Builds a Glide Key from the app's versionCode and caches it per package name, so images cached
 * under it change when the app version changes. getVersionSignature checks the concurrent map,
 * builds a key through createVersionSignature on a miss, and stores it with putIfAbsent.
 */
package app.signature;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import com.bumptech.glide.load.Key;

public final class AppVersionSignature {
    public static final String TAG = "AppVersionSignature";
    public static final ConcurrentMap<String, Key> cache = new ConcurrentHashMap<>();

    @VisibleForTesting
    public static void clearCache() {
        cache.clear();
    }

    @Nullable
    public static PackageInfo getPackageInfo(@NonNull Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Cannot resolve info for" + context.getPackageName(), e);
            return null;
        }
    }

    // Without package info a random value is used, so the signature never matches an earlier one.
    @NonNull
    public static String getVersionString(@Nullable PackageInfo packageInfo) {
        return packageInfo != null ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString();
    }

    @NonNull
    public static Key getVersionSignature(@NonNull Context context) {
        String packageName = context.getPackageName();
        Key signature = cache.get(packageName);
        if (signature == null) {
            signature = createVersionSignature(context);
            // If another thread stored a key first, putIfAbsent returns it, and that key is used
            // so every caller shares one. A random fallback value therefore stays fixed until
            // clearCache.
            Key existing = cache.putIfAbsent(packageName, signature);
            return existing != null ? existing : signature;
        }
        return signature;
    }

    @NonNull
    public static Key createVersionSignature(@NonNull Context context) {
        return new ObjectKey(getVersionString(getPackageInfo(context)));
    }
}
