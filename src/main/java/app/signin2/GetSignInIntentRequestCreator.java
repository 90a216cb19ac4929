/*
 * Rebuilds a GetSignInIntentRequest from safe-parcel data. The object header gives the end
 * position, and each field header up to that point is read and dispatched on its id. Fields may
 * come in any order, and if an id appears twice the later value wins.
 */
package app.signin2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a GetSignInIntentRequest written by its writeToParcel. Absent fields keep false or null; unknown ids are
 * skipped.
 */
public final class GetSignInIntentRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // This call also consumes the object header, and reading stops at this position, so data
        // after the object is left alone.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String serverClientId = null;
        String hostedDomainFilter = null;
        String sessionId = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    serverClientId = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    hostedDomainFilter = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    sessionId = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws a parse error unless the last field ended exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new GetSignInIntentRequest(serverClientId, hostedDomainFilter, sessionId);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GetSignInIntentRequest[size];
    }
}
