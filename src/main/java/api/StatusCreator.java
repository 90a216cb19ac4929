/*
 * Rebuilds a Status from a SafeParcel-encoded parcel. Fields 1 to 4 give the code, the message,
 * the pending intent and the connection result, and any other field id is skipped. Reading runs up
 * to the end position from validateObjectHeader, and ensureAtEnd checks that it stopped exactly
 * there.
 */
package api;

import com.google.android.gms.common.ConnectionResult;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StatusCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Fields absent from the parcel keep these defaults: code 0, and a null message, intent
        // and connection result.
        int versionCode = 0;
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        int statusCode = 0;
        String statusMessage = null;
        PendingIntent pendingIntent = null;
        ConnectionResult connectionResult = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(readHeader)) {
                case 1:
                    statusCode = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                case 2:
                    statusMessage = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 3:
                    // Nested parcelables are decoded with their own CREATORs.
                    pendingIntent = SafeParcelReader.createParcelable(parcel, readHeader, PendingIntent.CREATOR);
                    break;
                // Whether this field is present alone decides which Status constructor runs at the
                // end. For example, a parcel with only fields 1 and 2 gives new Status(code,
                // message, null).
                case 4:
                    connectionResult = SafeParcelReader.createParcelable(parcel, readHeader, ConnectionResult.CREATOR);
                    break;
                // Field 1000 carries the version code.
                case 1000:
                    versionCode = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        // Status's full constructor is not public: with a connection result its resolution is the
        // pending intent, and the version is 1.
        return connectionResult != null ? new Status(connectionResult, statusMessage, statusCode) : new Status(statusCode, statusMessage, pendingIntent);
    }

    /**
     * Returns a Status array of the given length, as Parcelable.Creator requires.
     */
    @Override
    public final Object[] newArray(int i) {
        return new Status[i];
    }
}
