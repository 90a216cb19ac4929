package app.client.common;

import android.content.Intent;

import androidx.annotation.Nullable;

import android.app.Activity;

/**
 * Starts the resolution intent from an activity for a result with the given request code; a null
 * intent starts nothing.
 */
public final class ActivityDialogRedirect extends DialogRedirectListener {
    @Nullable
    public final Intent intent;
    public final Activity target;
    public final int requestCode;

    public ActivityDialogRedirect(@Nullable Intent intent, Activity target, int requestCode) {
        this.intent = intent;
        this.target = target;
        this.requestCode = requestCode;
    }

    @Override
    public void startResolution() {
        if (intent != null) {
            target.startActivityForResult(intent, requestCode);
        }
    }
}
