/*
 * Parcelable result of an account resolution, holding a connection result, an optional account
 * accessor kept as a raw binder, and two flags. The int and ConnectionResult constructors produce
 * version 1 with no accessor and both flags false. The setters fill in the rest and return this
 * for chaining. writeToParcel emits version, binder, result and flags as fields 1 to 5, matching
 * the constructor ids that CREATOR uses.
 */
package app.client.common;

import com.google.android.gms.common.internal.IAccountAccessor;
import com.google.android.gms.common.internal.Objects;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.ConnectionResult;

/**
 * POJO representing the response to an account resolution request.
 *
 */
@SafeParcelable.Class(creator = "ResolveAccountResponseCreator")
public class ResolveAccountResponse extends AbstractSafeParcelable {

    public static final Parcelable.Creator<ResolveAccountResponse> CREATOR = new ResolveAccountResponseCreator();

    @SafeParcelable.VersionField(id = 1)
    public final int version;

    /**
     * Held as an IBinder rather than the interface so it can be parcelled directly.
     * setAccountAccessor and getAccountAccessor convert in each direction.
     */
    @SafeParcelable.Field(id = 2)
    public IBinder accountAccessor;

    @SafeParcelable.Field(id = 3, getter = "getConnectionResult")
    public ConnectionResult connectionResult;

    @SafeParcelable.Field(id = 4, getter = "getSaveDefaultAccount")
    public boolean saveDefaultAccount;

    @SafeParcelable.Field(id = 5, getter = "isFromCrossClientAuth")
    public boolean fromCrossClientAuth;

    @SafeParcelable.Constructor
    public ResolveAccountResponse(@SafeParcelable.Param(id = 1) int version, @SafeParcelable.Param(id = 2) IBinder accountAccessor,
                                  @SafeParcelable.Param(id = 3) ConnectionResult connectionResult,
                                  @SafeParcelable.Param(id = 4) boolean saveDefaultAccount, @SafeParcelable.Param(id = 5) boolean fromCrossClientAuth) {
        this.version = version;
        this.accountAccessor = accountAccessor;
        this.connectionResult = connectionResult;
        this.saveDefaultAccount = saveDefaultAccount;
        this.fromCrossClientAuth = fromCrossClientAuth;
    }

    public ConnectionResult getConnectionResult() {
        return connectionResult;
    }

    public boolean getSaveDefaultAccount() {
        return saveDefaultAccount;
    }

    public boolean isFromCrossClientAuth() {
        return fromCrossClientAuth;
    }

    public ResolveAccountResponse setAccountAccessor(IAccountAccessor accountAccessor) {
        // A null accessor is stored as a null binder. getAccountAccessor then yields null again,
        // because AIDL asInterface returns null for a null binder.
        this.accountAccessor = accountAccessor == null ? null : accountAccessor.asBinder();
        return this;
    }

    public ResolveAccountResponse setFromCrossClientAuth(boolean fromCrossClientAuth) {
        this.fromCrossClientAuth = fromCrossClientAuth;
        return this;
    }

    public ResolveAccountResponse setSaveDefaultAccount(boolean saveDefaultAccount) {
        this.saveDefaultAccount = saveDefaultAccount;
        return this;
    }

    /**
     * @param obj object to compare against
     * @return true if {@link #connectionResult} and {@link #accountAccessor} are equal, otherwise false
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof ResolveAccountResponse))
            return false;
        ResolveAccountResponse other = (ResolveAccountResponse) obj;
        // Version and the two flags are left out of the comparison, so responses that differ only
        // in saveDefaultAccount or fromCrossClientAuth compare equal.
        return connectionResult.equals(other.connectionResult) &&
                Objects.equal(accountAccessor, other.accountAccessor);
    }

    public IAccountAccessor getAccountAccessor() {
        // Wraps the stored binder on every call instead of caching an interface. A binder from the
        // local process yields its local object; any other binder gets a new proxy.
        return IAccountAccessor.Stub.asInterface(accountAccessor);
    }

    public ResolveAccountResponse(ConnectionResult connectionResult) {
        this(1, (IBinder) null, connectionResult, false, false);
    }

    public ResolveAccountResponse(int connectionResultCode) {
        // Builds a result with the given code and no pending intent, then defers to the
        // ConnectionResult constructor. For example, code 0 gives version 1, a null accessor and
        // both flags false.
        this(new ConnectionResult(connectionResultCode, null));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, version);
        SafeParcelWriter.writeIBinder(dest, 2, accountAccessor, false);
        SafeParcelWriter.writeParcelable(dest, 3, getConnectionResult(), flags, false);
        SafeParcelWriter.writeBoolean(dest, 4, getSaveDefaultAccount());
        SafeParcelWriter.writeBoolean(dest, 5, isFromCrossClientAuth());
        SafeParcelWriter.finishObjectHeader(dest, header);
    }
}
