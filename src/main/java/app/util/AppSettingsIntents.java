/*
 * Builds Intents that open the system settings screens for this app: app details, notification
 * settings and the overlay permission. Each one targets the package name that getAppPackageName
 * reads from the application context held by CcAppContext.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import app.common.CcAppContext;

public class AppSettingsIntents {

  public static Intent appDetailsSettingsIntent() {
    Uri uri = Uri.parse("package:" + getAppPackageName());
    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
    intent.setData(uri);
    return intent;
  }

  public static Intent notificationSettingsIntent() {
    Intent intent = new Intent();
    // The notification screen takes the package name as an extra, while the other two screens take
    // it as a "package:" data URI.
    intent.setAction(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS);
    intent.putExtra(android.provider.Settings.EXTRA_APP_PACKAGE,
                    getAppPackageName());
    return intent;
  }

  public static Intent overlayPermissionIntent() {
    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
    intent.setData(Uri.parse("package:" + getAppPackageName()));
    return intent;
  }

  public static String getAppPackageName() {
    Context ctx = CcAppContext.getContext();
    return ctx.getPackageName();
  }

}
