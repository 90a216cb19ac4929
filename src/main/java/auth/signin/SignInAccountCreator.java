package auth.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.SignInAccount;

public final class SignInAccountCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int start = c9.b_2.i0(parcel);
        // When their fields are absent, id and idToken stay empty strings rather than null, while
        // account stays null.
        String id = "";
        GoogleSignInAccount account = null;
        String idToken = "";
        while (parcel.dataPosition() < start) {
            int parcelable = c9.b_2.X(parcel);
            // Only fields 4, 7 and 8 are read. All other field numbers go to h0.
            switch (c9.b_2.O(parcelable)) {
                case 4:
                    id = c9.b_2.G(parcel, parcelable);
                    break;
                case 7:
                    account = c9.b_2.C(parcel, parcelable, GoogleSignInAccount.CREATOR);
                    break;
                case 8:
                    idToken = c9.b_2.G(parcel, parcelable);
                    break;
                default:
                    c9.b_2.h0(parcel, parcelable);
                    break;
            }
        }
        c9.b_2.N(parcel, start);
        return new SignInAccount(id, account, idToken);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SignInAccount[size];
    }
}
