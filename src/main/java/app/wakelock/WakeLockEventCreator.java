/*
 * Rebuilds a WakeLockEvent from a Parcel in the SafeParcel format. The object header gives the end
 * offset; each field header is then read and dispatched by its id to a typed local until that
 * offset is reached. Fields absent from the parcel keep their defaults of null, zero or false, and
 * the locals are then passed to the WakeLockEvent constructor. newArray supplies the typed array
 * that the Parcelable contract requires.
 */
package app.wakelock;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.stats.WakeLockEvent;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class WakeLockEventCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String processName = null;
        String tag = null;
        String callEndName = null;
        String type = null;
        ArrayList<String> reason = null;
        int mCallEndReason = 0;
        int processReason = 0;
        long timeOut = 0L;
        int mFlag = 0;
        long mStartTime = 0L;
        float executeTime = 0.0F;
        long endTime = 0L;
        String extraInfo = null;
        boolean field14 = false;
        int version = 0;
        // A field id that appears twice overwrites the earlier value, since each case simply
        // reassigns its local.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    version = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    mStartTime = SafeParcelReader.readLong(parcel, header);
                    break;
                case 4:
                    type = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    processReason = SafeParcelReader.readInt(parcel, header);
                    break;
                case 6:
                    reason = SafeParcelReader.createStringList(parcel, header);
                    break;
                case 8:
                    timeOut = SafeParcelReader.readLong(parcel, header);
                    break;
                case 10:
                    processName = SafeParcelReader.createString(parcel, header);
                    break;
                case 11:
                    mFlag = SafeParcelReader.readInt(parcel, header);
                    break;
                case 12:
                    callEndName = SafeParcelReader.createString(parcel, header);
                    break;
                case 13:
                    tag = SafeParcelReader.createString(parcel, header);
                    break;
                case 14:
                    mCallEndReason = SafeParcelReader.readInt(parcel, header);
                    break;
                case 15:
                    executeTime = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 16:
                    endTime = SafeParcelReader.readLong(parcel, header);
                    break;
                case 17:
                    extraInfo = SafeParcelReader.createString(parcel, header);
                    break;
                case 18:
                    field14 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                // Ids with no case, such as 3, 7 and 9, are skipped using the length in their
                // header, so parcels that carry extra fields still parse.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }

        // Checks that reading stopped exactly at the end offset taken from the object header, so a
        // field that ran past its length is caught before the event is built.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The argument order differs from the field-id order: for example, mFlag from id 11 is
        // passed third and processName from id 10 is passed tenth.
        return new WakeLockEvent(version, mStartTime, mFlag, type, processReason, reason, callEndName, timeOut,
                mCallEndReason, processName, tag, executeTime, endTime, extraInfo, field14);
    }

    @Override
    public final Object[] newArray(int size) {
        // Elements start as null, and the caller fills them.
        return new WakeLockEvent[size];
    }
}
