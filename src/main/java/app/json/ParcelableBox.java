/*
 * Carries an arbitrary value through a Parcel as its runtime class plus its JSON text, read back
 * with JsonFacade.fromJson. A null value writes two nulls and reads back as a box holding null.
 */
package app.json;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableBox<T>
		implements Parcelable
{
	public T value;

	public final static Creator<ParcelableBox> CREATOR = new Creator<ParcelableBox>() {
		@Override
		public ParcelableBox<?> createFromParcel(Parcel in) {
			Class<?> clazz = (Class<?>) in.readSerializable();
			String data = in.readString();
			// Only the runtime class is recorded, so type arguments of a generic value are not
			// restored.
			return new ParcelableBox(clazz == null ? null : JsonFacade.fromJson(data, clazz));
		}

		@Override
		public ParcelableBox[] newArray(int size) {
			return new ParcelableBox[size];
		}
	};

	public ParcelableBox(T value) {
		this.value = value;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeSerializable(value == null ? null : value.getClass());
		dest.writeString(value == null ? null : JsonFacade.toJson(value));
	}

	public T getValue() {
		return value;
	}
}
