/*
 * Reads a BeginSignInResult from a parcel, keeping field 1 as the pending intent and skipping
 * every other id.
 */
package app.signin2;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class BeginSignInResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        PendingIntent pendingIntent = null;

        while (parcel.dataPosition() < end) {
            int position = SafeParcelReader.readHeader(parcel);
            // Any id other than 1 is skipped; if id 1 repeats, the last value wins.
            if (SafeParcelReader.getFieldId(position) != 1) {
                SafeParcelReader.skipUnknownField(parcel, position);
            } else {
                pendingIntent = SafeParcelReader.createParcelable(parcel, position, PendingIntent.CREATOR);
            }
        }

        // Throws on overrun; a missing intent then fails in the constructor.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new BeginSignInResult(pendingIntent);
    }

    @Override
    public final Object[] newArray(int size) {
        return new BeginSignInResult[size];
    }
}
