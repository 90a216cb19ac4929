/*
 * Decodes a HintRequest from a safe-parcel encoded Parcel. It reads tagged fields until the end
 * offset from the object header and hands field 1 to CredentialPickerConfig.CREATOR as a nested
 * object with its own bounds. Unknown ids are skipped by their size. Fields that never appear
 * reach the constructor as null, false or 0.
 */
package app.credentials;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;
import com.google.android.gms.auth.api.credentials.HintRequest;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Creator for HintRequest.
 */

public final class HintRequestCreator implements Parcelable.Creator<HintRequest>
{
	@Override
	public final HintRequest createFromParcel(Parcel parcel)
	{
		int end = SafeParcelReader.validateObjectHeader(parcel);

		CredentialPickerConfig credentialPickerConfig = null;
		boolean supportsEmailAddressIdentifier = false;
		boolean supportsPhoneNumberIdentifier = false;
		String[] accountTypes = null;
		boolean supportsIdTokens = false;
		String idServerUrl = null;
		String idServerClientId = null;
		int version = 0;

		while (parcel.dataPosition() < end)
		{
			int fieldId = SafeParcelReader.readHeader(parcel);

			switch (SafeParcelReader.getFieldId(fieldId))
			{
				case 1000:
					// The version uses id 1000 and stays 0 if the writer left it out.
					version = SafeParcelReader.readInt(parcel, fieldId);

					break;
				case 1:
					// The nested config reads only up to its own end offset, after which this loop
					// continues with the next field.
					credentialPickerConfig = SafeParcelReader.createParcelable(parcel, fieldId, CredentialPickerConfig.CREATOR);

					break;
				case 2:
					supportsEmailAddressIdentifier = SafeParcelReader.readBoolean(parcel, fieldId);

					break;
				case 3:
					supportsPhoneNumberIdentifier = SafeParcelReader.readBoolean(parcel, fieldId);

					break;
				case 4:
					// Left null when field 4 is missing, so readers of accountTypes must allow
					// null.
					accountTypes = SafeParcelReader.createStringArray(parcel, fieldId);

					break;
				case 5:
					supportsIdTokens = SafeParcelReader.readBoolean(parcel, fieldId);

					break;
				case 6:
					idServerUrl = SafeParcelReader.createString(parcel, fieldId);
					break;
				case 7:
					idServerClientId = SafeParcelReader.createString(parcel, fieldId);

					break;
				default:
					SafeParcelReader.skipUnknownField(parcel, fieldId);
					break;
			}
		}

		// Throws unless the position equals the end offset exactly.
		SafeParcelReader.ensureAtEnd(parcel, end);

		// The version comes first in the constructor even though it is the last id read. This
		// order must match the parameters, since several of them share a type.
		return new HintRequest(version, credentialPickerConfig, supportsEmailAddressIdentifier,
			supportsPhoneNumberIdentifier, accountTypes, supportsIdTokens, idServerUrl, idServerClientId);
	}

	@Override
	public final HintRequest[] newArray(int size)
	{
		return new HintRequest[size];
	}
}
