/*
 * Reads a StringToIntConverter back from a Parcel. Field 1 gives the version code and field 2 a
 * typed list of entries decoded with the entry CREATOR; other ids are skipped. The list goes to
 * the parceling constructor, which rebuilds both lookup maps from it.
 */
package app.converter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class StringToIntConverterCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int c = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        // This stays null if field 2 never appears. The constructor calls size() on it, so a
        // parcel without that field fails at construction.
        ArrayList<StringToIntConverter.StringToIntConverterEntry> serializedMap = null;
        while (parcel.dataPosition() < c) {
            int k = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(k)) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, k);
                    break;
                case 2:
                    serializedMap = SafeParcelReader.createTypedList(parcel, k, StringToIntConverter.StringToIntConverterEntry.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, k);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, c);
        return new StringToIntConverter(versionCode, serializedMap);
    }

    @Override
    public final Object[] newArray(int i) {
        return new StringToIntConverter[i];
    }
}
