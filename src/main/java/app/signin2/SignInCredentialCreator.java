/*
 * Rebuilds a SignInCredential from safe-parcel data. Field headers are read up to the end that the
 * object header gives and matched by id to seven fields: six strings and a profile picture Uri.
 * Fields may come in any order, and a repeated id keeps the later value.
 */
package app.signin2;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a SignInCredential written by its writeToParcel. Absent fields keep false or null; unknown ids are
 * skipped.
 */
public final class SignInCredentialCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // This call also consumes the object header, so the loop starts at the first field.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String id = null;
        String displayName = null;
        String givenName = null;
        String familyName = null;
        Uri profilePictureUri = null;
        String password = null;
        String googleIdToken = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    id = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    displayName = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    givenName = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    familyName = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    // The Uri is a nested parcelable read with the platform's Uri creator, not a
                    // string.
                    profilePictureUri = SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                    break;
                case 6:
                    password = SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    googleIdToken = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws a parse error unless reading ended exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The arguments follow field ids 1 to 7 in order; keep them aligned with the constructor.
        return new SignInCredential(id, displayName, givenName, familyName, profilePictureUri, password, googleIdToken);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SignInCredential[size];
    }
}
