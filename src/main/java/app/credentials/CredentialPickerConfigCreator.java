/*
 * Decodes a CredentialPickerConfig from a safe-parcel encoded Parcel. It reads a version and four
 * tagged settings until the end offset given by the object header. Any setting absent from the
 * parcel keeps false or 0 when passed to the constructor.
 */
package app.credentials;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Creator for CredentialPickerConfig.
 */

public final class CredentialPickerConfigCreator implements Parcelable.Creator<CredentialPickerConfig>
{
	@Override
	public final CredentialPickerConfig createFromParcel(Parcel parcel)
	{
		int end = SafeParcelReader.validateObjectHeader(parcel);

		int version = 0;
		boolean removeAddAccountButton = false;
		boolean showCancelButton = false;
		boolean showAllButton = false;
		int prompt = 0;

		while (parcel.dataPosition() < end)
		{
			int fieldId = SafeParcelReader.readHeader(parcel);

			switch (SafeParcelReader.getFieldId(fieldId))
			{
				// The version travels under id 1000, apart from the settings ids 1 to 4. The order
				// of cases has no effect on decoding.
				case 1000:
					version = SafeParcelReader.readInt(parcel, fieldId);
					break;
				case 1:
					removeAddAccountButton = SafeParcelReader.readBoolean(parcel, fieldId);
					break;
				case 2:
					showCancelButton = SafeParcelReader.readBoolean(parcel, fieldId);
					break;
				case 3:
					showAllButton = SafeParcelReader.readBoolean(parcel, fieldId);
					break;
				case 4:
					prompt = SafeParcelReader.readInt(parcel, fieldId);
					break;
				default:
					SafeParcelReader.skipUnknownField(parcel, fieldId);
					break;
			}
		}

		// Throws when the position differs from the end offset, for example after a field size
		// that ran past the object.
		SafeParcelReader.ensureAtEnd(parcel, end);

		return new CredentialPickerConfig(version, removeAddAccountButton, showCancelButton, showAllButton, prompt);
	}

	@Override
	public final CredentialPickerConfig[] newArray(int size)
	{
		return new CredentialPickerConfig[size];
	}
}
