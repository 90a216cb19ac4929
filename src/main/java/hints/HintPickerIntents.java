package hints;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;

import app.credentials.CredentialsApi;

/**
 * Builds the pending intent that opens the Play services hint picker (account or phone number
 * hints) for a HintRequest. The request travels as a SafeParcelable extra; the picker answers the
 * activity that starts the intent with request code {@link CredentialsApi#HINT_REQUEST_CODE}.
 */
public final class HintPickerIntents {
    public static final String ACTION_PICKER = "com.google.android.gms.auth.api.credentials.PICKER";
    public static final String EXTRA_HINT_REQUEST = "com.google.android.gms.credentials.HintRequest";
    public static final String EXTRA_LOG_SESSION_ID = "logSessionId";
    public static final String GMS_PACKAGE = "com.google.android.gms";

    @NonNull
    public static PendingIntent create(@NonNull Context context, @Nullable Auth.AuthCredentialsOptions options,
                                       @NonNull HintRequest request, @Nullable String logSessionId) {
        Preconditions.checkNotNull(context, "context must not be null");
        Preconditions.checkNotNull(request, "request must not be null");
        Intent intent = new Intent(ACTION_PICKER).setPackage(GMS_PACKAGE);
        intent.putExtra(EXTRA_LOG_SESSION_ID, logSessionId);
        SafeParcelableSerializer.serializeToIntentExtra(request, intent, EXTRA_HINT_REQUEST);
        return PendingIntent.getActivity(context, CredentialsApi.HINT_REQUEST_CODE, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
