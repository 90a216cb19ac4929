/*
 * Parcelable request for AccountTransferProxy.requestUserChallenge, pairing a tag string with a
 * PendingIntent. writeToParcel writes ids 1 to 3 inside a SafeParcel header, and
 * UserChallengeRequestCreator reads the same ids, so the two must change together.
 */
package auth.service;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

@SafeParcelable.Class(creator = "UserChallengeRequestCreator")
public final class UserChallengeRequest extends AbstractSafeParcelable {

    public static final Parcelable.Creator<UserChallengeRequest> CREATOR =
		new UserChallengeRequestCreator();

    @SafeParcelable.VersionField(id = 1)
    public final int version;

	@SafeParcelable.Field(id = 2)
	public final String tag;

	@SafeParcelable.Field(id = 3)
	public final PendingIntent pendingIntent;

    public UserChallengeRequest(String tag, PendingIntent pendingIntent) {
        this(1, tag, pendingIntent);
    }

	@Override
	public final void writeToParcel(Parcel parcel, int flags) {
		int header = SafeParcelWriter.beginObjectHeader(parcel);
		SafeParcelWriter.writeInt(parcel, 1, version);
		SafeParcelWriter.writeString(parcel, 2, tag, false);
		// The parcel write flags received by writeToParcel are passed on to the nested
		// PendingIntent.
		SafeParcelWriter.writeParcelable(parcel, 3, pendingIntent, flags, false);
		SafeParcelWriter.finishObjectHeader(parcel, header);
	}

    @SafeParcelable.Constructor
    public UserChallengeRequest(@SafeParcelable.Param(id = 1) int version,
								@SafeParcelable.Param(id = 2) String tag,
								@SafeParcelable.Param(id = 3) PendingIntent pendingIntent) {
        // The version argument is ignored and 1 is stored.
        this.version = 1;
        this.tag = Preconditions.checkNotNull(tag);
        // The tag and the PendingIntent must both be present, so a parcel missing either one fails
        // construction.
        this.pendingIntent = Preconditions.checkNotNull(pendingIntent);
    }
}
