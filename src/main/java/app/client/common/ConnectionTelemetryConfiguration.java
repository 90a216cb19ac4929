/*
 * Immutable parcelable bundle of telemetry settings for a connection. It holds a nested root
 * configuration, two on/off switches for invocation and timing telemetry, a cap on logged
 * invocations, and optional allow and deny lists of integer method keys. writeToParcel writes the
 * six values under ids 1 to 6, matching the ids the annotated constructor takes, so CREATOR can
 * rebuild the object from the parcel. The class performs no checks of its own and only carries the
 * values.
 */
package app.client.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.gms.common.annotation.KeepForSdk;

/**
 * SafeParcelable for applicable to holding telemetry connection config data.
 *
 */
@SafeParcelable.Class(creator = "ConnectionTelemetryConfigurationCreator")
@KeepForSdk
public class ConnectionTelemetryConfiguration extends AbstractSafeParcelable {

    @NonNull
    @KeepForSdk
    public static final Parcelable.Creator<ConnectionTelemetryConfiguration> CREATOR = new ConnectionTelemetryConfigurationCreator();

    @SafeParcelable.Field(getter = "getRootTelemetryConfiguration", id = 1)
    public final RootTelemetryConfiguration rootTelemetryConfiguration;

    /**
     * Both switches are plain independent flags; when parcelled they are read back through the
     * is-prefixed accessors rather than the fields.
     */
    @SafeParcelable.Field(getter = "getMethodInvocationTelemetryEnabled", id = 2)
    public final boolean methodInvocationTelemetryEnabled;

    @SafeParcelable.Field(getter = "getMethodTimingTelemetryEnabled", id = 3)
    public final boolean methodTimingTelemetryEnabled;

    /**
     * Stored as the exact array passed in, and the getter returns that same array. A caller that
     * writes into it therefore changes this object and what is later parcelled.
     */
    @SafeParcelable.Field(getter = "getMethodInvocationMethodKeyAllowlist", id = 4)
    @Nullable
    public final int[] methodInvocationMethodKeyAllowlist;

    /**
     * Carried as given with no range check; the constructor accepts zero or negative values
     * unchanged.
     */
    @SafeParcelable.Field(getter = "getMaxMethodInvocationsLogged", id = 5)
    public final int maxMethodInvocationsLogged;

    @SafeParcelable.Field(getter = "getMethodInvocationMethodKeyDisallowlist", id = 6)
    @Nullable
    public final int[] methodInvocationMethodKeyDisallowlist;

    @KeepForSdk
    @Nullable
    public int[] getMethodInvocationMethodKeyAllowlist() {
        return methodInvocationMethodKeyAllowlist;
    }

    @KeepForSdk
    @Nullable
    public int[] getMethodInvocationMethodKeyDisallowlist() {
        return methodInvocationMethodKeyDisallowlist;
    }

    @KeepForSdk
    public boolean isMethodInvocationTelemetryEnabled() {
        return methodInvocationTelemetryEnabled;
    }

    @KeepForSdk
    public boolean isMethodTimingTelemetryEnabled() {
        return methodTimingTelemetryEnabled;
    }

    @NonNull
    public final RootTelemetryConfiguration getRootTelemetryConfiguration() {
        return rootTelemetryConfiguration;
    }

    @KeepForSdk
    public int getMaxMethodInvocationsLogged() {
        return maxMethodInvocationsLogged;
    }

    @Override
    public final void writeToParcel(@NonNull Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // The nested configuration goes under id 1 as its own parcelable and is passed the same
        // flags the caller gave to this method.
        SafeParcelWriter.writeParcelable(parcel, 1, rootTelemetryConfiguration, flags, false);
        SafeParcelWriter.writeBoolean(parcel, 2, isMethodInvocationTelemetryEnabled());
        SafeParcelWriter.writeBoolean(parcel, 3, isMethodTimingTelemetryEnabled());
        // Either key list may be null. With the false flag, a null array is left out of the parcel
        // rather than written as a null marker.
        SafeParcelWriter.writeIntArray(parcel, 4, getMethodInvocationMethodKeyAllowlist(), false);
        SafeParcelWriter.writeInt(parcel, 5, getMaxMethodInvocationsLogged());
        SafeParcelWriter.writeIntArray(parcel, 6, getMethodInvocationMethodKeyDisallowlist(), false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }

    @SafeParcelable.Constructor
    public ConnectionTelemetryConfiguration(@SafeParcelable.Param(id = 1) @NonNull RootTelemetryConfiguration rootTelemetryConfiguration,
                                            @SafeParcelable.Param(id = 2) boolean methodInvocationTelemetryEnabled,
                                            @SafeParcelable.Param(id = 3) boolean methodTimingTelemetryEnabled,
                                            @SafeParcelable.Param(id = 4) @Nullable int[] methodInvocationMethodKeyAllowlist,
                                            @SafeParcelable.Param(id = 5) int maxMethodInvocationsLogged,
                                            @SafeParcelable.Param(id = 6) @Nullable int[] methodInvocationMethodKeyDisallowlist) {
        this.rootTelemetryConfiguration = rootTelemetryConfiguration;
        this.methodInvocationTelemetryEnabled = methodInvocationTelemetryEnabled;
        this.methodTimingTelemetryEnabled = methodTimingTelemetryEnabled;
        this.methodInvocationMethodKeyAllowlist = methodInvocationMethodKeyAllowlist;
        this.maxMethodInvocationsLogged = maxMethodInvocationsLogged;
        this.methodInvocationMethodKeyDisallowlist = methodInvocationMethodKeyDisallowlist;
    }
}
