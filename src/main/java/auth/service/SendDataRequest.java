/*
 * Parcelable request for AccountTransferProxy.sendData, pairing a package name with a byte
 * payload. The fields go out as ids 1 to 3 inside a SafeParcel header, and SendDataRequestCreator
 * reads the same ids back, so the two classes must change together.
 */
package auth.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

@SafeParcelable.Class(creator = "SendDataRequestCreator")
public final class SendDataRequest extends AbstractSafeParcelable {

  public static final Parcelable.Creator<SendDataRequest> CREATOR =
	      new SendDataRequestCreator();
  
  @SafeParcelable.VersionField(id = 1)
  public final int version;
  
  @SafeParcelable.Field(id = 2)
  public final String packageName;
  
  @SafeParcelable.Field(id = 3)
  public final byte[] payload;
  
  public SendDataRequest(String packageName, byte[] payload) {
    this(1, packageName, payload);
  }
  
  @Override
public final void writeToParcel(Parcel parcel, int flags) {
    int header = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeInt(parcel, 1, version);
    SafeParcelWriter.writeString(parcel, 2, packageName, false);
    SafeParcelWriter.writeByteArray(parcel, 3, payload, false);
    SafeParcelWriter.finishObjectHeader(parcel, header);
  }
  
  @SafeParcelable.Constructor
  public SendDataRequest(
      @SafeParcelable.Param(id = 1) int version, 
      @SafeParcelable.Param(id = 2) String packageName, 
      @SafeParcelable.Param(id = 3) byte[] payload) {
    
    // Whatever version is passed, 1 is stored.
    this.version = 1;
    this.packageName = Preconditions.checkNotNull(packageName);
    // The package name and the payload must both be non-null; an empty array passes this check.
    this.payload = Preconditions.checkNotNull(payload);
  }
}
