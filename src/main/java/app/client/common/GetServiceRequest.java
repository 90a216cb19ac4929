/*
 * Parcelable request that names the service a client wants and carries the client version,
 * package, connection binder, scopes, extras, account, features, telemetry flags and attribution
 * tag. The annotated constructor rebuilds the request from a parcel and picks the account source
 * by version. The two-argument constructor starts a new outgoing request at version 6.
 * writeToParcel delegates to GetServiceRequestCreator.
 */
package app.client.common;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.internal.AccountAccessor;
import com.google.android.gms.common.internal.IAccountAccessor;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

/**
 * Id 9 is reserved, so no field or constructor parameter uses it.
 */
@SafeParcelable.Reserved(9)
@SafeParcelable.Class(creator = "GetServiceRequestCreator")
@KeepForSdk
public class GetServiceRequest extends AbstractSafeParcelable {
    @NonNull
    public static final Parcelable.Creator<GetServiceRequest> CREATOR = new GetServiceRequestCreator();

    /**
     * Decides how the constructor treats the binder and the account.
     */
    @SafeParcelable.VersionField(id = 1)
    public final int version;

    @SafeParcelable.Field(id = 2)
    public final int serviceId;

    @SafeParcelable.Field(id = 3)
    public int clientVersion;

    @SafeParcelable.Field(id = 4)
    public String packageName;

    @SafeParcelable.Field(id = 5)
    public IBinder connectionBinder;

    @SafeParcelable.Field(id = 6)
    public Scope[] scopes;

    @SafeParcelable.Field(id = 7)
    public Bundle extras;

    @SafeParcelable.Field(id = 8)
    @Nullable
    public Account account;

    @SafeParcelable.Field(id = 10)
    public Feature[] clientFeatures;

    @SafeParcelable.Field(id = 11)
    public Feature[] requiredFeatures;

    @SafeParcelable.Field(id = 12)
    public boolean useConnectionTelemetry;

    /**
     * Read as 0 when the field is absent from the parcel.
     */
    @SafeParcelable.Field(defaultValue = "0", id = 13)
    public int configFlags;

    @SafeParcelable.Field(
        getter = "isRequestingTelemetryConfiguration",
        id = 14
    )
    public boolean requestingTelemetryConfiguration;

    @Nullable
    @SafeParcelable.Field(
        getter = "getAttributionTag",
        id = 15
    )
    public String attributionTag;

    @SafeParcelable.Constructor
    public GetServiceRequest(
            @SafeParcelable.Param(id = 1) int version,
            @SafeParcelable.Param(id = 2) int serviceId,
            @SafeParcelable.Param(id = 3) int clientVersion,
            @SafeParcelable.Param(id = 4) String packageName,
            @SafeParcelable.Param(id = 5) IBinder connectionBinder,
            @SafeParcelable.Param(id = 6) Scope[] scopes,
            @SafeParcelable.Param(id = 7) Bundle extras,
            @SafeParcelable.Param(id = 8) Account account,
            @SafeParcelable.Param(id = 10) Feature[] clientFeatures,
            @SafeParcelable.Param(id = 11) Feature[] requiredFeatures,
            @SafeParcelable.Param(id = 12) boolean useConnectionTelemetry,
            @SafeParcelable.Param(id = 13) int configFlags,
            @SafeParcelable.Param(id = 14) boolean requestingTelemetryConfiguration,
            @SafeParcelable.Param(id = 15) @Nullable String attributionTag) {
        this.version = version;
        this.serviceId = serviceId;
        this.clientVersion = clientVersion;
        // An equal package name is replaced by the string literal, so all such requests share one
        // interned instance; the value itself is unchanged.
        if ("com.google.android.gms".equals(packageName)) {
            this.packageName = "com.google.android.gms";
        } else {
            this.packageName = packageName;
        }

        if (version < 2) {
            // Before version 2 the binder is used to obtain the account.
            this.account = connectionBinder != null ? AccountAccessor.getAccountBinderSafe(IAccountAccessor.Stub.asInterface(connectionBinder)) : null;
        } else {
            // From version 2 on, the binder and the account are kept as given. In the older branch
            // connectionBinder stays null and the account parameter is ignored.
            this.connectionBinder = connectionBinder;
            this.account = account;
        }
        this.scopes = scopes;
        this.extras = extras;
        this.clientFeatures = clientFeatures;
        this.requiredFeatures = requiredFeatures;
        this.useConnectionTelemetry = useConnectionTelemetry;
        this.configFlags = configFlags;
        this.requestingTelemetryConfiguration = requestingTelemetryConfiguration;
        this.attributionTag = attributionTag;
    }

    @Override
    public final void writeToParcel(@NonNull Parcel dest, int flags) {
        GetServiceRequestCreator.writeToParcel(this, dest, flags);
    }

    /**
     * Version 6 is at least 2, so binder and account are plain fields here. Every field not set
     * below keeps its Java default (null, 0 or false) until a caller fills it.
     */
    public GetServiceRequest(final int serviceId, @Nullable String attributionTag) {
        version = 6;
        clientVersion = GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE;
        this.serviceId = serviceId;
        useConnectionTelemetry = true;
        this.attributionTag = attributionTag;
    }

    @Nullable
    public final String getAttributionTag() {
        return attributionTag;
    }

    @KeepForSdk
    @NonNull
    public Bundle getExtras() {
        // Created lazily, so callers can add to the returned Bundle; the same instance is kept and
        // later parcelled with the request.
        if (extras == null) {
            extras = new Bundle();
        }
        return extras;
    }
}
