/*
 * Runs a permission request as a chain of dialogs and system prompts, then reports the outcome by
 * broadcast and closes. onCreate reads the permission list and the optional rationale and denied
 * messages from the intent. onPostCreate computes the missing permissions and shows the rationale
 * dialog or calls requestPermissions. Runtime prompts, the overlay step and the settings screens
 * all lead back to completeRequest, which re-checks and either shows the denied dialog or
 * finishes. deniedPermissions and needsSettings are shared state, rebuilt by every
 * checkPermissions call before they are read.
 */
package com.quavalio.taillist.module.permission;

import app.permission2.PermissionUtils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowInsets;

import com.quavalio.taillist.R;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.common.Logger;
import app.common.SharedPrefs;

import java.util.ArrayList;

public class DoPermissionActivity extends Activity {
    /**
     * Passed with the runtime prompt, but onRequestPermissionsResult does not compare it. The
     * other two codes tell the two settings screens apart in onActivityResult.
     */
    public static final int REQUEST_PERMISSIONS = 1;
    public static final int REQUEST_SETTINGS = 2;
    public static final int REQUEST_OVERLAY = 3;

    /**
     * Sent once by finishWithResult. The denied list rides under RESULT_DENIED_PERMISSIONS_KEY
     * only when something is still missing.
     */
    public static final String ACTION_PERMISSION_FINISH = "com.zendelio.module.intent.action.PERMISSION_FINISH";
    /**
     * Shared-preferences flag set by the overlay dialog's skip button. While it is set, a missing
     * overlay no longer brings up the overlay dialog.
     */
    public static final String SKIP_SYSTEM_WINDOW_KEY = "cc_skip_system_window";
    public static final String PERMISSIONS_KEY = "cc_permissions";
    public static final String RATIONALE_MSG_KEY = "cc_rationale_msg";
    public static final String DENIED_MSG_KEY = "cc_denied_msg";
    public static final String RESULT_DENIED_PERMISSIONS_KEY = "cc_result_denied_permissions";

    /**
     * Read from PERMISSIONS_KEY in onCreate and iterated without a null check, so callers must
     * pass the list.
     */
    public ArrayList<String> permissions;
    public String rationaleMessage, deniedMessage;
    public ArrayList<String> deniedPermissions = new ArrayList<String>();
    /**
     * True when shouldShowRequestPermissionRationale was true for at least one denied permission.
     * In that case the denied dialog retries the system prompt instead of opening settings.
     */
    public boolean needsSettings;

    /**
     * Pads the view by the system window insets so content clears the system bars. R and later
     * read the Insets object, and older releases use the per-side getters. The insets are returned
     * unconsumed.
     */
    public static WindowInsets applySystemInsets(View v, WindowInsets windowInsets) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            v.setPadding(
                    windowInsets.getSystemWindowInsets().left,
                    windowInsets.getSystemWindowInsets().top,
                    windowInsets.getSystemWindowInsets().right,
                    windowInsets.getSystemWindowInsets().bottom
            );
        }else {
            v.setPadding(
                    windowInsets.getSystemWindowInsetLeft(),
                    windowInsets.getSystemWindowInsetTop(),
                    windowInsets.getSystemWindowInsetRight(),
                    windowInsets.getSystemWindowInsetBottom()
            );
        }

        return windowInsets;
    }

    /**
     * Retries the prompt when it can still be shown. Otherwise it opens a settings screen, whose
     * return onActivityResult handles by request code.
     */
    private void onDeniedPositiveClick(DialogInterface dialog, int which) {
        if (needsSettings) {
            requestPermissions();// 다시 시도
        }else {
            // 이 퍼미션은 설정 > 퍼미션에서 화면이 다름, 그래서 따로...
            if (deniedPermissions.size() == 1 && !PermissionUtils.canDrawOverlays(this) && deniedPermissions.contains(Manifest.permission.SYSTEM_ALERT_WINDOW)) {
                PermissionUtils.openOverlaySettings(this, REQUEST_OVERLAY);
            }else {
                PermissionUtils.openAppSettings(this, REQUEST_SETTINGS);
            }
        }
    }

    private void onDeniedNegativeClick(DialogInterface dialog, int which) {
        finishWithResult();
    }

    private void onRationaleOkClick(DialogInterface dialog, int which) {
        requestPermissions();
    }

    private void onOverlayOkClick(DialogInterface dialog, int which) {
        PermissionUtils.openOverlaySettings(this, REQUEST_OVERLAY);
    }

    private void onOverlaySkipClick(DialogInterface dialog, int which) {
        SharedPrefs.putBoolean(SKIP_SYSTEM_WINDOW_KEY, true);
        completeRequest();
    }

    public void checkPermissions() {
        Logger.debugTagged(this, "checkPermission");
        deniedPermissions.clear();
        needsSettings = false;
        for(String p : permissions) {
            // The overlay is not a runtime permission, so it is checked with canDrawOverlays and
            // never sets needsSettings.
            if(p.equals(Manifest.permission.SYSTEM_ALERT_WINDOW)) {
                if(!PermissionUtils.canDrawOverlays(this)) {
                    deniedPermissions.add(p);
                    Logger.debugTagged(this, "- " + p + " denied");
                }else {
                    Logger.debugTagged(this, "- " + p + " granted");
                }
            }else if(ContextCompat.checkSelfPermission(this, p) == PackageManager.PERMISSION_DENIED) {
                // On Q and later hasStoragePermission returns true, so a denied write-storage
                // permission is not counted there. Below Q it checks the same permission again,
                // and the entry is counted.
                if(p.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && hasStoragePermission()) {
                    // 허용된 것으로 처리
                }else {
                    deniedPermissions.add(p);
                    Logger.debugTagged(this, "- " + p + " denied");
                    if(ActivityCompat.shouldShowRequestPermissionRationale(this, p)) needsSettings = true;
                }
            }else {
                Logger.debugTagged(this, "- " + p + " granted");
            }
        }
    }

    /**
     * Every path ends here. A null deniedMessage means no denied dialog, so the activity finishes
     * even with permissions missing.
     */
    public void completeRequest() {
        Logger.debugTagged(this, "finishRequestPermission");
        checkPermissions();

        if(deniedMessage == null || deniedPermissions.size() <= 0) {
            finishWithResult();
        }else {
            showSettingsDialog();
        }
    }

    public final boolean hasStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) return true;
        return (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }

    public boolean allGranted() {
        return deniedPermissions.size() == 0;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Logger.debugTagged(this, "onActivityResult");
        // resultCode is not read. State is re-read from the system instead.
        if(requestCode == REQUEST_OVERLAY) {
            checkOverlayPermission();
        }else if(requestCode == REQUEST_SETTINGS) {
            // The re-check must come first because requestPermissions works from
            // deniedPermissions. If nothing is denied anymore, it moves on to the overlay step.
            checkPermissions();
            requestPermissions();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        permissions = getIntent().getStringArrayListExtra(PERMISSIONS_KEY);
        rationaleMessage = getIntent().getStringExtra(RATIONALE_MSG_KEY);
        deniedMessage = getIntent().getStringExtra(DENIED_MSG_KEY);

        View root = findViewById(android.R.id.content);
        if(root != null) root.setOnApplyWindowInsetsListener((v, windowInsets) -> applySystemInsets(v, windowInsets));
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Runs after onCreate has read the extras. The rationale dialog appears only when a
        // message was given and something is missing.
        checkPermissions();
        if(rationaleMessage != null && !allGranted()) showRationaleDialog();
        else requestPermissions();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Logger.debugTagged(this, "onRequestPermissionsResult");
        // grantResults is not read. completeRequest, reached through checkOverlayPermission,
        // re-checks the real state.
        checkOverlayPermission();
    }

    public void requestPermissions() {
        Logger.debugTagged(this, "requestPermission");
        String[] p = deniedPermissions.toArray(new String[0]);
        if(p.length > 0) ActivityCompat.requestPermissions(this, p, REQUEST_PERMISSIONS);
        else checkOverlayPermission();
    }

    public void checkOverlayPermission() {
        Logger.debugTagged(this, "requestSystemWindowPermission");
        // A granted overlay clears a stale skip flag, so the dialog comes back if the overlay is
        // later missing again.
        if(PermissionUtils.canDrawOverlays(this)) SharedPrefs.putBoolean(SKIP_SYSTEM_WINDOW_KEY, false);// 부여되면 지움

        boolean skip = SharedPrefs.getBoolean(SKIP_SYSTEM_WINDOW_KEY);
        // The overlay dialog appears only when the caller asked for the overlay, it is missing and
        // the user has not chosen to skip it.
        if(permissions.contains(Manifest.permission.SYSTEM_ALERT_WINDOW) && !PermissionUtils.canDrawOverlays(this) && !skip) showOverlayDialog();
        else completeRequest();
    }

    public void finishWithResult() {
        if(allGranted()) {
            sendBroadcast(new Intent(ACTION_PERMISSION_FINISH));
        }else {
            sendBroadcast(new Intent(ACTION_PERMISSION_FINISH).putStringArrayListExtra(RESULT_DENIED_PERMISSIONS_KEY, deniedPermissions));
        }
        finish();
    }

    public void showSettingsDialog() {
        // Not cancelable, so back cannot dismiss it. Close finishes with the denied list.
        new AlertDialog.Builder(this).setCancelable(false).setMessage(deniedMessage)
                .setPositiveButton(needsSettings ? "다시 설정" : "설정창 이동", (dialog, which) -> onDeniedPositiveClick(dialog, which))
                .setNegativeButton("닫기", (dialog, which) -> onDeniedNegativeClick(dialog, which))
                .show();
    }

    public void showRationaleDialog() {
        new AlertDialog.Builder(this).setCancelable(false).setMessage(rationaleMessage)
                .setPositiveButton("확인", (dialog, which) -> onRationaleOkClick(dialog, which))
                .show();
    }

    public void showOverlayDialog() {
        // OK opens the overlay settings with REQUEST_OVERLAY. The neutral button stores the skip
        // flag and completes.
        new AlertDialog.Builder(this).setCancelable(false).setMessage(R.string.cc_system_alert_msg)
                .setPositiveButton(R.string.cc_system_alert_ok, (dialog, which) -> onOverlayOkClick(dialog, which))
                .setNeutralButton("다시 묻지 않기", (dialog, which) -> onOverlaySkipClick(dialog, which))
                .show();
    }
}
