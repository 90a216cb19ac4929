/*
 * Reads one StringToIntConverterEntry from a Parcel. Field 1 is the version code, field 2 the key
 * string and field 3 the int value, matching the ids the entry's writeToParcel uses. Unknown ids
 * are skipped, and ensureAtEnd checks that the read ends where the header said.
 */
package app.converter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StringToIntConverterEntryCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int c = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        // A field that never appears keeps these defaults: a null key, value 0 and version 0. A
        // null key would then be stored as-is when the constructor adds the entry.
        String key = null;
        int value = 0;
        while (parcel.dataPosition() < c) {
            int k = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(k)) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, k);
                    break;
                case 2:
                    key = SafeParcelReader.createString(parcel, k);
                    break;
                case 3:
                    value = SafeParcelReader.readInt(parcel, k);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, k);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, c);
        return new StringToIntConverter.StringToIntConverterEntry(versionCode, key, value);
    }

    @Override
    public final Object[] newArray(int i) {
        return new StringToIntConverter.StringToIntConverterEntry[i];
    }
}
