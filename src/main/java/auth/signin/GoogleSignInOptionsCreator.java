package auth.signin;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

/**
 * Rebuilds GoogleSignInOptions by field number. The numbers must match the writer's.
 */
public final class GoogleSignInOptionsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        boolean idTokenRequested = false;
        int start = c9.b_2.i0(parcel);
        ArrayList scopes = null;
        String logoutUrl = null;
        ArrayList clientOptions = null;
        String hostedDomain = null;
        String accountName = null;
        Account account = null;
        int versionCode = 0;
        boolean offlineAccessRequested = false;
        boolean serverAuthRequested = false;
        // Fields may come in any order. Absent ones stay false, null or 0.
        while (parcel.dataPosition() < start) {
            int field = c9.b_2.X(parcel);
            switch (c9.b_2.O(field)) {
                case 1:
                    versionCode = c9.b_2.Z(parcel, field);
                    break;
                case 2:
                    scopes = c9.b_2.L(parcel, field, Scope.CREATOR);
                    break;
                case 3:
                    account = c9.b_2.C(parcel, field, Account.CREATOR);
                    break;
                case 4:
                    offlineAccessRequested = c9.b_2.P(parcel, field);
                    break;
                case 5:
                    serverAuthRequested = c9.b_2.P(parcel, field);
                    break;
                case 6:
                    idTokenRequested = c9.b_2.P(parcel, field);
                    break;
                case 7:
                    accountName = c9.b_2.G(parcel, field);
                    break;
                case 8:
                    hostedDomain = c9.b_2.G(parcel, field);
                    break;
                case 9:
                    clientOptions = c9.b_2.L(parcel, field, r8.a_2.CREATOR);
                    break;
                case 10:
                    logoutUrl = c9.b_2.G(parcel, field);
                    break;
                // Unlisted field numbers go to h0 instead of failing the read.
                default:
                    c9.b_2.h0(parcel, field);
                    break;
            }
        }
        c9.b_2.N(parcel, start);
        // Arguments follow field numbers 1 to 10 in order. Keep both in step when adding a field.
        return new GoogleSignInOptions(versionCode,
                scopes,
                account,
                offlineAccessRequested,
                serverAuthRequested,
                idTokenRequested,
                accountName,
                hostedDomain,
                clientOptions,
                logoutUrl);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GoogleSignInOptions[size];
    }
}
