/*
 * Rebuilds a RootTelemetryConfiguration, the nested value that
 * ConnectionTelemetryConfigurationCreator decodes as its field 1, from five safe-parcel fields.
 * Each field header is read and matched by id until the object's end offset. Values collect in
 * locals, so fields may arrive in any order, and the constructor gets them all at once.
 */
package app.client.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a RootTelemetryConfiguration written by its writeToParcel. Absent fields keep 0, false or null;
 * unknown ids are skipped.
 */
public final class RootTelemetryConfigurationCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int version = 0;
        boolean methodInvocationTelemetryEnabled = false;
        boolean methodTimingTelemetryEnabled = false;
        // Both counts default to 0 when missing, so a parcel without fields 4 and 5 yields a
        // configuration with a zero batch period and a zero batch size rather than an error.
        int batchPeriodMillis = 0;
        int maxMethodInvocationsInBatch = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    version = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    methodInvocationTelemetryEnabled = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 3:
                    methodTimingTelemetryEnabled = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 4:
                    batchPeriodMillis = SafeParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    maxMethodInvocationsInBatch = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped by their declared length, so a parcel that carries
                    // an extra field 6 can still be read.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new RootTelemetryConfiguration(version, methodInvocationTelemetryEnabled, methodTimingTelemetryEnabled, batchPeriodMillis, maxMethodInvocationsInBatch);
    }

    @Override
    public final Object[] newArray(int size) {
        return new RootTelemetryConfiguration[size];
    }
}
