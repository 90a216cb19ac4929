package auth.signin;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

/**
 * Rebuilds a GoogleSignInAccount by field number. The numbers must match the ones used when the
 * parcel was written.
 */
public final class GoogleSignInAccountCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int start = c9.b_2.i0(parcel);
        int versionCode = 0;
        String id = null;
        String tokenId = null;
        String email = null;
        String displayName = null;
        Uri photoUrl = null;
        String accessToken = null;
        String expirationTime = null;
        ArrayList grantedScopes = null;
        String serverAuthCode = null;
        String idToken = null;
        long timestamp = 0;
        // Reads until the parcel position reaches the value from i0. Fields may come in any order,
        // and absent ones keep their defaults of null or 0.
        while (parcel.dataPosition() < start) {
            int parcelable = c9.b_2.X(parcel);
            switch (c9.b_2.O(parcelable)) {
                case 1:
                    versionCode = c9.b_2.Z(parcel, parcelable);
                    break;
                case 2:
                    id = c9.b_2.G(parcel, parcelable);
                    break;
                case 3:
                    tokenId = c9.b_2.G(parcel, parcelable);
                    break;
                case 4:
                    email = c9.b_2.G(parcel, parcelable);
                    break;
                case 5:
                    displayName = c9.b_2.G(parcel, parcelable);
                    break;
                case 6:
                    photoUrl = c9.b_2.C(parcel, parcelable, Uri.CREATOR);
                    break;
                case 7:
                    accessToken = c9.b_2.G(parcel, parcelable);
                    break;
                // timestamp is field 8 but is passed to the constructor before expirationTime.
                // Follow the constructor's argument order, not the field numbers.
                case 8:
                    timestamp = c9.b_2.c0(parcel, parcelable);
                    break;
                case 9:
                    expirationTime = c9.b_2.G(parcel, parcelable);
                    break;
                case 10:
                    grantedScopes = c9.b_2.L(parcel, parcelable, Scope.CREATOR);
                    break;
                case 11:
                    serverAuthCode = c9.b_2.G(parcel, parcelable);
                    break;
                case 12:
                    idToken = c9.b_2.G(parcel, parcelable);
                    break;
                // Field numbers not listed here go to h0 instead of failing the read.
                default:
                    c9.b_2.h0(parcel, parcelable);
                    break;
            }
        }
        c9.b_2.N(parcel, start);
        // Argument order must match the GoogleSignInAccount constructor exactly. Swapping two
        // String arguments compiles but mixes up the fields.
        return new GoogleSignInAccount(versionCode,
                id,
                tokenId,
                email,
                displayName,
                photoUrl,
                accessToken,
                timestamp,
                expirationTime,
                grantedScopes,
                serverAuthCode,
                idToken);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GoogleSignInAccount[size];
    }
}
