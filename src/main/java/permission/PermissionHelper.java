/*
 * Holds Android permission name strings and groups them into arrays by category. PERMISSION_GROUPS
 * collects eleven such arrays, one per category, running from calendar to overlay. The two static
 * factories are the entry points to the rest of this package. createDialogBuilder returns a
 * DialogBuilder, whose show launches the guide screen. createRequestBuilder returns a
 * RequestBuilder, whose start launches the plain request activity. Both flows report their result
 * through the same finish broadcast.
 */
package permission;

import android.content.Context;

/**
 * <p>
 * 권한 상수와 권한 다이얼로그/권한 요청 빌더를 생성하는 메서드를 제공하는 클래스입니다.
 * </p>
 * <p>
 * 이 클래스의 메서드를 이용해 DialogBuilder 와 RequestBuilder 인스턴스를 생성하여
 * 다이얼로그 생성, 권한 요청과 응답 처리 그리고 요청 결과에 따른 처리를 간편하게 할 수 있습니다.
 * </p>
 */
public class PermissionHelper {
    public static final String SEND_SMS = "android.permission.SEND_SMS";
    public static final String RECEIVE_SMS = "android.permission.RECEIVE_SMS";
    public static final String READ_SMS = "android.permission.READ_SMS";
    public static final String RECEIVE_WAP_PUSH = "android.permission.RECEIVE_WAP_PUSH";
    public static final String RECEIVE_MMS = "android.permission.RECEIVE_MMS";
    public static final String READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
    public static final String READ_MEDIA_IMAGES = "android.permission.READ_MEDIA_IMAGES";
    /**
     * This is a special access permission granted through a settings screen.
     * PermissionDialogActivity handles it apart from the runtime permissions.
     */
    public static final String SYSTEM_ALERT_WINDOW = "android.permission.SYSTEM_ALERT_WINDOW";
    public static final String READ_CALENDAR = "android.permission.READ_CALENDAR";
    public static final String WRITE_CALENDAR = "android.permission.WRITE_CALENDAR";
    public static final String READ_CALL_LOG = "android.permission.READ_CALL_LOG";
    public static final String WRITE_CALL_LOG = "android.permission.WRITE_CALL_LOG";
    public static final String PROCESS_OUTGOING_CALLS = "android.permission.PROCESS_OUTGOING_CALLS";
    public static final String CAMERA = "android.permission.CAMERA";
    public static final String READ_CONTACTS = "android.permission.READ_CONTACTS";
    public static final String WRITE_CONTACTS = "android.permission.WRITE_CONTACTS";
    public static final String GET_ACCOUNTS = "android.permission.GET_ACCOUNTS";
    public static final String ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";
    public static final String ACCESS_COARSE_LOCATION = "android.permission.ACCESS_COARSE_LOCATION";
    public static final String RECORD_AUDIO = "android.permission.RECORD_AUDIO";
    public static final String READ_PHONE_STATE = "android.permission.READ_PHONE_STATE";
    public static final String READ_PHONE_NUMBERS = "android.permission.READ_PHONE_NUMBERS";
    public static final String CALL_PHONE = "android.permission.CALL_PHONE";
    public static final String ANSWER_PHONE_CALLS = "android.permission.ANSWER_PHONE_CALLS";
    /**
     * Unlike the others, this name is in the com.android.voicemail namespace, matching the
     * platform's Manifest.permission value.
     */
    public static final String ADD_VOICEMAIL = "com.android.voicemail.permission.ADD_VOICEMAIL";
    public static final String USE_SIP = "android.permission.USE_SIP";
    public static final String BODY_SENSORS = "android.permission.BODY_SENSORS";
    /**
     * Each array groups the names of one category, and a name appears in only one array. The
     * camera, audio, sensor, media and overlay arrays hold a single entry each.
     */
    public static final String[] CALENDAR_PERMISSIONS = {
            READ_CALENDAR, WRITE_CALENDAR};
    public static final String[] CALL_LOG_PERMISSIONS = {
            READ_CALL_LOG, WRITE_CALL_LOG, PROCESS_OUTGOING_CALLS};
    public static final String[] CAMERA_PERMISSIONS = {
            CAMERA};
    public static final String[] CONTACTS_PERMISSIONS = {
            READ_CONTACTS, WRITE_CONTACTS, GET_ACCOUNTS};
    public static final String[] LOCATION_PERMISSIONS = {
            ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION};
    public static final String[] AUDIO_PERMISSIONS = {
            RECORD_AUDIO};
    public static final String[] PHONE_PERMISSIONS = {
            READ_PHONE_STATE, READ_PHONE_NUMBERS, CALL_PHONE, ANSWER_PHONE_CALLS, ADD_VOICEMAIL, USE_SIP};
    public static final String[] SENSOR_PERMISSIONS = {
            BODY_SENSORS};
    public static final String[] SMS_PERMISSIONS = {
            SEND_SMS, RECEIVE_SMS, READ_SMS, RECEIVE_WAP_PUSH, RECEIVE_MMS};
    public static final String[] MEDIA_PERMISSIONS = {
            READ_MEDIA_IMAGES};
    public static final String[] OVERLAY_PERMISSIONS = {
            SYSTEM_ALERT_WINDOW};
    /**
     * The order of the categories is fixed by this initializer, from calendar first to overlay
     * last.
     */
    public static final String[][] PERMISSION_GROUPS = {
            CALENDAR_PERMISSIONS,
            CALL_LOG_PERMISSIONS,
            CAMERA_PERMISSIONS,
            CONTACTS_PERMISSIONS,
            LOCATION_PERMISSIONS,
            AUDIO_PERMISSIONS,
            PHONE_PERMISSIONS,
            SENSOR_PERMISSIONS,
            SMS_PERMISSIONS,
            MEDIA_PERMISSIONS,
            OVERLAY_PERMISSIONS
    };

    /**
     * 권한 안내 다이얼로그 생성을 위한 DialogBuilder 객체를 생성해서 리턴하는 함수
     *
     * @param context 앱의 context
     * @return DialogBuilder 객체
     */
    public static PermissionDialogLauncher.DialogBuilder createDialogBuilder(Context context) {
        // Each call returns a new builder with an empty permission list and a button color of 0.
        return new PermissionDialogLauncher.DialogBuilder(context);
    }

    /**
     * 시스템 권한 요청을 위한 RequestBuilder 객체를 생성해서 리턴하는 함수
     *
     * @param context 앱의 context
     * @return RequestBuilder 객체
     */
    public static PermissionRequestLauncher.RequestBuilder createRequestBuilder(Context context) {
        // Each call returns a new RequestBuilder with an empty permission list and null messages
        // and callback. A callback must be set before start, because the result handler calls it
        // without a null check.
        return new PermissionRequestLauncher.RequestBuilder(context);
    }
}
