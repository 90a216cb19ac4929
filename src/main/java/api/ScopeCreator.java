package api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

public final class ScopeCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = safeparcel.SafeParcelReader.beginObjectHeader(parcel);
        int version = 0;
        String scopeUri = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = safeparcel.SafeParcelReader.readHeader(parcel);
            switch (safeparcel.SafeParcelReader.getFieldId(readHeader)) {
                case 1:
                    version = safeparcel.SafeParcelReader.readInt(parcel, readHeader);
                    break;
                case 2:
                    scopeUri = safeparcel.SafeParcelReader.readString(parcel, readHeader);
                    break;
                default:
                    safeparcel.SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        safeparcel.SafeParcelReader.finishObjectHeader(parcel, validateObjectHeader);
        return new Scope(version, scopeUri);
    }

    @Override
    public final Object[] newArray(int i) {
        return new Scope[i];
    }
}
