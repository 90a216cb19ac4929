/*
 * Rebuilds a GoogleSignInAccount from a Parcel in the safe-parcel format. createFromParcel takes
 * the end offset from the object header and reads tagged fields into locals until that offset. It
 * then checks the position with ensureAtEnd, and only after that calls the account constructor.
 * newArray supplies typed arrays for the Parcelable framework.
 */
package auth.signin;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

/**
 * Raw Parcelable.Creator, so both methods return Object and callers cast the result to
 * GoogleSignInAccount.
 */
public final class GoogleSignInAccountCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Must run first: it consumes the object header and returns the absolute position where
        // this object's data ends, which bounds the loop below.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        String id = null;
        String tokenId = null;
        String email = null;
        String displayName = null;
        Uri photoUrl = null;
        String accessToken = null;
        String expirationTime = null;
        // Raw list filled by createTypedList through Scope.CREATOR; it stays null when field 10 is
        // absent.
        ArrayList grantedScopes = null;
        String serverAuthCode = null;
        String idToken = null;
        long timestamp = 0;
        // Reads until the parcel position reaches the value from validateObjectHeader. Fields may come in any order,
        // and absent ones keep their defaults of null or 0.
        while (parcel.dataPosition() < end) {
            // The header carries the field id that the switch dispatches on, and each read call
            // consumes the value it describes.
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    id = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    tokenId = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    email = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    displayName = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    photoUrl = SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                    break;
                case 7:
                    accessToken = SafeParcelReader.createString(parcel, header);
                    break;
                case 8:
                    timestamp = SafeParcelReader.readLong(parcel, header);
                    break;
                case 9:
                    expirationTime = SafeParcelReader.createString(parcel, header);
                    break;
                case 10:
                    grantedScopes = SafeParcelReader.createTypedList(parcel, header, Scope.CREATOR);
                    break;
                case 11:
                    serverAuthCode = SafeParcelReader.createString(parcel, header);
                    break;
                case 12:
                    idToken = SafeParcelReader.createString(parcel, header);
                    break;
                // Field numbers not listed here go to skipUnknownField instead of failing the read.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if reading did not stop exactly at end, so a truncated or overlong object fails
        // before any account is built.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow field-id order 1 to 12, so timestamp (field 8) goes between accessToken
        // and expirationTime. A parcel holding only fields 2 and 4 yields an account with id and
        // email set, versionCode 0, timestamp 0 and every other value null.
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
