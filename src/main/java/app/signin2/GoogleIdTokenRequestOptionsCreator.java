/*
 * Rebuilds the Google ID token part of a BeginSignInRequest from safe-parcel data. It reads up to
 * the end that the object header gives, matching each field header's id to one of six fields: two
 * flags, three strings and a string list. Fields may come in any order, and a repeated id keeps
 * the later value.
 */
package app.signin2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.List;

/**
 * Reads a GoogleIdTokenRequestOptions written by its writeToParcel. Absent fields keep false or null; unknown ids are
 * skipped.
 */
public final class GoogleIdTokenRequestOptionsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        boolean supported = false;
        String serverClientId = null;
        String nonce = null;
        boolean filterByAuthorizedAccounts = false;
        String linkedServiceId = null;
        List<String> idTokenDepositionScopes = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    supported = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 2:
                    serverClientId = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    nonce = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    filterByAuthorizedAccounts = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 5:
                    linkedServiceId = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    // When id 6 is missing, the list stays null rather than empty, so readers of
                    // the scopes must handle null.
                    idTokenDepositionScopes = SafeParcelReader.createStringList(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws a parse error unless the fields ended exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The arguments follow the field ids in order, 1 to 6; keep them aligned with the
        // constructor.
        return new BeginSignInRequest.GoogleIdTokenRequestOptions(supported, serverClientId, nonce, filterByAuthorizedAccounts, linkedServiceId, idTokenDepositionScopes);
    }

    @Override
    public final Object[] newArray(int size) {
        return new BeginSignInRequest.GoogleIdTokenRequestOptions[size];
    }
}
