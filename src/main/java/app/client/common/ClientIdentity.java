/*
 * Immutable parcelable value pairing a process id with a package name that may be null. Equality
 * needs both values to match, while the hash uses only the pid, which stays consistent with equals
 * because equal objects always share a pid. writeToParcel writes the pid as field 1 and the name
 * as field 2 inside one object header, and CREATOR rebuilds instances through the annotated
 * constructor.
 */
package app.client.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import androidx.annotation.Nullable;
import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.annotation.KeepForSdk;

/**
 * Class representing the identity of an app.
 *
 */
@SafeParcelable.Class(creator = "ClientIdentityCreator")
@SafeParcelable.Reserved(1000)
@KeepForSdk
public class ClientIdentity extends AbstractSafeParcelable {

    @KeepForSdk
    public static final Parcelable.Creator<ClientIdentity> CREATOR = new ClientIdentityCreator();

    @SafeParcelable.Field(id = 1, defaultValueUnchecked = "0")
    public final int pid;

    @SafeParcelable.Field(id = 2, defaultValueUnchecked = "null")
    @Nullable
    public final String packageName;

    @SafeParcelable.Constructor
    public ClientIdentity(@SafeParcelable.Param(id = 1) int pid, @SafeParcelable.Param(id = 2) @Nullable String packageName) {
        this.pid = pid;
        this.packageName = packageName;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if ((o != null) && (o instanceof ClientIdentity)) {
            ClientIdentity other = (ClientIdentity) o;
            return (other.pid == pid) && Objects.equal(other.packageName, packageName);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return pid;
    }

    @Override
    public String toString() {
        // Sizes the builder as the name's text length plus 12, enough for an int with its sign
        // plus the colon; a null name prints as "null". For pid 42 and name "pkg.a" the result is
        // "42:pkg.a".
        return (new StringBuilder(String.valueOf(packageName).length() + 12)).append(pid).append(":").append(packageName).toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, this.pid);
        SafeParcelWriter.writeString(dest, 2, this.packageName, false);
        SafeParcelWriter.finishObjectHeader(dest, header);
    }
}
