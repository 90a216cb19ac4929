/*
 * Records uncaught exceptions in debug builds and shows them as a notification on a later call.
 * install puts a handler in front of the existing default one. handleUncaught flattens the
 * throwable into text, stores it in SharedPrefs under KEY_EXCEPTION, then hands over to the saved
 * handler. reportPendingException installs the handler and, if a stored trace exists, posts it
 * through showNotification and removes it. The previous handler is kept in the static
 * defaultHandler, which install also checks before installing again.
 */
package app.dev;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.zendelio.module.common.dev.CcDevActivity;

import app.common.CcAppContext;
import app.common.R2;
import app.common.SharedPrefs;

import java.util.ArrayList;

import app.util.AppUtils;

@Deprecated
public class CrashNotifier {

    public static final String CHANNEL_ID = "cc_dev";
    /**
     * This id differs from DevSwitcher's 0x2175 on the same "cc_dev" channel, so a crash notice
     * and the switcher notice do not replace each other.
     */
    public static final int NOTIFICATION_ID = 0x2176;
    public static final String KEY_EXCEPTION = "cc_exception";

    /**
     * Holds the handler that was the default before install ran; handleUncaught delegates to it.
     */
    public static Thread.UncaughtExceptionHandler defaultHandler;

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        // The localized label resource is preferred; nonLocalizedLabel is used only when labelRes
        // is 0.
        if (info.labelRes != 0) {
            return context.getString(info.labelRes);
        } else {
            return info.nonLocalizedLabel.toString();
        }
    }

    /**
     * Builds trace lines in the usual Java layout: the throwable's toString, then one tab-indented
     * "at" line per frame, then the same for the direct cause only; causes of the cause are not
     * followed.
     */
    public static ArrayList<String> getStackTraceLines(Throwable ex) {
        ArrayList<String> lines = new ArrayList<>();
        lines.add(ex.toString());
        for (StackTraceElement el : ex.getStackTrace()) {
            lines.add(String.format("%sat %s", "\t", el.toString()));
        }

        if (ex.getCause() != null) {
            Throwable cause = ex.getCause();
            lines.add(String.format("Cause by: %s", cause.toString()));
            for (StackTraceElement el : cause.getStackTrace()) {
                lines.add(String.format("%sat %s", "\t", el.toString()));
            }
        }

        return lines;
    }

    public static void install() {
        // When defaultHandler is already set the call does nothing, so repeated calls from
        // reportPendingException do not wrap the handler in itself.
        if (defaultHandler == null) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.UncaughtExceptionHandler handler = (thread, throwable) -> {
                CrashNotifier.handleUncaught(thread, throwable);
            };
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
    }

    // Stores the stack trace for the next launch, then hands over to the previous handler
    public static void handleUncaught(Thread thread, Throwable throwable) {
        // Newlines join the lines into one string, so the full trace fits in a single prefs entry
        // and a single intent extra.
        StringBuffer sb = new StringBuffer();
        for (String line : getStackTraceLines(throwable)) {
            sb.append(line).append("\n");
        }
        SharedPrefs.putString(KEY_EXCEPTION, sb.toString());
        // Delegating keeps the platform's normal crash behaviour, which usually ends the process;
        // the trace has to be stored before this call.
        defaultHandler.uncaughtException(thread, throwable);
    }

    public static void showNotification(Context context, String message) {
        // The notice is posted on a channel of its own making: without it Android 8+ drops it.
        AppUtils.createNotificationChannel(CHANNEL_ID, "switcher", "");
        // The whole trace goes to CcDevActivity as the EXTRA_STRING_EXCEPTION extra; NEW_TASK
        // allows the launch from a non-activity context.
        Intent intent = new Intent(context, CcDevActivity.class)
                .putExtra("EXTRA_STRING_EXCEPTION", message)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // FLAG_UPDATE_CURRENT with request code NOTIFICATION_ID replaces the extras of any earlier
        // pending intent, so a tap opens the latest trace; auto-cancel removes the notice once
        // tapped.
        Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R2.drawable.bug)
                .setContentTitle(getAppName(context) + " 에러")
                .setContentText("에러를 확인하려면 클릭하세요")
                .setContentIntent(PendingIntent.getActivity(context, NOTIFICATION_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .setAutoCancel(true)
                .build();

        NotificationManagerCompat.from(context)
                .notify(NOTIFICATION_ID, notification);
    }

    public static void reportPendingException(Context context) {
        // Release builds neither install the handler nor report a stored trace.
        if (CcAppContext.isDebug()) {
            install();
            if (SharedPrefs.contains(KEY_EXCEPTION)) {
                showNotification(context, SharedPrefs.getString(KEY_EXCEPTION));
                // Removing after posting keeps the same trace from being posted again on the next
                // call.
                SharedPrefs.remove(KEY_EXCEPTION);
            }
        }
    }
}
