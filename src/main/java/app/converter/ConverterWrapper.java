/*
 * A safe-parcelable holder for one StringToIntConverter. writeToParcel lays out the version as
 * field 1 and the converter as nested field 2 inside one object header, and
 * ConverterWrapperCreator, set as CREATOR, reads it back.
 */
package app.converter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Carries one field converter through a parcel: field 1 is the version, field 2 the
 * StringToIntConverter.
 */
public final class ConverterWrapper extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ConverterWrapper> CREATOR = new ConverterWrapperCreator();
    public final int versionCode;
    public final StringToIntConverter converter;

    public ConverterWrapper(int versionCode, StringToIntConverter converter) {
        this.versionCode = versionCode;
        this.converter = converter;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, versionCode);
        // The false flag means a null converter writes no field 2 at all.
        SafeParcelWriter.writeParcelable(parcel, 2, converter, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
