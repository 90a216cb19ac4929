/*
 * Rebuilds a SendDataRequest from a SafeParcel. It reads field headers until the object's end,
 * taking the package name from id 2 and the byte array from id 3 and skipping unknown ids. It
 * checks that the read stopped exactly at the end before calling the constructor.
 */
package auth.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SendDataRequestCreator implements Parcelable.Creator {

  @Override
public final Object[] newArray(int size) {
    return new SendDataRequest[size];
  }
    
  @Override
public final Object createFromParcel(Parcel parcel) {
    int version = 0;
    String packageName = null;
    // If id 3 never appears the payload stays null, and the constructor rejects it.
    byte[] payload = null;
    
    int size = SafeParcelReader.validateObjectHeader(parcel);
    int pos = parcel.dataPosition();
    while (pos < size) {
      int header = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(header)) {
        case 1:
          version = SafeParcelReader.readInt(parcel, header);
          break;
        case 2:
          packageName = SafeParcelReader.createString(parcel, header);
          break;
        case 3:
          payload = SafeParcelReader.createByteArray(parcel, header);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, header);
      }
      pos = parcel.dataPosition();
    }
    SafeParcelReader.ensureAtEnd(parcel, size);
    return new SendDataRequest(version, packageName, payload);
  }
}
