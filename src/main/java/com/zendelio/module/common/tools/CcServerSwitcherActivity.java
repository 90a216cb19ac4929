/*
 * Each pending intent opens this activity with an int action extra; onCreate reads it and hands
 * the work to the ServerSwitcher singleton, finishing at once for close or when no switcher
 * exists, and otherwise only when the dialog reports back through its callback.
 */
package com.zendelio.module.common.tools;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.monitor.ServerSwitcher;

/**
 * Runs the server switcher's notification actions: the server chooser, the add-url dialog, and
 * closing the notification. It shows no layout of its own and ends with its dialog.
 */
public class CcServerSwitcherActivity extends AppCompatActivity {
    private static final String EXTRA_ACTION = "cc_server_action";
    private static final int ACTION_CHOOSER = 0;
    private static final int ACTION_CLOSE = 1;
    private static final int ACTION_ADD_URL = 2;

    public static PendingIntent chooserPendingIntent(Context context, int requestCode) {
        return pendingIntent(context, requestCode, ACTION_CHOOSER);
    }

    public static PendingIntent closePendingIntent(Context context, int requestCode) {
        return pendingIntent(context, requestCode, ACTION_CLOSE);
    }

    public static PendingIntent addUrlPendingIntent(Context context, int requestCode) {
        return pendingIntent(context, requestCode, ACTION_ADD_URL);
    }

    /**
     * The requestCode tells these pending intents apart: with equal codes, FLAG_UPDATE_CURRENT
     * lets a later call overwrite the earlier intent's extras, so two actions sharing one code
     * would both carry the last action.
     */
    private static PendingIntent pendingIntent(Context context, int requestCode, int action) {
        Intent intent = new Intent(context, CcServerSwitcherActivity.class)
                .putExtra(EXTRA_ACTION, action)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        // FLAG_IMMUTABLE exists only from API 23, hence the check; Android 12 and later reject a
        // PendingIntent without a mutability flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) flags |= PendingIntent.FLAG_IMMUTABLE;
        return PendingIntent.getActivity(context, requestCode, intent, flags);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ServerSwitcher switcher = ServerSwitcher.Companion.getInstance();
        if (switcher == null) {
            finish();
            return;
        }
        // A missing extra falls back to the chooser, and so does any unknown value through
        // default.
        switch (getIntent().getIntExtra(EXTRA_ACTION, ACTION_CHOOSER)) {
            case ACTION_CLOSE:
                switcher.cancelNotification();
                finish();
                break;
            case ACTION_ADD_URL:
                // The callback is a Kotlin function that must return Unit, hence Unit.INSTANCE.
                switcher.showAddUrlDialog(this, () -> {
                    finish();
                    return kotlin.Unit.INSTANCE;
                });
                break;
            default:
                switcher.showServerChooser(this, () -> {
                    finish();
                    return kotlin.Unit.INSTANCE;
                });
        }
    }
}
