/*
 * Rebuilds a ConverterWrapper from a Parcel in the SafeParcel layout. Field 1 is read as the
 * version code and field 2 as a nested StringToIntConverter, and any other field id is skipped.
 * ensureAtEnd then checks that reading stopped exactly at the end position taken from the object
 * header.
 */
package app.converter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ConverterWrapperCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // A field missing from the parcel keeps its default here, so the wrapper can come out with
        // version 0 and a null converter.
        StringToIntConverter converter = null;
        int c = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        while (parcel.dataPosition() < c) {
            int k = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(k)) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, k);
                    break;
                case 2:
                    converter = SafeParcelReader.createParcelable(parcel, k, StringToIntConverter.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, k);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, c);
        return new ConverterWrapper(versionCode, converter);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ConverterWrapper[i];
    }
}
