/*
 * Rebuilds a NotifyCompletionRequest from a SafeParcel. It walks field headers until the object's
 * end, keeps the last value seen for each known id and skips the rest, then passes the values to
 * the annotated constructor.
 */
package auth.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class NotifyCompletionRequestCreator
		implements Parcelable.Creator {

	@Override
	public final Object[] newArray(int size) {
		return new NotifyCompletionRequest[size];
	}

	@Override
	public final Object createFromParcel(Parcel parcel) {
		// These defaults stand when a field is absent; a missing token stays null and the
		// constructor rejects it.
		int version = 0;
		String token = null;
		int flags = 0;

		int size = SafeParcelReader.validateObjectHeader(parcel);
		int pos = parcel.dataPosition();
		while (pos < size) {
			int header = SafeParcelReader.readHeader(parcel);
			switch (SafeParcelReader.getFieldId(header)) {
				case 1:
					version = SafeParcelReader.readInt(parcel, header);
					break;
				case 2:
					token = SafeParcelReader.createString(parcel, header);
					break;
				case 3:
					flags = SafeParcelReader.readInt(parcel, header);
					break;
				default:
					SafeParcelReader.skipUnknownField(parcel, header);
			}
			pos = parcel.dataPosition();
		}
		SafeParcelReader.ensureAtEnd(parcel, size);
		return new NotifyCompletionRequest(version, token, flags);
	}
}
