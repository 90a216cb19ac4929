/*
 * Parcelable base that writes an object as its runtime class followed by its JSON form, and
 * rebuilds it by parsing that JSON into the same class. createFromParcel accepts only classes that
 * extend ObjectParcelable and throws BadParcelableException otherwise. wrap and unwrap move any
 * object in and out of a ParcelableBox.
 */
package app.json;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

public class ObjectParcelable
		implements Parcelable
{
	public final static Creator<Object> CREATOR = new Creator<Object>() {
		@Override
		public Object createFromParcel(Parcel in) {
			Class<?> clazz = (Class<?>) in.readSerializable();
			if (clazz == null || !ObjectParcelable.class.isAssignableFrom(clazz)) {
				throw new BadParcelableException("unexpected class in parcel: " + clazz);
			}
			String value = in.readString();
			return JsonFacade.fromJson(value, clazz);
		}

		@Override
		public Object[] newArray(int size) {
			return new Object[size];
		}
	};

	static public <T> T unwrap(ParcelableBox<T> box) {
		return box.getValue();
	}

	static public ParcelableBox wrap(Object object) {
		return new ParcelableBox(object);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeSerializable(getClass());
		dest.writeString(JsonFacade.toJson(this));
	}
}
