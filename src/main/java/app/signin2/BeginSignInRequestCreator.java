/*
 * Rebuilds a BeginSignInRequest from the safe-parcel layout its writeToParcel produces, reading
 * fields by id in whatever order they appear and handing the values to the public constructor.
 */
package app.signin2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class BeginSignInRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Returns the end offset of this object's data; the loop below must not read past it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        BeginSignInRequest.PasswordRequestOptions options = null;
        BeginSignInRequest.GoogleIdTokenRequestOptions googleOptions = null;
        String s = null;
        boolean autoSelect = false;

        // Reads one field header per pass; ids outside 1 to 4 are skipped, so extra fields do not
        // break parsing, and a repeated id keeps its last value.
        while (parcel.dataPosition() < end) {
            int position = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(position)) {
                case 1:
                    options = SafeParcelReader.createParcelable(parcel, position, BeginSignInRequest.PasswordRequestOptions.CREATOR);
                    break;
                case 2:
                    googleOptions = SafeParcelReader.createParcelable(parcel, position, BeginSignInRequest.GoogleIdTokenRequestOptions.CREATOR);
                    break;
                case 3:
                    s = SafeParcelReader.createString(parcel, position);
                    break;
                case 4:
                    autoSelect = SafeParcelReader.readBoolean(parcel, position);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, position);
                    break;
            }
        }

        // Throws if reading overran the declared end. Fields never seen keep their defaults, and a
        // missing options object then fails the constructor's null check.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new BeginSignInRequest(options, googleOptions, s, autoSelect);
    }

    @Override
    public final Object[] newArray(int size) {
        return new BeginSignInRequest[size];
    }
}
