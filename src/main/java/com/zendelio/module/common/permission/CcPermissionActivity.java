/*
 * Runs a one-shot permission flow and reports the outcome by broadcast. onCreate reads the
 * permission list and optional messages from extras. onPostCreate checks state and shows an
 * optional rationale. Denied permissions are then requested at runtime, the overlay
 * (SYSTEM_ALERT_WINDOW) settings screen is offered, and an optional denied dialog is shown.
 * finishWithResult sends ACTION_PERMISSION_FINISH and closes. deniedPermissions and needsSettings
 * are shared state rebuilt by checkPermissions, which must run before allGranted or the dialogs
 * read them.
 */
package com.zendelio.module.common.permission;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.Nullable;

import app.common.Logger;
import app.common.SharedPrefs;

import app.permission2.PermissionUtils;

import androidx.core.app.ActivityCompat;

import androidx.core.content.ContextCompat;

import app.common.R2;

import java.util.ArrayList;

public class CcPermissionActivity extends Activity
{
    public static final String ACTION_PERMISSION_FINISH = "com.zendelio.module.intent.action.PERMISSION_FINISH";

    public static final String EXTRA_PERMISSIONS = "cc_permissions";
    public static final String EXTRA_RATIONALE_MSG = "cc_rationale_msg";
    public static final String EXTRA_DENIED_MSG = "cc_denied_msg";
    public static final String EXTRA_RESULT_DENIED_PERMISSIONS = "cc_result_denied_permissions";
    public static final String EXTRA_SKIP_SYSTEM_WINDOW = "cc_skip_system_window";

    /**
     * Distinguish the runtime request, the app-settings screen and the overlay-settings screen in
     * the result callbacks.
     */
    public static final int REQUEST_CODE_PERMISSIONS = 1;
    public static final int REQUEST_CODE_SETTINGS = 2;
    public static final int REQUEST_CODE_SYSTEM_WINDOW = 3;

    public ArrayList<String> permissions;
    public String rationaleMsg;
    public String deniedMsg;
    /**
     * Requested permissions not yet granted; rebuilt from scratch on each checkPermissions call.
     */
    public ArrayList<String> deniedPermissions = new ArrayList<>();
    /**
     * True when a denied runtime permission still gets a rationale from
     * shouldShowRequestPermissionRationale. The denied dialog then asks again in-app instead of
     * opening settings.
     */
    public boolean needsSettings;

    public void requestPermissions()
    {
        Logger.debugTagged(this, "requestPermission");
        // May include SYSTEM_ALERT_WINDOW when overlays are not allowed, since checkPermissions
        // adds it to the denied list.
        String[] array = deniedPermissions.toArray(new String[0]);
        if (array.length > 0)
        {
            ActivityCompat.requestPermissions(this, array, REQUEST_CODE_PERMISSIONS);
        }
        else
        {
            // Nothing denied, so the runtime request is skipped and the flow goes straight to the
            // overlay step.
            requestSystemWindow();
        }
    }

    public void requestSystemWindow()
    {
        Logger.debugTagged(this, "requestSystemWindowPermission");
        if (PermissionUtils.canDrawOverlays(this))
        {
            // The persisted skip flag is cleared once overlays are allowed, so if the permission
            // is later withdrawn the overlay dialog is offered again.
            SharedPrefs.putBoolean(EXTRA_SKIP_SYSTEM_WINDOW, false);
        }
        boolean skipSystemWindow = SharedPrefs.getBoolean(EXTRA_SKIP_SYSTEM_WINDOW);

        // The overlay dialog appears only when overlay access was requested, is missing and the
        // user has not chosen to stop being asked.
        if (permissions.contains(Manifest.permission.SYSTEM_ALERT_WINDOW)
                && !PermissionUtils.canDrawOverlays(this)
                && !skipSystemWindow)
        {
            showSystemWindowDialog();
        }
        else
        {
            proceedAfterCheck();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        permissions = getIntent().getStringArrayListExtra(EXTRA_PERMISSIONS);
        rationaleMsg = getIntent().getStringExtra(EXTRA_RATIONALE_MSG);
        deniedMsg = getIntent().getStringExtra(EXTRA_DENIED_MSG);
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);

        // Fills deniedPermissions first, because allGranted below reads it.
        checkPermissions();

        // With a rationale message and something denied, the request waits until the user confirms
        // the dialog.
        if (rationaleMsg != null && !allGranted())
        {
            showRationaleDialog();
        }
        else
        {
            requestPermissions();
        }
    }

    public void checkPermissions()
    {
        Logger.debugTagged(this, "checkPermission");

        // Reset before the loop so checks repeated after a settings screen reflect only the
        // current state.
        deniedPermissions.clear();
        needsSettings = false;

        for (String permission : permissions)
        {
            // Overlay access is not a runtime permission, so it is checked through canDrawOverlays
            // rather than checkSelfPermission.
            if (permission.equals(Manifest.permission.SYSTEM_ALERT_WINDOW))
            {
                if (!PermissionUtils.canDrawOverlays(this))
                {
                    deniedPermissions.add(permission);
                    Logger.debugTagged(this, "- " + permission + " denied");
                }
                else
                {
                    Logger.debugTagged(this, "- " + permission + " granted");
                }
            }
            else if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_DENIED)
            {
                deniedPermissions.add(permission);
                Logger.debugTagged(this, "- " + permission + " denied");
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission))
                {
                    needsSettings = true;
                }
            }
            else
            {
                Logger.debugTagged(this, "- " + permission + " granted");
            }
        }
    }

    public void showRationaleDialog()
    {
        // Not cancelable, so the flow continues only through the confirm button.
        new AlertDialog.Builder(this)
            .setCancelable(false)
            .setMessage(rationaleMsg)
            .setPositiveButton("확인", (dialog, which) -> onRationaleConfirm(dialog, which))
            .show();
    }

    private void onRationaleConfirm(DialogInterface dialog, int which)
    {
        requestPermissions();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        Logger.debugTagged(this, "onActivityResult");
        // Returning from overlay settings re-runs the overlay step; returning from app settings
        // re-checks and requests again.
        if (requestCode == REQUEST_CODE_SYSTEM_WINDOW)
        {
            requestSystemWindow();
        }
        else if (requestCode == REQUEST_CODE_SETTINGS)
        {
            checkPermissions();
            requestPermissions();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        Logger.debugTagged(this, "onRequestPermissionsResult");
        // The grant results are not inspected; proceedAfterCheck later re-checks live state
        // through checkPermissions.
        requestSystemWindow();
    }

    public void proceedAfterCheck()
    {
        Logger.debugTagged(this, "finishRequestPermission");

        // Re-checks because the runtime request or overlay settings may have changed state since
        // onPostCreate.
        checkPermissions();

        if (deniedMsg != null && !allGranted())
        {
            showDeniedDialog();
        }
        else
        {
            finishWithResult();
        }
    }

    public void finishWithResult()
    {
        // With an empty denied list the broadcast is plain; otherwise the list is attached, e.g.
        // [CAMERA] when only the camera was refused.
        if (allGranted())
        {
            sendBroadcast(new Intent(ACTION_PERMISSION_FINISH));
        }
        else
        {
            sendBroadcast(new Intent(ACTION_PERMISSION_FINISH).putStringArrayListExtra(EXTRA_RESULT_DENIED_PERMISSIONS, deniedPermissions));
        }

        finish();
    }

    public boolean allGranted()
    {
        return deniedPermissions.size() == 0;
    }

    public void showDeniedDialog()
    {
        new AlertDialog.Builder(this)
            .setCancelable(false)
            .setMessage(deniedMsg)
            .setPositiveButton(needsSettings ? "다시 설정" : "설정창 이동", (dialog, which) -> onPositiveClick(dialog, which))
            .setNegativeButton("닫기", (dialog, which) -> onNegativeClick(dialog, which))
            .show();
    }

    private void onPositiveClick(DialogInterface dialog, int which)
    {
        if (needsSettings)
        {
            requestPermissions();
        }
        else
        {
            // Only a lone denied overlay permission opens overlay settings: [SYSTEM_ALERT_WINDOW]
            // goes there, while [CAMERA, SYSTEM_ALERT_WINDOW] opens app settings.
            if (deniedPermissions.size() == 1
                    && !PermissionUtils.canDrawOverlays(this)
                    && deniedPermissions.contains(Manifest.permission.SYSTEM_ALERT_WINDOW))
            {
                // 오버레이 설정창 열기
                PermissionUtils.openOverlaySettings(this, REQUEST_CODE_SYSTEM_WINDOW);
            }
            else
            {
                // 권한 설정창으로 이동
                PermissionUtils.openAppSettings(this, REQUEST_CODE_SETTINGS);
            }
        }
    }

    private void onNegativeClick(DialogInterface dialog, int which)
    {
        finishWithResult();
    }

    private void onSystemWindowConfirm(DialogInterface dialog, int which)
    {
        PermissionUtils.openOverlaySettings(CcPermissionActivity.this, REQUEST_CODE_SYSTEM_WINDOW);
    }

    private void onSystemWindowSkip(DialogInterface dialog, int which)
    {
        // Persisted, so later runs skip the overlay dialog until requestSystemWindow sees overlays
        // allowed and clears the flag.
        SharedPrefs.putBoolean(EXTRA_SKIP_SYSTEM_WINDOW, true);
        proceedAfterCheck();
    }

    public void showSystemWindowDialog()
    {
        new AlertDialog.Builder(this)
            .setCancelable(false)
            .setMessage(R2.StringRes.cc_system_alert_msg)
            .setPositiveButton(R2.StringRes.cc_system_alert_ok, (dialog, which) -> onSystemWindowConfirm(dialog, which))
            .setNeutralButton("다시 묻지 않기", (dialog, which) -> onSystemWindowSkip(dialog, which))
            .show();
    }
}
