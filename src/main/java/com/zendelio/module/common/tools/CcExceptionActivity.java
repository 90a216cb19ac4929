package com.zendelio.module.common.tools;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.common.R2;

import com.zendelio.module.common.dev.CcDevActivity;

/**
 * The crash screen, started by app.monitor.CrashHandler over the activity that crashed. In debug it
 * shows the stack trace with a share button (CcDevActivity's error view); otherwise a short notice
 * with a button that starts the crashed screen again.
 */
public class CcExceptionActivity extends CcDevActivity
{
    public static final String EXTRA_INTENT = "EXTRA_PARCELABLE_INTENT";
    public static final String EXTRA_TRACE = "EXTRA_STRING_TRACE";
    public static final String EXTRA_DEBUG = "EXTRA_BOOLEAN_DEBUG";

    /**
     * Starts the crash screen in a new task. `intent` is the crashed activity's intent, kept to
     * start that screen again.
     */
    public static void start(Activity activity, Intent intent, String trace, boolean debug)
    {
        Intent screen = new Intent(activity, CcExceptionActivity.class)
                .putExtra(EXTRA_INTENT, intent)
                .putExtra(EXTRA_TRACE, trace)
                .putExtra(EXTRA_DEBUG, debug)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(screen);
    }

    private void restart()
    {
        Intent crashed = getIntent().getParcelableExtra(EXTRA_INTENT);
        if (crashed != null)
        {
            startActivity(new Intent(crashed).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if (getIntent().getBooleanExtra(EXTRA_DEBUG, false))
        {
            showError(getIntent().getStringExtra(EXTRA_TRACE));
        }
        else
        {
            setContentView(R2.LayoutRes.dev_activity);
            ((TextView) findViewById(R2.IdRes.text)).setText(R2.StringRes.cc_exception_message);
            Button btn = findViewById(R2.IdRes.btn);
            btn.setText(R2.StringRes.cc_exception_restart);
            btn.setOnClickListener(v -> restart());
        }
    }
}
