/*
 * Rebuilds a Credential from a safe-parcel encoded Parcel. The object header gives the offset
 * where this object ends, and tagged fields are then read in whatever order they appear until that
 * offset. The collected values go to the Credential constructor, so any field that never appears
 * reaches it as null.
 */
package app.credentials;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.IdToken;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class CredentialCreator implements Parcelable.Creator<Credential>
{
	@Override
	public final Credential createFromParcel(Parcel parcel)
	{
		int end = SafeParcelReader.validateObjectHeader(parcel);

		String id = null;
		String username = null;
		Uri profilePictureUri = null;
		ArrayList<IdToken> idTokens = null;
		String password = null;
		String accountType = null;
		String givenName = null;
		String familyName = null;

		// Stops at the end offset from the header, so any bytes after this object are left for the
		// next reader of the same parcel.
		while (parcel.dataPosition() < end)
		{
			int fieldId = SafeParcelReader.readHeader(parcel);

			// The read value is the whole field header. Its id picks the case, and the readers use
			// it to know the field's size. Ids 7 and 8 have no case and are skipped like any other
			// unknown id. A repeated id overwrites the earlier value.
			switch (SafeParcelReader.getFieldId(fieldId))
			{
				case 1:
					id = SafeParcelReader.createString(parcel, fieldId);
					break;
				case 2:
					username = SafeParcelReader.createString(parcel, fieldId);
					break;
				case 3:
					profilePictureUri = SafeParcelReader.createParcelable(parcel, fieldId, Uri.CREATOR);
					break;
				case 4:
					idTokens = SafeParcelReader.createTypedList(parcel, fieldId, IdToken.CREATOR);
					break;
				case 5:
					password = SafeParcelReader.createString(parcel, fieldId);
					break;
				case 6:
					accountType = SafeParcelReader.createString(parcel, fieldId);
					break;
				case 9:
					givenName = SafeParcelReader.createString(parcel, fieldId);
					break;
				case 10:
					familyName = SafeParcelReader.createString(parcel, fieldId);
					break;
				default:
					SafeParcelReader.skipUnknownField(parcel, fieldId);
					break;
			}
		}

		// Throws when the read position is not exactly the end offset, so a field whose size
		// overran the object fails here.
		SafeParcelReader.ensureAtEnd(parcel, end);

		return new Credential(id, username, profilePictureUri, idTokens, password, accountType, givenName, familyName);
	}

	@Override
	public final Credential[] newArray(int size)
	{
		return new Credential[size];
	}
}
