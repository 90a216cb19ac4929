/*
 * Permission flow driven by a list of PermissionItem objects, each carrying a permission, a
 * description, an icon label and a required flag. Instead of a rationale dialog it shows a full
 * screen listing the items, and its button enters the inherited request sequence. Only required
 * items decide whether the flow counts as complete. The final broadcast still reports every denied
 * permission, optional ones included.
 */
package com.zendelio.module.common.permission;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BulletSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.UiUtils;

import java.util.ArrayList;

import util.IconLabel;

import app.permission2.PermissionItem;
import app.permission2.PermissionUtils;

import androidx.core.content.ContextCompat;

import app.common.R2;

public class CcPermissionRationaleActivity extends CcPermissionActivity
{
    public static final String EXTRA_PERMISSION_DATAS = "cc_permission_datas";
    public static final String EXTRA_BUTTON_COLOR = "cc_permission_button_color";

    /**
     * Source of the permission list and of the display data; its order sets both the request order
     * and the row order on screen.
     */
    public ArrayList<PermissionItem> permissionItems;

    /**
     * Transparent marks an absent color; any other value is applied to the request button.
     */
    public int buttonColor;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Replaces the list that super.onCreate read from EXTRA_PERMISSIONS with one derived from
        // the items.
        permissions = new ArrayList<>();
        permissionItems = getIntent().getParcelableArrayListExtra(EXTRA_PERMISSION_DATAS);
        for (PermissionItem permissionItem : permissionItems)
        {
            permissions.add(permissionItem.getPermission());
        }
        buttonColor = getIntent().getIntExtra(EXTRA_BUTTON_COLOR, Color.TRANSPARENT);

        // Non-null values make onPostCreate show the item screen, and proceedAfterCheck the denied
        // dialog, whenever allGranted is false. Their text is never displayed, because both
        // screens build their own content.
        rationaleMsg = "";
        deniedMsg = "";
    }

    @Override
    public boolean allGranted()
    {
        // Denied optional items are ignored: with required CAMERA granted and optional LOCATION
        // denied this returns true, and no denied dialog appears.
        for (PermissionItem permissionItem : permissionItems)
        {
            if (permissionItem.isRequired() && deniedPermissions.contains(permissionItem.getPermission()))
            {
                return false;
            }
        }
        return true;
    }

    @Override
    public void finishWithResult()
    {
        // Tests the raw list instead of allGranted, so the example above still broadcasts
        // [LOCATION] as denied.
        if (deniedPermissions.size() == 0)
        {
            sendBroadcast(new Intent(ACTION_PERMISSION_FINISH));
        }
        else
        {
            sendBroadcast(new Intent(ACTION_PERMISSION_FINISH).putStringArrayListExtra(EXTRA_RESULT_DENIED_PERMISSIONS, deniedPermissions));
        }

        finish();
    }

    @Override
    public void showDeniedDialog()
    {
        // The message names only required permissions still missing, queried live rather than
        // taken from deniedPermissions.
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setMessage(getRequiredPermissionMessage())
                .setPositiveButton(needsSettings ? "다시 설정" : "설정창 이동", (dialog, which) -> onPositiveClick(dialog, which))
                .setNegativeButton("닫기", (dialog, which) -> onNegativeClick(dialog, which))
                .show();
    }

    @Override
    public void showRationaleDialog()
    {
        // Replaces the dialog with the permission_activity layout, adding one inflated
        // permission_item row per item in list order.
        setContentView(R2.LayoutRes.permission_activity);

        LinearLayout root = findViewById(R2.IdRes.root);

        for (int i = 0; i < permissionItems.size(); i++)
        {
            PermissionItem permissionItem = permissionItems.get(i);
            IconLabel iconLabel = permissionItem.getIconLabel();

            View v = getLayoutInflater().inflate(R2.LayoutRes.permission_item, null);
            ImageView icon = v.findViewById(R2.IdRes.permission_img);
            TextView permissionName = v.findViewById(R2.IdRes.permission_name);
            TextView permissionDesc = v.findViewById(R2.IdRes.permission_desc);
            TextView choicePermission = v.findViewById(R2.IdRes.choice_permission);

            // The icon label's fields are cast, so icon must hold a drawable resource id and label
            // a CharSequence.
            icon.setImageResource((Integer) iconLabel.icon);
            permissionName.setText((CharSequence) iconLabel.label);
            choicePermission.setText(permissionItem.isRequired() ? "(필수)" : "(선택)");
            permissionDesc.setText(permissionItem.getDescription());
            root.addView(v);
        }

        View btn = findViewById(R2.IdRes.check);
        // The screen stays until this button is pressed; the click starts requestPermissions.
        btn.setOnClickListener(this::onCheckClick);

        if (buttonColor != Color.TRANSPARENT)
        {
            btn.setBackgroundColor(buttonColor);
        }
    }

    /**
     * Handler used by this class's denied dialog; it makes the same choice as the base class
     * between re-requesting, overlay settings and app settings.
     */
    private void onPositiveClick(DialogInterface dialog, int which)
    {
        if (needsSettings)
        {
            requestPermissions();
        }
        else
        {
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

    private void onCheckClick(View v)
    {
        requestPermissions();
    }

    public String getRequiredPermissionMessage()
    {
        ArrayList<String> requiredPermissions = new ArrayList<>();
        for (PermissionItem permissionItem : permissionItems)
        {
            if (permissionItem.isRequired())
            {
                String permission = permissionItem.getPermission();
                // Overlay access goes through canDrawOverlays and the rest through
                // checkSelfPermission, the same split as checkPermissions.
                if (permission.equals(Manifest.permission.SYSTEM_ALERT_WINDOW))
                {
                    if (!PermissionUtils.canDrawOverlays(this))
                    {
                        requiredPermissions.add(permission);
                    }
                }
                else if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_DENIED)
                {
                    requiredPermissions.add(permission);
                }
            }
        }

        // PermissionUtils turns the collected list into group names; when every required
        // permission is held the list is empty.
        return "필수권한: " + PermissionUtils.getPermissionGroupNames(this, requiredPermissions);
    }

    /**
     * Builds styled text for the items whose required flag equals the argument, grouped by
     * permission group name.
     */
    public Spannable buildPermissionDescription(boolean required)
    {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String groupName;
        String lastPermissionGroup = "";

        for (PermissionItem permissionItem : permissionItems)
        {
            if (permissionItem.isRequired() == required)
            {
                groupName = PermissionUtils.getPermissionGroupName(this, permissionItem.getPermission());
                // A header is added whenever the group differs from that of the previous matching
                // item. With groups [Camera, Camera, Location] the text is a Camera header, two
                // dash lines, a Location header and one line. Items of one group that are not
                // adjacent get separate headers.
                if (!lastPermissionGroup.equals(groupName))
                {
                    // new group
                    SpannableString spacer = new SpannableString("\n");
                    // A half-height blank line separates groups; the group name follows with an 8
                    // dp bullet.
                    spacer.setSpan(new RelativeSizeSpan(0.5f), 0, spacer.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append(spacer);

                    SpannableString str = new SpannableString(groupName + "\n");
                    str.setSpan(new BulletSpan(UiUtils.dpToPx(8.0f)), 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append(str);

                    lastPermissionGroup = groupName;
                }
                builder.append("- " + permissionItem.getDescription() + "\n");
            }
        }

        return builder;
    }
}
