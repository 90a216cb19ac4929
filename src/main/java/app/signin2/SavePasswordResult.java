/*
 * Holds the pending intent returned after a save-password call. It is compared by value and
 * written as safe-parcel field 1, and a reader rebuilds it through the annotated constructor, so
 * the null check applies to received results too.
 */
package app.signin2;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.Preconditions;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import androidx.annotation.Nullable;

@SafeParcelable.Class(creator = "SavePasswordResultCreator")
public class SavePasswordResult extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SavePasswordResult> CREATOR = new SavePasswordResultCreator();
    @SafeParcelable.Field(id = 1, getter = "getPendingIntent")
    public final PendingIntent pendingIntent;

    @SafeParcelable.Constructor
    public SavePasswordResult(@SafeParcelable.Param(id = 1) PendingIntent pendingIntent) {
        // Required; a null intent makes checkNotNull throw.
        this.pendingIntent = Preconditions.checkNotNull(pendingIntent);
    }

    @Override
    public boolean equals(@Nullable Object object) {
        if (!(object instanceof SavePasswordResult)) {
            return false;
        } else {
            SavePasswordResult result = (SavePasswordResult) object;
            // Delegates to PendingIntent.equals, so two results are equal exactly when their
            // intents are, and hashCode below hashes the same intent.
            return Objects.equal(this.pendingIntent, result.pendingIntent);
        }
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.pendingIntent);
    }

    public PendingIntent getPendingIntent() {
        return this.pendingIntent;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Opens the header, writes the intent under id 1 with the caller's flags, then back-fills
        // the size from the saved position.
        int position = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 1, this.getPendingIntent(), flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, position);
    }
}
