package app.client.common;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

/**
 * Parcelable telemetry settings. Each value has a field id from 1 to 5 that must agree across the
 * field annotation, the constructor parameter and writeToParcel. Changing one side alone breaks
 * reading parcels written by the other.
 */
@KeepForSdk
@SafeParcelable.Class(creator = "RootTelemetryConfigurationCreator")
public class RootTelemetryConfiguration extends AbstractSafeParcelable {

    @NonNull
    @KeepForSdk
    public static final Parcelable.Creator<RootTelemetryConfiguration> CREATOR = new RootTelemetryConfigurationCreator();

    @SafeParcelable.Field(getter = "getVersion", id = 1)
    public final int version;

    @SafeParcelable.Field(getter = "getMethodInvocationTelemetryEnabled", id = 2)
    public final boolean methodInvocationTelemetryEnabled;

    @SafeParcelable.Field(getter = "getMethodTimingTelemetryEnabled", id = 3)
    public final boolean methodTimingTelemetryEnabled;

    @SafeParcelable.Field(getter = "getBatchPeriodMillis", id = 4)
    public final int batchPeriodMillis;

    @SafeParcelable.Field(getter = "getMaxMethodInvocationsInBatch", id = 5)
    public final int maxMethodInvocationsInBatch;

    @Override
    public final void writeToParcel(@NonNull Parcel dest, int flags) {
        // The header is opened before the first field and closed after the last one, so the
        // object's size is recorded and a reader can skip fields it does not know.
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(dest);
        // Values are written through the getters, so a subclass that overrides a getter changes
        // what goes into the parcel.
        SafeParcelWriter.writeInt(dest, 1, getVersion());
        SafeParcelWriter.writeBoolean(dest, 2, getMethodInvocationTelemetryEnabled());
        SafeParcelWriter.writeBoolean(dest, 3, getMethodTimingTelemetryEnabled());
        SafeParcelWriter.writeInt(dest, 4, getBatchPeriodMillis());
        SafeParcelWriter.writeInt(dest, 5, getMaxMethodInvocationsInBatch());
        SafeParcelWriter.finishObjectHeader(dest, beginObjectHeader);
    }

    /**
     * Every value is stored as given, with no range check, so a zero or negative batch period or
     * batch size is kept.
     */
    @SafeParcelable.Constructor
    public RootTelemetryConfiguration(@SafeParcelable.Param(id = 1) int version,
    @SafeParcelable.Param(id = 2) boolean methodInvocationTelemetryEnabled,
    @SafeParcelable.Param(id = 3) boolean methodTimingTelemetryEnabled,
    @SafeParcelable.Param(id = 4) int batchPeriodMillis,
    @SafeParcelable.Param(id = 5) int maxMethodInvocationsInBatch) {
        this.version = version;
        this.methodInvocationTelemetryEnabled = methodInvocationTelemetryEnabled;
        this.methodTimingTelemetryEnabled = methodTimingTelemetryEnabled;
        this.batchPeriodMillis = batchPeriodMillis;
        this.maxMethodInvocationsInBatch = maxMethodInvocationsInBatch;
    }

    /**
     * Gets the maximum number of method invocations in a batch.
     * @return The maximum number of method invocations in a batch
     */
    @KeepForSdk
    public int getMaxMethodInvocationsInBatch(){
        return maxMethodInvocationsInBatch;
    }

    /**
     * Returns whether method invocation telemetry is enabled
     * @return true if method invocation telemetry is enabled, false otherwise
     */
    @KeepForSdk
    public boolean getMethodInvocationTelemetryEnabled() {
        return methodInvocationTelemetryEnabled;
    }

    /**
     * Returns whether method timing telemetry is enabled
     * @return true if method timing telemetry is enabled, false otherwise
     */
    @KeepForSdk
    public boolean getMethodTimingTelemetryEnabled() {
        return methodTimingTelemetryEnabled;
    }

    /**
     * Gets the version of the RootTelemetryConfig.
     * @return The version of the RootTelemetryConfig
     */
    @KeepForSdk
    public int getVersion() {
        return version;
    }

    /**
     * Gets the period between batches.
     * @return The period between batches in milliseconds
     */
    @KeepForSdk
    public int getBatchPeriodMillis(){
        return batchPeriodMillis;
    }
}
