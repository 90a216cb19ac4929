/*
 * Parcelable request for AccountTransferProxy.retrieveData, carrying one account name.
 * writeToParcel writes the version under id 1 and the name under id 2, the same ids
 * RetrieveDataRequestCreator reads, so changing an id on one side breaks the other.
 */
package auth.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

@SafeParcelable.Class(creator = "RetrieveDataRequestCreator")
public final class RetrieveDataRequest
		extends AbstractSafeParcelable {

    public static final Parcelable.Creator<RetrieveDataRequest> CREATOR =
		new RetrieveDataRequestCreator();

    @SafeParcelable.VersionField(id = 1)
    public final int version;

	@SafeParcelable.Field(id = 2)
	public final String accountName;

    public RetrieveDataRequest(String accountName) {
        this(1, accountName);
    }

	@Override
	public final void writeToParcel(Parcel parcel, int flags) {
		int header = SafeParcelWriter.beginObjectHeader(parcel);
		SafeParcelWriter.writeInt(parcel, 1, version);
		SafeParcelWriter.writeString(parcel, 2, accountName, false);
		SafeParcelWriter.finishObjectHeader(parcel, header);
	}

    @SafeParcelable.Constructor
    public RetrieveDataRequest(@SafeParcelable.Param(id = 1) int version,
							   @SafeParcelable.Param(id = 2) String accountName) {
        // The passed version is discarded and 1 is stored instead.
        this.version = 1;
        // A null name, including one missing from an incoming parcel, makes construction fail
        // here.
        this.accountName = Preconditions.checkNotNull(accountName);
    }
}
