/*
 * Developer screen that picks one of three modes from its launch extras. An exception string takes
 * precedence and is shown full-screen with a button that shares the text. Otherwise EXTRA_CHANGE
 * lists the DevSwitcher entries in a dialog and restarts the app process after a choice, and
 * EXTRA_STOP dismisses the DevSwitcher and closes. All branching happens in onCreate; the dialog
 * callbacks then restart the process or finish.
 */
package com.zendelio.module.common.dev;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.jakewharton.processphoenix.ProcessPhoenix;

import androidx.annotation.Nullable;

import app.common.R2;

import app.dev.DevSwitcher;

import java.util.ArrayList;

public class CcDevActivity extends AppCompatActivity
{
    public static final String EXTRA_STOP = "EXTRA_BOOLEAN_STOP";
    public static final String EXTRA_CHANGE = "EXTRA_BOOLEAN_CHANGE";
    public static final String EXTRA_EXCEPTION = "EXTRA_STRING_EXCEPTION";

    private void shareText(String text, View v)
    {
        // Sends plain text through the system chooser, so the user picks the receiving app.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(intent, "공유하기"));
    }

    @SuppressLint("SourceLockedOrientationActivity")
    public void showError(String text)
    {
        // Fixes landscape orientation before inflating dev_activity; the button shares the same
        // text that is displayed.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R2.LayoutRes.dev_activity);
        ((TextView)findViewById(R2.IdRes.text)).setText(text);
        findViewById(R2.IdRes.btn).setOnClickListener(v-> shareText(text, v));
    }

    private void onServerSelected(DevSwitcher ds, DialogInterface dialog, int which)
    {
        // which is the tapped row position, and the rows were built from getItems() in order, so
        // it indexes the matching entry.
        ds.setSelectedIndex(which);
        ds.dismiss();
        // ProcessPhoenix restarts the application process after the index has been stored on the
        // switcher.
        ProcessPhoenix.triggerRebirth(this);
    }

    private void onServerDialogCancel(DialogInterface dialog)
    {
        // Cancelling the list without a choice only closes this screen; setSelectedIndex is not
        // called, so the selection is unchanged.
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if (getIntent().hasExtra(EXTRA_EXCEPTION))
        {
            showError(getIntent().getStringExtra(EXTRA_EXCEPTION));
        }
        else
        {
            if (getIntent().getBooleanExtra(EXTRA_CHANGE, false))
            {
                DevSwitcher ds = DevSwitcher.getInstance(this);
                ArrayList<Pair<String, String>> items = ds.getItems();
                String[] list = new String[items.size()];
                for (int i = 0 ; i < items.size() ; i++)
                {
                    // Only the first element of each pair becomes a row label; the second is not
                    // read here.
                    list[i] = items.get(i).first;
                }

                new AlertDialog.Builder(this)
                    .setTitle("서버변경")
                    .setItems(list, (dialog, which) -> onServerSelected(ds, dialog, which))
                    .setOnCancelListener(dialog -> onServerDialogCancel(dialog))
                    .show();
            }
            else if (getIntent().getBooleanExtra(EXTRA_STOP, false))
            {
                DevSwitcher.getInstance(this).dismiss();
                finish();
            }
        }

    }
}
