/*
 * Rebuilds a TransferDataRequest from a SafeParcelable parcel: field 1 is read as the version and
 * field 2 as the account name, and unknown fields are skipped; a field absent from the parcel
 * keeps its default, 0 or null.
 */
package auth.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class TransferDataRequestCreator implements Parcelable.Creator {

	@Override
	public final Object[] newArray(int size) {
		return new TransferDataRequest[size];
	}

	@Override
	public final Object createFromParcel(Parcel parcel) {
		int version = 0;
		String accountName = null;

		// size is the end offset of the object in the parcel, so the loop stops at the object's
		// end.
		int size = SafeParcelReader.validateObjectHeader(parcel);
		int pos = parcel.dataPosition();
		while (pos < size) {
			int header = SafeParcelReader.readHeader(parcel);
			switch (SafeParcelReader.getFieldId(header)) {
				case 1:
					version = SafeParcelReader.readInt(parcel, header);
					break;
				case 2:
					accountName = SafeParcelReader.createString(parcel, header);
					break;
				default:
					SafeParcelReader.skipUnknownField(parcel, header);
			}
			pos = parcel.dataPosition();
		}
		// Checks that reading stopped exactly at that end offset.
		SafeParcelReader.ensureAtEnd(parcel, size);
		return new TransferDataRequest(version, accountName);
	}
}
