/*
 * Encodes and decodes a GetServiceRequest as a safe-parcel. writeToParcel emits each field under a
 * fixed id between a begin and a finish header, and createFromParcel reads the fields back by the
 * same ids, so the two id tables must change together. On reading, the array and bundle fields
 * start as empty values rather than null, and the other fields start at 0, false or null. A parcel
 * that lacks some fields therefore still yields a complete request.
 */
package app.client.common;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Writes and reads a GetServiceRequest: fields 1 to 8 and 10 to 15 (9 is reserved).
 */
public final class GetServiceRequestCreator implements Parcelable.Creator {
    /**
     * This method is static, so it is not the Parcelable.writeToParcel override. The flags are
     * passed on to the nested scope, account and feature writes.
     */
    public static void writeToParcel(GetServiceRequest request, Parcel dest, int flags) {
        // beginObjectHeader reserves room for the object's length and returns its position, and
        // finishObjectHeader fills that length in, so every field write must sit between the two.
        int header = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, request.version);
        SafeParcelWriter.writeInt(dest, 2, request.serviceId);
        SafeParcelWriter.writeInt(dest, 3, request.clientVersion);
        // The false argument on the nullable writes means a null value is skipped, not written as
        // a null marker, so the reader leaves that field at its default.
        SafeParcelWriter.writeString(dest, 4, request.packageName, false);
        SafeParcelWriter.writeIBinder(dest, 5, request.connectionBinder, false);
        SafeParcelWriter.writeTypedArray(dest, 6, request.scopes, flags, false);
        SafeParcelWriter.writeBundle(dest, 7, request.extras, false);
        SafeParcelWriter.writeParcelable(dest, 8, request.account, flags, false);
        SafeParcelWriter.writeTypedArray(dest, 10, request.clientFeatures, flags, false);
        SafeParcelWriter.writeTypedArray(dest, 11, request.requiredFeatures, flags, false);
        SafeParcelWriter.writeBoolean(dest, 12, request.useConnectionTelemetry);
        SafeParcelWriter.writeInt(dest, 13, request.configFlags);
        SafeParcelWriter.writeBoolean(dest, 14, request.requestingTelemetryConfiguration);
        SafeParcelWriter.writeString(dest, 15, request.getAttributionTag(), false);
        SafeParcelWriter.finishObjectHeader(dest, header);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int version = 0;
        int serviceId = 0;
        int clientVersion = 0;
        String packageName = null;
        IBinder connectionBinder = null;
        // Scopes, extras and both feature arrays default to empty rather than null. For example, a
        // request written with null scopes has no field 6 in the parcel and comes back with a
        // zero-length Scope array.
        Scope[] scopes = new Scope[0];
        Bundle extras = new Bundle();
        Account account = null;
        Feature[] clientFeatures = new Feature[0];
        Feature[] requiredFeatures = new Feature[0];
        boolean useConnectionTelemetry = false;
        int configFlags = 0;
        boolean requestingTelemetryConfiguration = false;
        String attributionTag = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1: version = SafeParcelReader.readInt(parcel, header); break;
                case 2: serviceId = SafeParcelReader.readInt(parcel, header); break;
                case 3: clientVersion = SafeParcelReader.readInt(parcel, header); break;
                case 4: packageName = SafeParcelReader.createString(parcel, header); break;
                case 5: connectionBinder = SafeParcelReader.readIBinder(parcel, header); break;
                case 6: scopes = SafeParcelReader.createTypedArray(parcel, header, Scope.CREATOR); break;
                case 7: extras = SafeParcelReader.createBundle(parcel, header); break;
                case 8: account = SafeParcelReader.createParcelable(parcel, header, Account.CREATOR); break;
                case 10: clientFeatures = SafeParcelReader.createTypedArray(parcel, header, Feature.CREATOR); break;
                case 11: requiredFeatures = SafeParcelReader.createTypedArray(parcel, header, Feature.CREATOR); break;
                case 12: useConnectionTelemetry = SafeParcelReader.readBoolean(parcel, header); break;
                case 13: configFlags = SafeParcelReader.readInt(parcel, header); break;
                case 14: requestingTelemetryConfiguration = SafeParcelReader.readBoolean(parcel, header); break;
                case 15: attributionTag = SafeParcelReader.createString(parcel, header); break;
                // Id 9 lands here along with any other unknown id and is skipped by its declared
                // length.
                default: SafeParcelReader.skipUnknownField(parcel, header); break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new GetServiceRequest(version, serviceId, clientVersion, packageName, connectionBinder, scopes, extras,
                account, clientFeatures, requiredFeatures, useConnectionTelemetry, configFlags,
                requestingTelemetryConfiguration, attributionTag);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GetServiceRequest[size];
    }
}
