/*
 * Parcelable request for AccountTransferProxy.notifyCompletion, holding a token string and an int
 * of flags. writeToParcel lays the fields out by id inside a SafeParcel header, and
 * NotifyCompletionRequestCreator reads them back by the same ids, so the ids here and in the
 * creator must stay in step.
 */
package auth.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

@SafeParcelable.Class(creator = "NotifyCompletionRequestCreator")
public final class NotifyCompletionRequest extends AbstractSafeParcelable {

    public static final Parcelable.Creator<NotifyCompletionRequest> CREATOR =
		new NotifyCompletionRequestCreator();

    @SafeParcelable.VersionField(id = 1)
    public final int version;

	@SafeParcelable.Field(id = 2)
	public final String token;

	@SafeParcelable.Field(id = 3)
	public final int flags;

    public NotifyCompletionRequest(String token, int flags) {
        this(1, token, flags);
    }

	@Override
	public final void writeToParcel(Parcel parcel, int flags) {
		int header = SafeParcelWriter.beginObjectHeader(parcel);
		SafeParcelWriter.writeInt(parcel, 1, version);
		SafeParcelWriter.writeString(parcel, 2, token, false);
		// this.flags is required because the parameter named flags, the parcel write flags,
		// shadows the field.
		SafeParcelWriter.writeInt(parcel, 3, this.flags);
		SafeParcelWriter.finishObjectHeader(parcel, header);
	}

    @SafeParcelable.Constructor
    public NotifyCompletionRequest(
		@SafeParcelable.Param(id = 1) int version,
		@SafeParcelable.Param(id = 2) String token,
		@SafeParcelable.Param(id = 3) int flags
	) {
        // The version argument is ignored, so every instance reports version 1, even one read from
        // a parcel that held another value.
        this.version = 1;
        // A null token, including one absent from an incoming parcel, makes construction throw
        // here.
        this.token = Preconditions.checkNotNull(token);
        this.flags = flags;
    }
}
