/*
 * Shared string constants naming an error code, a network choice, an image-loading action, a URI,
 * a result receiver and a priority, all kept for the SDK.
 */
package app.client.common;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public final class IntentKeys {
    @NonNull
    @KeepForSdk
    public static final String ERROR_CODE_KEY = "gms_error_code";

    @NonNull
    @KeepForSdk
    public static final String NETWORK_TO_USE_KEY = "networkToUse";

    @NonNull
    @KeepForSdk
    public static final String LOAD_IMAGE_ACTION = "com.google.android.gms.common.images.LOAD_IMAGE";

    @NonNull
    @KeepForSdk
    public static final String URI_KEY = "com.google.android.gms.extras.uri";

    @NonNull
    @KeepForSdk
    public static final String RESULT_RECEIVER_KEY = "com.google.android.gms.extras.resultReceiver";

    @NonNull
    @KeepForSdk
    public static final String PRIORITY_KEY = "com.google.android.gms.extras.priority";
}
