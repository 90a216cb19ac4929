/*
 * Rebuilds a ClientIdentity from a safe-parcel by reading field headers one at a time and
 * dispatching on their ids until the object's end offset is reached. It then calls the constructor
 * once with whatever values were found.
 */
package app.client.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a ClientIdentity written by its writeToParcel. Absent fields keep 0, false or null;
 * unknown ids are skipped.
 */
public final class ClientIdentityCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // validateObjectHeader returns the absolute end position of this object, so the loop stops
        // at its boundary even when more data follows in the parcel.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int pid = 0;
        String packageName = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    pid = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    packageName = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // ensureAtEnd throws unless reading stopped exactly at end, which catches a field whose
        // length ran past the object.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ClientIdentity(pid, packageName);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ClientIdentity[size];
    }
}
