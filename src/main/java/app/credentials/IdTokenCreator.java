package app.credentials;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.IdToken;

import safeparcel.ParcelReader;

/**
 * Creator for IdToken.
 */

public final class IdTokenCreator implements Parcelable.Creator<IdToken>
{
	@Override
	public final IdToken createFromParcel(Parcel parcel)
	{
		// Both strings stay null if their fields are missing, so an empty object yields
		// IdToken(null, null).
		int end = ParcelReader.validateObjectHeader(parcel);

		String accountType = null;
		String idToken = null;

		while (parcel.dataPosition() < end)
		{
			int fieldId = ParcelReader.readHeader(parcel);

			switch (ParcelReader.getFieldId(fieldId))
			{
				case 1:
					accountType = ParcelReader.createString(parcel, fieldId);
					break;
				case 2:
					idToken = ParcelReader.createString(parcel, fieldId);
					break;
				default:
					ParcelReader.skipUnknownField(parcel, fieldId);
					break;
			}
		}

		ParcelReader.ensureAtEnd(parcel, end);

		return new IdToken(accountType, idToken);
	}

	@Override
	public final IdToken[] newArray(int size)
	{
		return new IdToken[size];
	}
}
