/*
 * Parcelable request carrying one account name, written in SafeParcel form and read back by
 * TransferDataRequestCreator; its fields are public and final.
 */
package auth.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Request for the transfer data of one account name (transaction 7). Ids 1 and 2 must match
 * TransferDataRequestCreator.
 */
public final class TransferDataRequest extends AbstractSafeParcelable {

	public static final Parcelable.Creator<TransferDataRequest> CREATOR =
			new TransferDataRequestCreator();

	public final int version;

	public final String accountName;

	public TransferDataRequest(String accountName) {
		this(1, accountName);
	}

	public TransferDataRequest(int version, String accountName) {
		// Version is always stored as 1, whatever is passed or read from a parcel.
		this.version = 1;
		// A null name throws NullPointerException, both here and when a parcel lacks field 2.
		this.accountName = Preconditions.checkNotNull(accountName);
	}

	@Override
	public final void writeToParcel(Parcel parcel, int flags) {
		// The header records the object's length so a reader can stop at its end and skip unknown
		// ids.
		int header = SafeParcelWriter.beginObjectHeader(parcel);
		SafeParcelWriter.writeInt(parcel, 1, version);
		SafeParcelWriter.writeString(parcel, 2, accountName, false);
		SafeParcelWriter.finishObjectHeader(parcel, header);
	}
}
