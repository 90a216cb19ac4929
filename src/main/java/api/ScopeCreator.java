/*
 * Rebuilds a Scope from a SafeParcel-encoded parcel. validateObjectHeader gives the end position,
 * and the loop reads field headers up to it. ensureAtEnd then checks that reading stopped exactly
 * there, and the Scope is built from the string field alone.
 */
package api;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

public final class ScopeCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        int version = 0;
        String scopeUri = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(readHeader)) {
                case 1:
                    // Field 1 must still be read so the position moves past it, but its value does
                    // not reach the Scope.
                    version = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                case 2:
                    scopeUri = SafeParcelReader.createString(parcel, readHeader);
                    break;
                default:
                    // Skipping unknown field ids lets parcels that carry extra fields still be
                    // read.
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new Scope(scopeUri);
    }

    @Override
    public final Object[] newArray(int i) {
        return new Scope[i];
    }
}
