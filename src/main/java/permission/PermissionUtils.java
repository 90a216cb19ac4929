package permission;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.util.Pair;

import com.quavalio.taillist.R;

import java.util.ArrayList;

/**
 * Names and icons of the permission groups of PermissionHelper, the overlay state and the system
 * settings screens the permission flow sends users to.
 */
public class PermissionUtils {
    private static final String[] GROUP_LABELS = {
            "캘린더", "통화 기록", "카메라", "연락처", "위치", "마이크", "전화", "센서", "문자", "사진 및 동영상",
            "다른 앱 위에 그리기"};
    private static final int[] GROUP_ICONS = {
            R.drawable.ico_calendar, R.drawable.ico_call, R.drawable.ico_camera, R.drawable.ico_contact,
            R.drawable.ico_location, R.drawable.ico_mic, R.drawable.ico_call, R.drawable.ico_finerpint,
            R.drawable.ico_message, R.drawable.ico_file, R.drawable.ico_phone};

    /** Index of the permission's group in PermissionHelper.PERMISSION_GROUPS, or -1. */
    private static int groupIndexOf(String permission) {
        for (int i = 0; i < PermissionHelper.PERMISSION_GROUPS.length; i++) {
            for (String p : PermissionHelper.PERMISSION_GROUPS[i]) {
                if (p.equals(permission)) return i;
            }
        }
        return -1;
    }

    /** The short name and icon of the permission's group; ("", ico_phone) for one in no group. */
    public static Pair<String, Integer> getLabelAndIcon(String permission) {
        int index = groupIndexOf(permission);
        if (index < 0) return Pair.create("", R.drawable.ico_phone);
        return Pair.create(GROUP_LABELS[index], GROUP_ICONS[index]);
    }

    /** The group's name from the cc_permission_groups array; the short label for one in no group. */
    public static String getGroupLabel(Context context, String permission) {
        int index = groupIndexOf(permission);
        if (index < 0) return getLabelAndIcon(permission).first;
        return context.getResources().getStringArray(R.array.cc_permission_groups)[index];
    }

    /** The group names of the permissions, each once, joined with ", ". */
    public static String joinPermissionLabels(Context context, ArrayList<String> permissions) {
        ArrayList<String> labels = new ArrayList<>();
        for (String permission : permissions) {
            String label = getGroupLabel(context, permission);
            if (!labels.contains(label)) labels.add(label);
        }
        return TextUtils.join(", ", labels);
    }

    /** Drawing over other apps: granted at install below API 23, a settings switch from 23 on. */
    public static boolean isOverlayGranted(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    /** This app's details page in the system settings; the list of apps where there is none. */
    public static void openAppSettings(Activity activity, int requestCode) {
        try {
            activity.startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    .setData(Uri.parse("package:" + activity.getPackageName())), requestCode);
        } catch (ActivityNotFoundException e) {
            activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS), requestCode);
        }
    }

    /** The system's "draw over other apps" switch for this app. */
    public static void openOverlaySettings(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName())), requestCode);
    }
}
