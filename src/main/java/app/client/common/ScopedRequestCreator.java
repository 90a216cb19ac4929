/*
 * Parcel creator that rebuilds a SignInButtonConfig from a safe-parcel object holding three int
 * fields with ids 1 to 3 and a typed array of Scope under id 4.
 */
package app.client.common;

import android.os.Parcel;

import com.google.android.gms.common.api.Scope;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ScopedRequestCreator implements android.os.Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {

        int end = SafeParcelReader.validateObjectHeader(parcel);
        int j = 0;
        int k = 0;
        int l = 0;
        Scope[] scopes = null;

        // Reads field headers in any order until the object's end offset. Ids it does not know are
        // skipped, and absent fields keep 0 or a null scope array.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;

                case 1:
                    l = SafeParcelReader.readInt(parcel, header);
                    break;

                case 2:
                    k = SafeParcelReader.readInt(parcel, header);
                    break;

                case 3:
                    j = SafeParcelReader.readInt(parcel, header);
                    break;

                case 4:
                    scopes = SafeParcelReader.createTypedArray(parcel, header, Scope.CREATOR);
                    break;
            }
        }

        SafeParcelReader.ensureAtEnd(parcel, end);
        // Field 1 goes in as the first constructor argument and field 3 as the third.
        return new SignInButtonConfig(l, k, j, scopes);
    }

    @Override
    public final Object[] newArray(int i) {
        return new SignInButtonConfig[i];
    }
}
