/*
 * Names Android runtime permissions as short constants and bundles them into per-category arrays
 * and an array of those arrays. It also offers the two entry points of the request flow.
 * createRequest returns a PermissionRequester builder that asks for permissions directly.
 * createRationaleRequest returns a RationaleRequester builder that first lists each permission
 * with a description and a required flag. Each builder keeps the Context given here and launches
 * its activity only when its own request() is called.
 */
package app.permission2;

import android.Manifest;
import android.content.Context;

public class PermissionHelper {


    /**
     * Each constant is the framework's Manifest.permission string, so it can be passed straight to
     * permission checks and request calls.
     */
    public static final String SEND_SMS = Manifest.permission.SEND_SMS;
    public static final String RECEIVE_SMS = Manifest.permission.RECEIVE_SMS;
    public static final String READ_SMS = Manifest.permission.READ_SMS;
    public static final String RECEIVE_WAP_PUSH = Manifest.permission.RECEIVE_WAP_PUSH;
    public static final String RECEIVE_MMS = Manifest.permission.RECEIVE_MMS;
    public static final String READ_EXTERNAL_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;
    public static final String WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    public static final String SYSTEM_ALERT_WINDOW = Manifest.permission.SYSTEM_ALERT_WINDOW;
    public static final String READ_CALENDAR = Manifest.permission.READ_CALENDAR;
    public static final String WRITE_CALENDAR = Manifest.permission.WRITE_CALENDAR;
    public static final String READ_CALL_LOG = Manifest.permission.READ_CALL_LOG;
    public static final String WRITE_CALL_LOG = Manifest.permission.WRITE_CALL_LOG;
    public static final String PROCESS_OUTGOING_CALLS = Manifest.permission.PROCESS_OUTGOING_CALLS;
    public static final String CAMERA = Manifest.permission.CAMERA;
    public static final String READ_CONTACTS = Manifest.permission.READ_CONTACTS;
    public static final String WRITE_CONTACTS = Manifest.permission.WRITE_CONTACTS;
    public static final String GET_ACCOUNTS = Manifest.permission.GET_ACCOUNTS;
    public static final String ACCESS_FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
    public static final String ACCESS_COARSE_LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION;
    public static final String RECORD_AUDIO = Manifest.permission.RECORD_AUDIO;
    public static final String READ_PHONE_STATE = Manifest.permission.READ_PHONE_STATE;
    public static final String READ_PHONE_NUMBERS = Manifest.permission.READ_PHONE_NUMBERS;
    public static final String CALL_PHONE = Manifest.permission.CALL_PHONE;
    public static final String ANSWER_PHONE_CALLS = Manifest.permission.ANSWER_PHONE_CALLS;
    public static final String ADD_VOICEMAIL = Manifest.permission.ADD_VOICEMAIL;
    public static final String USE_SIP = Manifest.permission.USE_SIP;
    public static final String BODY_SENSORS = Manifest.permission.BODY_SENSORS;


    /**
     * Calendar reads and writes form one category, the same unit the grouped arrays below use for
     * every other kind of access.
     */
    public static final String[] CALENDAR_PERMISSIONS = new String[] {
            PermissionHelper.READ_CALENDAR,
            PermissionHelper.WRITE_CALENDAR
    };

    /**
     * Call log access is a category of its own here, separate from PHONE_PERMISSIONS.
     */
    public static final String[] CALL_LOG_PERMISSIONS = new String[] {
            PermissionHelper.READ_CALL_LOG,
            PermissionHelper.WRITE_CALL_LOG,
            PermissionHelper.PROCESS_OUTGOING_CALLS
    };

    public static final String[] CAMERA_PERMISSIONS = new String[] {
            PermissionHelper.CAMERA
    };

    public static final String[] CONTACTS_PERMISSIONS = new String[] {
            PermissionHelper.READ_CONTACTS,
            PermissionHelper.WRITE_CONTACTS,
            PermissionHelper.GET_ACCOUNTS
    };

    public static final  String[] LOCATION_PERMISSIONS = new String[] {
            PermissionHelper.ACCESS_FINE_LOCATION,
            PermissionHelper.ACCESS_COARSE_LOCATION
    };

    public static final String[] MICROPHONE_PERMISSIONS = new String[] {
            PermissionHelper.RECORD_AUDIO
    };

    /**
     * These cover phone state, numbers, calling, answering, voicemail and SIP, but not the call
     * log entries kept in CALL_LOG_PERMISSIONS.
     */
    public static final String[] PHONE_PERMISSIONS = new String[] {
            PermissionHelper.READ_PHONE_STATE,
            PermissionHelper.READ_PHONE_NUMBERS,
            PermissionHelper.CALL_PHONE,
            PermissionHelper.ANSWER_PHONE_CALLS,
            PermissionHelper.ADD_VOICEMAIL,
            PermissionHelper.USE_SIP
    };

    public static final String[] SENSOR_PERMISSIONS = new String[] {
            PermissionHelper.BODY_SENSORS
    };

    public static final String[] SMS_PERMISSIONS = new String[] {
            PermissionHelper.SEND_SMS,
            PermissionHelper.RECEIVE_SMS,
            PermissionHelper.READ_SMS,
            PermissionHelper.RECEIVE_WAP_PUSH,
            PermissionHelper.RECEIVE_MMS
    };

    public static final String[] STORAGE_PERMISSIONS = new String[] {
            PermissionHelper.READ_EXTERNAL_STORAGE,
            PermissionHelper.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Overlay drawing is kept as its own one-element category so it can appear in
     * PERMISSION_GROUPS like the runtime groups.
     */
    public static final String[] OVERLAY_PERMISSIONS = new String[] {
            SYSTEM_ALERT_WINDOW
    };

    /**
     * A group is identified by its position in this array, with calendar at index 0 and overlay at
     * index 10. Reordering or inserting entries changes the index of every later group, and any
     * list that is read in step with these positions would then name the wrong group.
     */
    public static final String[][] PERMISSION_GROUPS = new String[][] {
            CALENDAR_PERMISSIONS,
            CALL_LOG_PERMISSIONS,
            CAMERA_PERMISSIONS,
            CONTACTS_PERMISSIONS,
            LOCATION_PERMISSIONS,
            MICROPHONE_PERMISSIONS,
            PHONE_PERMISSIONS,
            SENSOR_PERMISSIONS,
            SMS_PERMISSIONS,
            STORAGE_PERMISSIONS,
            OVERLAY_PERMISSIONS
    };

    /**
     * Nothing is requested until request() is called on the returned builder; before that, callers
     * add PermissionItems and set a callback.
     */
    public static RationaleRequester.RationaleBuilder createRationaleRequest(Context context) {
        return new RationaleRequester.RationaleBuilder(context);
    }

    /**
     * The returned builder collects permission strings and messages. Its request() starts the
     * permission activity.
     */
    public static PermissionRequester.PermissionRequestBuilder createRequest(Context context) {
        return new PermissionRequester.PermissionRequestBuilder(context);
    }
}
