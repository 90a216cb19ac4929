/*
 * Rebuilds a SignInAccount from a Parcel in the safe-parcel format. It reads fields up to the end
 * offset from the object header, confirms the position with ensureAtEnd and then constructs the
 * account.
 */
package auth.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.SignInAccount;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SignInAccountCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Absent string fields default to empty strings rather than null; only account can stay
        // null.
        String id = "";
        GoogleSignInAccount account = null;
        String idToken = "";
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // Only fields 4, 7 and 8 are read. All other field numbers go to skipUnknownField.
            switch (SafeParcelReader.getFieldId(header)) {
                case 4:
                    id = SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    // A whole GoogleSignInAccount is nested here and decoded from the same parcel
                    // through its own CREATOR.
                    account = SafeParcelReader.createParcelable(parcel, header, GoogleSignInAccount.CREATOR);
                    break;
                case 8:
                    idToken = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments go in the order field 4, field 7, field 8.
        return new SignInAccount(id, account, idToken);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SignInAccount[size];
    }
}
