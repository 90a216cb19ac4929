/*
 * Dialog click listener that starts a resolution and then dismisses the dialog. The three factory
 * methods each return a subclass for a different host (Activity, Fragment or LifecycleFragment),
 * carrying the intent and request code, and that subclass supplies startResolution.
 */
package app.client.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.android.gms.common.api.internal.LifecycleFragment;

public abstract class DialogRedirectListener implements DialogInterface.OnClickListener {
    public static DialogRedirectListener createForActivity(Activity activity, Intent intent, int requestCode) {
        return new ActivityDialogRedirect(intent, activity, requestCode);
    }

    public static DialogRedirectListener createForFragment(@NonNull Fragment fragment, Intent intent, int requestCode) {
        return new FragmentDialogRedirect(intent, fragment, requestCode);
    }

    public static DialogRedirectListener createForSupportFragment(@NonNull LifecycleFragment fragment, Intent intent,int requestCode) {
        return new SupportFragmentDialogRedirect(intent, fragment, requestCode);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {        
            try {
                startResolution(); 
            } catch (ActivityNotFoundException e) {
                Log.e("DialogRedirect", "Failed to start resolution intent", e);
            } finally {
                // Runs whether or not the launch succeeded, so the dialog closes in both cases.
                dialog.dismiss();
            }
        
    }

    public abstract void startResolution();
}
