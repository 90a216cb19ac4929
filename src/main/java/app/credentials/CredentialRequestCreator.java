/*
 * Decodes a CredentialRequest from a safe-parcel encoded Parcel by reading tagged fields until the
 * end offset from the object header. Fields 3 and 4 hold nested picker configs, each handed to
 * CredentialPickerConfig.CREATOR, which reads its own header and stops at its own end. This loop
 * then resumes at the next field. Absent fields reach the constructor as null, false or 0.
 */
package app.credentials;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;
import com.google.android.gms.auth.api.credentials.CredentialRequest;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Creator for CredentialRequest.
 */

public final class CredentialRequestCreator implements Parcelable.Creator<CredentialRequest>
{
	@Override
	public final CredentialRequest createFromParcel(Parcel parcel)
	{
		int end = SafeParcelReader.validateObjectHeader(parcel);

		int version = 0;
		boolean supportsPasswordLogin = false;
		String[] accountTypes = null;
		CredentialPickerConfig credentialPickerConfig = null;
		CredentialPickerConfig passwordLoginPickerConfig = null;
		boolean supportsIdTokens = false;
		String idServerUrl = null;
		String idServerClientId = null;
		boolean forceResolveOnNoCredentials = false;

		while (parcel.dataPosition() < end)
		{
			int fieldId = SafeParcelReader.readHeader(parcel);

			switch (SafeParcelReader.getFieldId(fieldId))
			{
				case 1000:
					version = SafeParcelReader.readInt(parcel, fieldId);
					break;
				case 1:
					supportsPasswordLogin = SafeParcelReader.readBoolean(parcel, fieldId);
					break;
				case 2:
					// If field 2 is absent, accountTypes stays null rather than an empty array.
					accountTypes = SafeParcelReader.createStringArray(parcel, fieldId);
					break;
				case 3:
					// The nested read is bounded by the nested object's own header, so the outer
					// position lands just after it.
					credentialPickerConfig = SafeParcelReader.createParcelable(parcel, fieldId, CredentialPickerConfig.CREATOR);

					break;
				case 4:
					passwordLoginPickerConfig = SafeParcelReader.createParcelable(parcel, fieldId, CredentialPickerConfig.CREATOR);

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
				case 8:
					forceResolveOnNoCredentials = SafeParcelReader.readBoolean(parcel, fieldId);
					break;
				default:
					SafeParcelReader.skipUnknownField(parcel, fieldId);
					break;
			}
		}

		// Throws if the loop did not end exactly at the outer end offset.
		SafeParcelReader.ensureAtEnd(parcel, end);

		// Arguments must follow the constructor's parameter order. Swapping two of the booleans
		// would still compile but would mix up the flags.
		return new CredentialRequest(version, supportsPasswordLogin, accountTypes, credentialPickerConfig,
			passwordLoginPickerConfig, supportsIdTokens, idServerUrl, idServerClientId, forceResolveOnNoCredentials);
	}

	@Override
	public final CredentialRequest[] newArray(int size)
	{
		return new CredentialRequest[size];
	}
}
