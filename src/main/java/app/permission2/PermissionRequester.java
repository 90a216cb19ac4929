/*
 * Requests runtime permissions by launching CcPermissionActivity with the permission list and
 * messages, then waits for a broadcast carrying the result. A builder gathers the permissions,
 * callback and texts; its request() creates a requester and calls request(). A one-shot receiver
 * is registered first, and it turns the broadcast into a call to onAllGranted or onDenied.
 */
package app.permission2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.zendelio.module.common.permission.CcPermissionActivity;

import java.util.ArrayList;
import java.util.Collections;

public class PermissionRequester {

    public Context context;

    public PermissionRequester(Context context) {
        this.context = context;
    }

    public void request(final PermissionRequestBuilder builder) {
        // The receiver is registered before the activity starts, so a result broadcast sent
        // quickly is not missed.
        registerResultReceiver(builder);

        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context is not an Activity, for
        // example an application context.
        Intent intent = new Intent(context, CcPermissionActivity.class)
                .putExtra("cc_permissions", builder.permissions)
                .putExtra("cc_rationale_msg", builder.rationaleMessage)
                .putExtra("cc_denied_msg", builder.deniedMessage)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                .addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION)
                ;
        context.startActivity(intent);
    }

    /**
     * Calling setCallback before request() is a precondition: the callback is dereferenced here
     * without a check.
     */
    public void handleResult(final PermissionRequestBuilder builder, Intent intent) {
        final ArrayList<String> deniedPermissions = intent
                .getStringArrayListExtra("cc_result_denied_permissions");

        // A missing extra is the only case that means success. A list that is present but empty
        // still goes to onDenied.
        if (deniedPermissions == null) {
            builder.callback.onAllGranted();
        } else {
            builder.callback.onDenied(deniedPermissions);
        }
    }

    public void registerResultReceiver(final PermissionRequestBuilder builder) {
        // The receiver removes itself after the first matching broadcast, so each request gets
        // exactly one callback. It unregisters through the same outer context it was registered
        // with.
        registerLocalReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                handleResult(builder, intent);
                PermissionRequester.this.context.unregisterReceiver(this);
            }
        }, new IntentFilter("com.zendelio.module.intent.action.PERMISSION_FINISH"));
    }

    /**
     * On API 33 and above the receiver is registered as not exported, so broadcasts from other
     * apps cannot reach it. Older versions use the two-argument form.
     */
    private void registerLocalReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    public static class PermissionRequestBuilder {
        public Context context;
        public ArrayList<String> permissions;
        public PermissionCallback callback;
        public String deniedMessage;
        public String rationaleMessage;

        public PermissionRequestBuilder(Context context) {
            this.context = context;
            permissions = new ArrayList<>();
        }

        public PermissionRequestBuilder addPermission(String permission) {
            // Duplicates are kept, so adding the same permission twice puts it in the extra twice.
            permissions.add(permission);
            return this;
        }

        public PermissionRequestBuilder addPermissions(String... permissions) {
            Collections.addAll(this.permissions, permissions);
            return this;
        }

        public void request() {
            new PermissionRequester(context).request(this);
        }

        public PermissionRequestBuilder setCallback(PermissionCallback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * The resource is resolved right away through the builder's context, so a later change of
         * locale does not affect a message that is already set.
         */
        public PermissionRequestBuilder setDeniedMessageRes(int strResId) {
            deniedMessage = context.getString(strResId);
            return this;
        }

        public PermissionRequestBuilder setDeniedMessage(String message) {
            this.deniedMessage = message;
            return this;
        }

        public PermissionRequestBuilder setRationaleMessageRes(int strResId) {
            rationaleMessage = context.getString(strResId);
            return this;
        }

        public PermissionRequestBuilder setRationaleMessage(String message) {
            this.rationaleMessage = message;
            return this;
        }
    }

    public interface PermissionCallback {
        void onAllGranted();
        void onDenied(ArrayList<String> deniedPermissions);
    }
}
