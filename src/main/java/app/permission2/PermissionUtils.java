/*
 * Maps permissions to categories for display and opens system settings screens.
 * getPermissionGroupInfo searches its own arrays for a label and icon. getPermissionGroupName
 * searches the group table of permission.PermissionHelper and picks the string at the same
 * position in a string-array resource. The other methods wrap Settings checks and start settings
 * activities for a result.
 */
package app.permission2;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.util.Pair;

import java.util.ArrayList;

import app.common.R;
import app.util.ArrayUtils;
import permission.PermissionHelper;

public class PermissionUtils {

    public static final String[] MICROPHONE_PERMISSIONS = new String[] {
            Manifest.permission.RECORD_AUDIO
    };

    /**
     * USE_FINGERPRINT sits with BODY_SENSORS, so both map to the sensor label and icon.
     */
    public static final String[] SENSOR_PERMISSIONS = new String[] {
            Manifest.permission.BODY_SENSORS,
            Manifest.permission.USE_FINGERPRINT
    };

    public static final String[] CAMERA_PERMISSIONS = new String[] {
            Manifest.permission.CAMERA
    };

    public static final String[] CALENDAR_PERMISSIONS = new String[] {
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR
    };

    public static final  String[] LOCATION_PERMISSIONS = new String[] {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * READ_MEDIA_IMAGES is listed alongside the older storage permissions, so all three get the
     * file label and icon.
     */
    public static final String[] STORAGE_PERMISSIONS = new String[] {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_MEDIA_IMAGES // what photo access asks for from API 33
    };

    public static final String[] CONTACTS_PERMISSIONS = new String[] {
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.GET_ACCOUNTS
    };


    public static final String[] SMS_PERMISSIONS = new String[] {
            Manifest.permission.SEND_SMS,
            Manifest.permission.RECEIVE_SMS,
            Manifest.permission.READ_SMS,
            Manifest.permission.RECEIVE_WAP_PUSH,
            Manifest.permission.RECEIVE_MMS
    };
    /**
     * Unlike the helper's separate call log group, this array puts call log permissions under
     * phone.
     */
    public static final String[] PHONE_PERMISSIONS = new String[] {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_CALL_LOG,
            Manifest.permission.WRITE_CALL_LOG,
            Manifest.permission.ADD_VOICEMAIL,
            Manifest.permission.USE_SIP,
            Manifest.permission.PROCESS_OUTGOING_CALLS
    };

    // 오버레이
    public static final String[] OVERLAY_PERMISSIONS = new String[] {
            Manifest.permission.SYSTEM_ALERT_WINDOW
    };

    /**
     * The groups are scanned in a fixed order, and the first array containing the permission
     * decides the result. For example, RECORD_AUDIO is not found in calendar, camera or location,
     * then matches MICROPHONE_PERMISSIONS, so the result is the microphone label with ico_mic.
     */
    public static Pair<String, Integer> getPermissionGroupInfo(String permission) {
        for (String lp : CALENDAR_PERMISSIONS) if (lp.equals(permission)) return Pair.create("캘린더", R.drawable.ico_calendar);
        for (String lp : CAMERA_PERMISSIONS) if (lp.equals(permission)) return Pair.create("카메라", R.drawable.ico_camera);
        for (String lp : LOCATION_PERMISSIONS) if (lp.equals(permission)) return Pair.create("위치", R.drawable.ico_location);
        for (String lp : MICROPHONE_PERMISSIONS) if (lp.equals(permission)) return Pair.create("마이크", R.drawable.ico_mic);
        for (String lp : PHONE_PERMISSIONS) if (lp.equals(permission)) return Pair.create("전화", R.drawable.ico_call);
        for (String lp : SENSOR_PERMISSIONS) if (lp.equals(permission)) return Pair.create("센서", R.drawable.ico_finerpint);
        for (String lp : SMS_PERMISSIONS) if (lp.equals(permission)) return Pair.create("문자", R.drawable.ico_message);
        for (String lp : STORAGE_PERMISSIONS) if (lp.equals(permission)) return Pair.create("파일읽기 및 쓰기", R.drawable.ico_file);
        for (String lp : CONTACTS_PERMISSIONS) if (lp.equals(permission)) return Pair.create("연락처", R.drawable.ico_contact);
        for (String lp : OVERLAY_PERMISSIONS) if (lp.equals(permission)) return Pair.create("다른 앱 위에 그리기", R.drawable.ico_phone);

        // An unknown permission, or null, gets an empty label with the phone icon instead of an
        // exception.
        return Pair.create("", R.drawable.ico_phone);
    }

    public static String getPermissionGroupName(Context context, String permission) {
        // The resource array has to list names in the same order as PERMISSION_GROUPS and have at
        // least as many entries. Index i here means group i there.
        String[] groupNames = context.getResources().getStringArray(R.array.cc_permission_groups);
        // For a permission found in the third group (i = 2), the result is groupNames[2].
        for (int i = 0; i < PermissionHelper.PERMISSION_GROUPS.length; i++) {
            String[] permissions = PermissionHelper.PERMISSION_GROUPS[i];

            for (String p : permissions) {
                if(p.equals(permission)) {
                    return groupNames[i];
                }
            }
        }

        // Unlike getPermissionGroupInfo, a permission that is in no group throws instead of
        // returning a default.
        throw new RuntimeException("permission group name not found");
    }

    /**
     * Each permission adds one name and names are not merged. READ_CALENDAR plus WRITE_CALENDAR
     * gives the calendar name twice, joined with ", ". The exception for an unknown permission
     * propagates to the caller.
     */
    public static String getPermissionGroupNames(Context context, ArrayList<String> permissions) {
        ArrayList<String> groupNames = new ArrayList<>();
        for (String permission: permissions) {
            String groupName = PermissionUtils.getPermissionGroupName(context, permission);
            groupNames.add(groupName);
        }

        return ArrayUtils.join(groupNames, ", ");
    }

    /**
     * Settings.canDrawOverlays exists only from API 23, so callers on older devices cannot use
     * this.
     */
    public static boolean canDrawOverlays(Context context) {
        return Settings.canDrawOverlays(context);
    }

    public static void openAppSettings(Activity activity, int requestCode) {
        try {
            //Open the specific App Info page:
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    .setData(Uri.parse("package:" + activity.getPackageName()));
            // The result comes back to the activity's onActivityResult with requestCode, which
            // lets the caller check permissions again after the user returns.
            activity.startActivityForResult(intent, requestCode);
        } catch ( ActivityNotFoundException e ) {
            e.printStackTrace();

            //Open the generic Apps page:
            Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
            // If no app-details screen exists, the general application list opens, with the same
            // requestCode.
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * The overlay screen is opened for this package. Unlike openAppSettings, there is no fallback
     * if no activity handles the intent.
     */
    public static void openOverlaySettings(Activity activity, int requestCode) {
        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, requestCode);
    }
}
