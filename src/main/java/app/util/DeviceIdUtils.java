package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresPermission;

import app.common.CcAppContext;
import app.common.SharedPrefs;

import java.io.UnsupportedEncodingException;
import java.util.Locale;
import java.util.UUID;

public class DeviceIdUtils {
    public static final String ANDROID_ID_KEY = "cc_android_id";

    public static Context getAppContext() {
        return CcAppContext.getContext();
    }

    public static String getDeviceId() {
        // Reuse the stored ID, else derive one from the Android ID, else generate a random one
        if (SharedPrefs.contains(ANDROID_ID_KEY)) {
            // UUID.fromString throws IllegalArgumentException if the stored value is not a
            // well-formed UUID.
            return UUID.fromString(SharedPrefs.getString(ANDROID_ID_KEY)).toString();
        }
        try {
            String androidId = Settings.Secure.getString(getAppContext().getContentResolver(), "android_id");
            // A missing Android ID, or one specific value, is not used for derivation and falls
            // through to a random ID.
            if (androidId != null && !"9774d56d682e549c".equals(androidId)) {
                // nameUUIDFromBytes is deterministic, so the same Android ID always yields the
                // same device ID. The result is stored so later calls skip this path.
                String id = UUID.nameUUIDFromBytes(androidId.getBytes("utf8")).toString();
                SharedPrefs.putString(ANDROID_ID_KEY, id);
                return id;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String randomId = UUID.randomUUID().toString();
        SharedPrefs.putString(ANDROID_ID_KEY, randomId);
        return randomId;
    }

    @SuppressLint({"MissingPermission"})
    @Nullable
    @RequiresPermission(anyOf = {"android.permission.READ_PHONE_STATE", "android.permission.READ_SMS", "android.permission.READ_PHONE_NUMBERS"})
    public static String getPhoneNumber() {
        // getLine1Number may return null. In that case the method returns null and does no
        // reformatting.
        String line1Number = ((TelephonyManager) getAppContext().getSystemService("phone")).getLine1Number();
        if (line1Number == null) {
            return null;
        }
        if (line1Number.startsWith("+")) {
            line1Number = line1Number.substring(1);
        }
        // Strip the 82 country code to get the domestic form
        if (line1Number.startsWith("821")) {
            return "0" + line1Number.substring(2);
        }
        // Other numbers starting with 82 lose that prefix and get a leading 0 added unless one
        // follows: 8221234567 gives 021234567, 8201012345678 gives 01012345678.
        return line1Number.startsWith("82") ? (line1Number.startsWith("820") ? "" : "0") + line1Number.substring(2) : line1Number;
    }

    @SuppressLint({"MissingPermission"})
    @Nullable
    @RequiresPermission(anyOf = {"android.permission.READ_PHONE_STATE", "android.permission.READ_SMS", "android.permission.READ_PHONE_NUMBERS"})
    public static String getFormattedPhoneNumber() {
        String phoneNumber = getPhoneNumber();
        if (phoneNumber == null) {
            return null;
        }
        // The number is formatted for the default locale's country, not for the number's own
        // origin.
        return PhoneNumberUtils.formatNumber(phoneNumber, Locale.getDefault().getCountry());
    }

    @RequiresPermission("android.permission.WAKE_LOCK")
    public static void acquireScreenWakeLock(long timeout) {
        PowerManager powerManager = (PowerManager) CcAppContext.getContext().getSystemService("power");
        if (powerManager != null) {
            // Full wake lock that also turns the screen on
            powerManager.newWakeLock(805306394, "ScreenLockTag").acquire(timeout);
        }
    }
}
