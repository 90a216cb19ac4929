package api;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import safeparcel.SafeParcelReader;

public final class StatusCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Every field keeps its initial value of 0 or null when its id is absent from the parcel.
        // This includes the version code.
        int versionCode = 0;
        int validateObjectHeader = SafeParcelReader.beginObjectHeader(parcel);
        int statusCode = 0;
        String statusMessage = null;
        PendingIntent pendingIntent = null;
        connection.ConnectionResult connectionResult = null;
        // Reads headers until the end offset from beginObjectHeader is reached. Unknown ids are
        // skipped, so fields added by other senders do not break parsing.
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(readHeader)) {
                case 1:
                    statusCode = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                case 2:
                    statusMessage = SafeParcelReader.readString(parcel, readHeader);
                    break;
                case 3:
                    // Nested objects are read with their own CREATOR.
                    pendingIntent = SafeParcelReader.readParcelable(parcel, readHeader, PendingIntent.CREATOR);
                    break;
                case 4:
                    connectionResult = SafeParcelReader.readParcelable(parcel, readHeader, connection.ConnectionResult.CREATOR);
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
        SafeParcelReader.finishObjectHeader(parcel, validateObjectHeader);
        // The argument order differs from the field-id order, because the version comes first
        // here.
        return new Status(versionCode, statusCode, statusMessage, pendingIntent, connectionResult);
    }

    @Override
    public final Object[] newArray(int i) {
        return new Status[i];
    }
}
