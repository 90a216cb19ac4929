package app.common;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.StringRes;

/** Small UI helpers of the common module, on the context that CcAppContext holds. */
public final class UiUtils {
    private UiUtils() {
    }

    public static void showToast(@StringRes int resId) {
        showToast(CcAppContext.getContext().getString(resId));
    }

    /** Shows a short toast; from another thread it is posted to the main thread. */
    public static void showToast(String text) {
        if (text == null) return;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(CcAppContext.getContext(), text, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> showToast(text));
        }
    }

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int parseIntOrZero(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
