/*
 * Reads a UserChallengeRequest back from a SafeParcel, walking field headers until the object's
 * end. Id 2 gives the tag, id 3 gives a PendingIntent unparcelled with its own CREATOR, and other
 * ids are skipped. The end position is verified before construction.
 */
package auth.service;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class UserChallengeRequestCreator implements Parcelable.Creator {

	@Override
	public final Object[] newArray(int size) {
		return new UserChallengeRequest[size];
	}

	@Override
	public final Object createFromParcel(Parcel parcel) {
		int version = 0;
		String tag = null;
		// Absent fields leave nulls here, and the constructor then rejects them.
		PendingIntent pendingIntent = null;

		int size = SafeParcelReader.validateObjectHeader(parcel);
		int pos = parcel.dataPosition();
		while (pos < size) {
			int header = SafeParcelReader.readHeader(parcel);
			switch (SafeParcelReader.getFieldId(header)) {
				case 1:
					version = SafeParcelReader.readInt(parcel, header);
					break;
				case 2:
					tag = SafeParcelReader.createString(parcel, header);
					break;
				case 3:
					pendingIntent = SafeParcelReader.createParcelable(parcel, header,
							PendingIntent.CREATOR);
					break;
				default:
					SafeParcelReader.skipUnknownField(parcel, header);
			}
			pos = parcel.dataPosition();
		}
		SafeParcelReader.ensureAtEnd(parcel, size);
		return new UserChallengeRequest(version, tag, pendingIntent);
	}
}
