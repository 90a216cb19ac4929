/*
 * Wraps a Status in a checked exception whose message is the status code, a colon and a space,
 * then the status message, or an empty string when the status has none.
 */
package api;

import com.google.android.gms.common.api.Status;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ApiStatusException extends Exception {
    @Deprecated
    @NonNull
    public final Status status;

    public ApiStatusException(@NonNull Status status) {
        super(buildMessage(status));
        this.status = status;
    }

    private static String buildMessage(Status status) {
        int statusCode = status.getStatusCode();
        String statusMessage = status.getStatusMessage() != null ? status.getStatusMessage() : "";
        // The capacity of 13 fits the longest int text, eleven characters as in -2147483648, plus
        // the two characters of ": ". For example, a status with code 8 and no message gives "8:
        // ".
        return new StringBuilder(13+String.valueOf(statusMessage).length()).append(statusCode).append(": ").append(statusMessage).toString();
    }

    public int getStatusCode() {
        return status.getStatusCode();
    }

    @Deprecated
    @Nullable
    public String getStatusMessage() {
        return status.getStatusMessage();
    }

    @NonNull
    public Status getStatus() {
        return status;
    }
}
