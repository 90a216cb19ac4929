/*
 * Rebuilds GoogleSignInOptions from a Parcel in the safe-parcel format. createFromParcel reads the
 * end offset from the object header and loops over tagged fields until that offset. It then
 * confirms the position with ensureAtEnd and calls the options constructor. newArray gives typed
 * arrays for the Parcelable framework.
 */
package auth.signin;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class GoogleSignInOptionsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Absent boolean fields stay false, absent lists and strings stay null, and versionCode
        // stays 0.
        boolean idTokenRequested = false;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList scopes = null;
        String logoutUrl = null;
        ArrayList clientOptions = null;
        String hostedDomain = null;
        String accountName = null;
        Account account = null;
        int versionCode = 0;
        boolean offlineAccessRequested = false;
        boolean serverAuthRequested = false;
        while (parcel.dataPosition() < end) {
            int field = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(field)) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, field);
                    break;
                case 2:
                    // Field 2 is read as a list of Scope objects through Scope.CREATOR.
                    scopes = SafeParcelReader.createTypedList(parcel, field, Scope.CREATOR);
                    break;
                case 3:
                    account = SafeParcelReader.createParcelable(parcel, field, Account.CREATOR);
                    break;
                case 4:
                    offlineAccessRequested = SafeParcelReader.readBoolean(parcel, field);
                    break;
                case 5:
                    serverAuthRequested = SafeParcelReader.readBoolean(parcel, field);
                    break;
                case 6:
                    idTokenRequested = SafeParcelReader.readBoolean(parcel, field);
                    break;
                case 7:
                    accountName = SafeParcelReader.createString(parcel, field);
                    break;
                case 8:
                    hostedDomain = SafeParcelReader.createString(parcel, field);
                    break;
                case 9:
                    // Field 9 is a list of GoogleSignInOptionsExtensionParcelable entries, kept in
                    // the raw clientOptions list.
                    clientOptions = SafeParcelReader.createTypedList(parcel, field, GoogleSignInOptionsExtensionParcelable.CREATOR);
                    break;
                case 10:
                    logoutUrl = SafeParcelReader.createString(parcel, field);
                    break;
                // Unlisted field numbers go to skipUnknownField instead of failing the read.
                default:
                    SafeParcelReader.skipUnknownField(parcel, field);
                    break;
            }
        }
        // Fails the read if the fields did not end exactly at end, before any options object is
        // built.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow field-id order 1 to 10. Example: a parcel with only field 4 set to true
        // yields versionCode 0, null scopes and account, offlineAccessRequested true and the other
        // booleans false.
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
        // Sized to the request; every slot starts null.
        return new GoogleSignInOptions[size];
    }
}
