/*
 * Deprecated content provider whose only real job is to start the measurement SDK when the
 * platform creates it. attachInfo rejects a manifest that still uses the fixed default authority,
 * and onCreate initializes the SDK with the provider's context. query, getType, insert, delete and
 * update serve no data and return null or 0.
 */
package app.measurement;

import com.google.android.gms.common.internal.Preconditions;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;

import internal.AppMeasurementSdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@Deprecated
public class MeasurementProvider extends ContentProvider {

  @Override
  public void attachInfo(@NonNull Context context, @NonNull ProviderInfo info) {
    super.attachInfo(context, info);
    // The check runs after super.attachInfo, so the provider info is already recorded when the
    // exception is thrown.
    if ("com.google.android.gms.measurement.google_measurement_service".equals(info.authority)) {
      throw new IllegalStateException(
          "Incorrect provider authority in manifest. Most likely due to a "
              + "missing applicationId variable in application's build.gradle.");
    }
  }

  @Override
  public boolean onCreate() {
    Context context = getContext();
    // getContext is only set after attachInfo, so this guards against creation before attachment.
    Preconditions.checkNotNull(context);
    // Only the context is passed; both other arguments are null.
    AppMeasurementSdk.initialize(context, null, null);
    return false;
  }

  @Override
  @Nullable
  public Cursor query(
      @NonNull Uri uri,
      @NonNull String[] projection,
      @Nullable String selection,
      @NonNull String[] selectionArgs,
      @Nullable String sortOrder) {
    return null;
  }

  @Override
  @Nullable
  public String getType(@NonNull Uri uri) {
    return null;
  }

  @Override
  @Nullable
  public Uri insert(@NonNull Uri uri, @NonNull ContentValues contentValues) {
    return null;
  }

  @Override
  public int delete(@NonNull Uri uri, @Nullable String selection, @NonNull String[] selectionArgs) {
    return 0;
  }

  @Override
  public int update(
      @NonNull Uri uri,
      @Nullable ContentValues contentValues,
      @Nullable String selection,
      @NonNull String[] selectionArgs) {
    return 0;
  }
}
