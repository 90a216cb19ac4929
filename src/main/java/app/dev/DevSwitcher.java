/*
 * Keeps a debug-only list of labelled values and shows the current choice in an ongoing
 * notification. A Builder collects (label, value) pairs and an icon; build fetches the shared
 * instance, and apply swaps in the list and posts a notification titled with the selected label.
 * The chosen index is stored in SharedPrefs under KEY_INDEX and clamped against the current list
 * when read. Tapping opens CcDevActivity with a change flag, the action button opens it with a
 * stop flag, and dismiss cancels the notice and clears the singleton.
 */
package app.dev;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Pair;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.zendelio.module.common.dev.CcDevActivity;

import app.common.CcAppContext;
import app.common.SharedPrefs;

import java.util.ArrayList;

import app.util.AppUtils;

@Deprecated
public class DevSwitcher {

    public static final String CHANNEL_ID = "cc_dev";
    public static final int NOTIFICATION_ID = 0x2175;
    public static final String KEY_INDEX = "cc_switcher_index";
    public static volatile DevSwitcher instance;

    public Context context;
    public ArrayList<Pair<String, String>> items;

    public static class Builder {
        public Context context;
        public int selectedIndex;
        public ArrayList<Pair<String, String>> items;

        /**
         * The int argument is an icon resource kept in selectedIndex; apply passes it to
         * showNotification as the small icon, not as a list index.
         */
        public Builder(Context context, int icon) {
            items = new ArrayList<>();
            this.context = context;
            selectedIndex = icon;
        }

        public Builder addItem(String label, String value) {
            items.add(Pair.create(label, value));
            return this;
        }

        /**
         * Every build reuses the singleton, so the latest builder's items replace any earlier
         * list.
         */
        public DevSwitcher build() {
            DevSwitcher switcher = DevSwitcher.getInstance(context);
            switcher.apply(this);
            return switcher;
        }
    }

    public DevSwitcher(Context context) {
        this.context = context;
        // The channel is created before any notify call, on the same id CrashNotifier uses.
        AppUtils.createNotificationChannel(CHANNEL_ID, "switcher", "");
    }

    /**
     * Double-checked locking on the volatile field; the first caller's context is kept and later
     * contexts are ignored until dismiss clears the instance.
     */
    public static DevSwitcher getInstance(Context context) {
        if (instance == null) {
            synchronized (DevSwitcher.class) {
                if (instance == null) {
                    instance = new DevSwitcher(context);
                }
            }
        }
        return instance;
    }

    public static Builder builder(Context context, int icon) {
        return new Builder(context, icon);
    }

    public int getSelectedIndex() {
        checkNotEmpty();
        int index = SharedPrefs.getInt(KEY_INDEX);
        // A stored index past the end falls back to 0, e.g. 3 with two items gives 0.
        return index >= items.size() ? 0 : index;
    }

    @Nullable
    public String getSelectedValue() {
        // Release builds get null without touching items; in debug an unset or empty list throws
        // from checkNotEmpty.
        return CcAppContext.isDebug() ? items.get(getSelectedIndex()).second : null;
    }

    public ArrayList<Pair<String, String>> getItems() {
        return items;
    }

    /**
     * No range check here; an out-of-range value is clamped only when read.
     */
    public void setSelectedIndex(int index) {
        SharedPrefs.putInt(KEY_INDEX, index);
    }

    public void apply(Builder builder) {
        items = builder.items;
        // getSelectedIndex runs checkNotEmpty, so building with no items throws
        // IllegalStateException before anything is posted.
        String title = items.get(getSelectedIndex()).first;
        showNotification(context, title, builder.selectedIndex);
    }

    public void showNotification(Context context, String message, int icon) {
        Intent intent = new Intent(context, CcDevActivity.class)
                .putExtra("EXTRA_BOOLEAN_CHANGE", true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Intent dismiss = new Intent(context, CcDevActivity.class)
                .putExtra("EXTRA_BOOLEAN_STOP", true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // The two pending intents use different request codes (NOTIFICATION_ID and 1); with the
        // same code and target, FLAG_UPDATE_CURRENT would merge them and both taps would carry the
        // same extras. Ongoing keeps the notice from being swiped away.
        Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle(message)
                .setContentText("변경하려면 클릭하세요")
                .setContentIntent(PendingIntent.getActivity(context, NOTIFICATION_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .addAction(0, "닫기", PendingIntent.getActivity(context, 1, dismiss, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .setOngoing(true)
                .build();

        NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, notification);
    }

    public void dismiss() {
        NotificationManagerCompat.from(context).cancel(NOTIFICATION_ID);
        // With instance cleared, the next getInstance builds a fresh switcher with no items.
        instance = null;
    }

    public void checkNotEmpty() {
        if (items == null || items.size() == 0) {
            throw new IllegalStateException("switcher is empty");
        }
    }
}
