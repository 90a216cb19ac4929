package auth.service;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Asks for the device metadata of an account type before a transfer: field 1 is the version,
 * field 2 the account type.
 */
public final class TransferDataRequest extends AbstractSafeParcelable {
    public final int version;
    public final String accountType;

    public TransferDataRequest(String accountType) {
        this.version = 1;
        this.accountType = accountType;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, version);
        SafeParcelWriter.writeString(parcel, 2, accountType, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
