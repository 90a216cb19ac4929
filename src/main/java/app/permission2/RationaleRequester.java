/*
 * Shows an explanation screen before asking for permissions. It launches
 * CcPermissionRationaleActivity with a Parcelable list of PermissionItems and a button color, then
 * waits for a broadcast with the result. The builder collects the items and the callback, and its
 * request() creates a requester and calls request(). The receiver is registered before the
 * activity is started and removes itself after the first result.
 */
package app.permission2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.zendelio.module.common.permission.CcPermissionRationaleActivity;

import java.util.ArrayList;

import androidx.annotation.ColorInt;

public class RationaleRequester {
    public Context context;

    public RationaleRequester(Context context) {
        this.context = context;
    }

    public void request(final RationaleBuilder builder) {
        registerResultReceiver(builder);

        // The items travel as a Parcelable list, which is why PermissionItem implements
        // Parcelable. buttonColor is sent even when it was never set, and is then 0.
        Intent intent = new Intent(context, CcPermissionRationaleActivity.class)
                .putExtra("cc_permission_datas", builder.permissions)
                .putExtra("cc_permission_button_color", builder.buttonColor)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION)
                ;
        context.startActivity(intent);
    }

    /**
     * setCallback must run before request(). An absent denied list means all granted, while a
     * present list, even an empty one, goes to onDenied.
     */
    public void handleResult(final RationaleBuilder builder, Intent intent) {
        final ArrayList<String> deniedPermissions = intent
                .getStringArrayListExtra("cc_result_denied_permissions");

        if (deniedPermissions == null) {
            builder.callback.onAllGranted();
        } else {
            builder.callback.onDenied(deniedPermissions);
        }
    }

    public void registerResultReceiver(final RationaleBuilder builder) {
        // This is the same action that PermissionRequester listens for. The receiver handles one
        // broadcast and then unregisters through the context it was registered with.
        registerLocalReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                handleResult(builder, intent);
                RationaleRequester.this.context.unregisterReceiver(this);
            }
        }, new IntentFilter("com.zendelio.module.intent.action.PERMISSION_FINISH"));
    }

    /**
     * From API 33 the not-exported flag keeps broadcasts from other apps away. Before that, the
     * plain two-argument registration is used.
     */
    private void registerLocalReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    public static class RationaleBuilder {
        public Context context;
        public RationaleCallback callback;
        public ArrayList<PermissionItem> permissions;
        public int buttonColor;
        public int buttonTextColor;

        public RationaleBuilder(Context context) {
            this.context = context;
            permissions = new ArrayList<>();
        }

        /**
         * Each call adds a new PermissionItem, and duplicates are kept. The required flag and the
         * description are carried to the rationale screen with each permission.
         */
        public RationaleBuilder addPermission(String permission, String description, boolean required) {
            permissions.add(new PermissionItem(permission, description, required));
            return this;
        }


        public void request() {
            new RationaleRequester(context).request(this);
        }

        public RationaleBuilder setCallback(RationaleCallback callback) {
            this.callback = callback;
            return this;
        }

        public RationaleBuilder setButtonColor(@ColorInt int buttonColor) {
            this.buttonColor = buttonColor;
            return this;
        }

        public RationaleBuilder setButtonTextColor(@ColorInt int buttonTextColor) {
            this.buttonTextColor = buttonTextColor;
            return this;
        }
    }

    public interface RationaleCallback {
        void onAllGranted();
        void onDenied(ArrayList<String> deniedPermissions);
    }
}
