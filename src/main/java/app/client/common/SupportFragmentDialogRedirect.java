package app.client.common;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.internal.LifecycleFragment;

/**
 * Starts the resolution intent from a lifecycle fragment for a result with the given request code; a null
 * intent starts nothing.
 */
public final class SupportFragmentDialogRedirect extends DialogRedirectListener {
    @Nullable
    public final Intent intent;
    public final LifecycleFragment target;
    public final int requestCode;

    public SupportFragmentDialogRedirect(@Nullable Intent intent, LifecycleFragment target, int requestCode) {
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
