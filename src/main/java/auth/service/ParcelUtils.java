package auth.service;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel codecs shared by the proxies and stubs: a Parcelable travels behind an int flag (0 for
 * null, 1 for a value), an interface as its strong binder.
 */
public final class ParcelUtils {

	private ParcelUtils() {
	}

	public static void writeParcelable(Parcel parcel, Parcelable value) {
		if (value == null) {
			parcel.writeInt(0);
		} else {
			parcel.writeInt(1);
			value.writeToParcel(parcel, 0);
		}
	}

	public static <T extends Parcelable> T readParcelable(Parcel parcel,
			Parcelable.Creator<T> creator) {
		return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
	}

	public static boolean readBoolean(Parcel parcel) {
		return parcel.readInt() != 0;
	}

	public static void writeStrongInterface(Parcel parcel, IInterface value) {
		parcel.writeStrongBinder(value == null ? null : value.asBinder());
	}
}
