package app.client.common;

import android.content.Intent;

import androidx.annotation.Nullable;

import androidx.fragment.app.Fragment;

/**
 * Starts the resolution intent from a fragment for a result with the given request code; a null
 * intent starts nothing.
 */
public final class FragmentDialogRedirect extends DialogRedirectListener {
    @Nullable
    public final Intent intent;
    public final Fragment target;
    public final int requestCode;

    public FragmentDialogRedirect(@Nullable Intent intent, Fragment target, int requestCode) {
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
