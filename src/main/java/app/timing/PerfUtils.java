package app.timing;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import okhttp3.HttpUrl;

import androidx.annotation.NonNull;

import com.google.firebase.perf.logging.AndroidLogger;

/**
 * Contains various utility methods
 */
public class PerfUtils {
    /**
     * Null until the first successful meta-data lookup; failed lookups are not cached and run
     * again on each call.
     */
    public static Boolean logcatEnabledCache;

    /**
     * Converts up to first four bytes of byte array starting from index 0, into an int.
     * Index 0 is set to lowest 8-bits as little endian.
     * @param bytes array.
     * @return int constructed from the first four bytes in the array.
     */
    public static int readIntLittleEndian(@NonNull byte[] bytes) {
        int value = 0;

        // Arrays shorter than four bytes fill only the low bytes, an empty array gives 0, and
        // bytes past index 3 are ignored.
        for (int i = 0; i < 4 && i < bytes.length; i++) {
            final int valueLittleEndianOfFourBytes =
                    (bytes[i] & 0xFF) << (8 * i);

            value = value | valueLittleEndianOfFourBytes;
        }

        return value;
    }

    /**
     * Throws {@link IllegalArgumentException} if given expression is false.
     */
    public static void checkArgument(boolean expression, String errorMessage) {
        if(!expression) {
            throw new IllegalArgumentException(errorMessage);
        }
    }

    public static boolean isLogcatEnabled(@NonNull Context context) {
        if (logcatEnabledCache != null) {
            return logcatEnabledCache;
        }

        try {
            ApplicationInfo app = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            Bundle metaData = app.metaData;
            logcatEnabledCache = metaData.getBoolean("firebase_performance_logcat_enabled", false);
        } catch (PackageManager.NameNotFoundException e) {
            AndroidLogger.getInstance().warn("No perf logcat meta data found " + e.getMessage());

            return false;
        } catch (NullPointerException e) {
            AndroidLogger.getInstance().warn("No perf logcat meta data found " + e.getMessage());
            return false;
        }
        return logcatEnabledCache;
    }

    /**
     * @return The URL with user name, password, query and fragment removed.
     * Returns the original string if there were any parsing errors.
     */
    public static @NonNull String sanitizeUrl(@NonNull String url) {
        HttpUrl parsedURL = HttpUrl.parse(url);

        if (parsedURL == null) {
            // Unable to parse the url, don't make any changes
            return url;
        } else {
            return parsedURL.newBuilder()
                    .username("")
                    .password("")
                    .query(null)
                    .fragment(null)
                    .toString();
        }
    }

    /**
     * Truncates url to fit {@code maxLength}, cutting at the last '/' before
     * {@code maxLength} when the parsed path contains a '/'. If unable to
     * truncate by path, do hard cut-off at {@code maxLength}.
     */
    public static String truncatePath(String url, int maxLength) {
        String shortenedUrl;

        // maxLength must be non-negative, otherwise charAt throws once the url is longer.
        if (url.length() <= maxLength) {
            shortenedUrl = url;
        } else if (url.charAt(maxLength) == '/') {
            shortenedUrl = url.substring(0, maxLength);
        } else {
            HttpUrl parsedUrl = HttpUrl.parse(url);
            int cutOff = -1;

            if (parsedUrl == null) {
                cutOff = -1;
            } else {
                String path = parsedUrl.encodedPath();
                if ((path.lastIndexOf('/') >= 0)
                        && ((cutOff = url.lastIndexOf('/', maxLength - 1)) >= 0)) {
                    // cutOff is set with a non-negative value in the '&&'
                    // condition
                }
            }

            shortenedUrl = (cutOff >= 0) ? url.substring(0, cutOff)
                    : url.substring(0, maxLength);
        }

        return shortenedUrl;
    }

    /**
     * Returns the value of long type argument as an int clamped to the range
     * [Integer.MIN_VALUE, Integer.MAX_VALUE].
     */
    public static int toIntClamped(long value) {
        // Example: 3,000,000,000 becomes 2,147,483,647.
        if (value > Integer.MAX_VALUE) {
            return Integer.MAX_VALUE;
        } else if (value < Integer.MIN_VALUE) {
            return Integer.MIN_VALUE;
        } else {
            return (int) value;
        }
    }
}
