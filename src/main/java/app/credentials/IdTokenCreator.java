/*
 * Decodes an IdToken from a safe-parcel encoded Parcel by reading two string fields until the end
 * offset from the object header. Any missing string is passed as null.
 */
package app.credentials;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.IdToken;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Creator for IdToken.
 */

public final class IdTokenCreator implements Parcelable.Creator<IdToken>
{
	@Override
	public final IdToken createFromParcel(Parcel parcel)
	{
		int end = SafeParcelReader.validateObjectHeader(parcel);

		String accountType = null;
		String idToken = null;

		while (parcel.dataPosition() < end)
		{
			int fieldId = SafeParcelReader.readHeader(parcel);

			switch (SafeParcelReader.getFieldId(fieldId))
			{
				case 1:
					accountType = SafeParcelReader.createString(parcel, fieldId);
					break;
				case 2:
					idToken = SafeParcelReader.createString(parcel, fieldId);
					break;
				// Any other id is skipped by its size, so extra fields do not break the read.
				default:
					SafeParcelReader.skipUnknownField(parcel, fieldId);
					break;
			}
		}

		// Throws when reading stopped away from the end offset.
		SafeParcelReader.ensureAtEnd(parcel, end);

		return new IdToken(accountType, idToken);
	}

	@Override
	public final IdToken[] newArray(int size)
	{
		return new IdToken[size];
	}
}
