/*
 * Holds the pending intent returned for a sign-in request and writes it as safe-parcel field 1,
 * which BeginSignInResultCreator reads back through the same constructor.
 */
package app.signin2;

import com.google.android.gms.common.internal.Preconditions;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

@SafeParcelable.Class(creator = "BeginSignInResultCreator")
public final class BeginSignInResult extends AbstractSafeParcelable {
    public static final Parcelable.Creator<BeginSignInResult> CREATOR = new BeginSignInResultCreator();
    @SafeParcelable.Field(id = 1, getter = "getPendingIntent")
    public final PendingIntent pendingIntent;

    @SafeParcelable.Constructor
    public BeginSignInResult(@SafeParcelable.Param(id = 1) PendingIntent intent) {
        // The intent is required: a null one makes checkNotNull throw, including for a parcel that
        // lacks field 1.
        this.pendingIntent = Preconditions.checkNotNull(intent);
    }

    public final PendingIntent getPendingIntent() {
        return this.pendingIntent;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flag) {
        // Opens the header, writes the intent under id 1 with the caller's flags, then back-fills
        // the size.
        int position = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 1, this.getPendingIntent(), flag, false);
        SafeParcelWriter.finishObjectHeader(parcel, position);
    }
}
