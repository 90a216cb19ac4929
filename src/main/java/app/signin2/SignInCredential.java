/*
 * Immutable value holding a signed-in identity: a required id plus optional names, profile
 * picture, password and ID token. It is written as safe-parcel fields 1 to 7 and compared on all
 * seven fields. A reader rebuilds it through the annotated constructor, so the id check applies to
 * received credentials too.
 */
package app.signin2;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.Preconditions;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import androidx.annotation.Nullable;

@SafeParcelable.Class(creator = "SignInCredentialCreator")
public final class SignInCredential extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SignInCredential> CREATOR = new SignInCredentialCreator();
    // FIELDS
    @SafeParcelable.Field(id = 1, getter = "getId")
    public final String id;
    /**
     * The optional string fields at ids 2, 3, 4, 6 and 7 write no parcel field when null and read
     * back as null.
     */
    @Nullable
    @SafeParcelable.Field(id = 2, getter = "getDisplayName")
    public final String displayName;
    @Nullable
    @SafeParcelable.Field(id = 3, getter = "getGivenName")
    public final String givenName;
    @Nullable
    @SafeParcelable.Field(id = 4, getter = "getFamilyName")
    public final String familyName;
    /**
     * Written as a nested Uri parcelable, not as a string.
     */
    @Nullable
    @SafeParcelable.Field(id = 5, getter = "getProfilePictureUri")
    public final Uri profilePictureUri;
    @Nullable
    @SafeParcelable.Field(id = 6, getter = "getPassword")
    public final String password;
    @Nullable
    @SafeParcelable.Field(id = 7, getter = "getGoogleIdToken")
    public final String googleIdToken;

    @SafeParcelable.Constructor
    public SignInCredential(@SafeParcelable.Param(id = 1) String id,
                     @Nullable @SafeParcelable.Param(id = 2) String display,
                     @Nullable @SafeParcelable.Param(id = 3) String given,
                     @Nullable @SafeParcelable.Param(id = 4) String family,
                     @Nullable @SafeParcelable.Param(id = 5) Uri profilePictureUri,
                     @Nullable @SafeParcelable.Param(id = 6) String password,
                     @Nullable @SafeParcelable.Param(id = 7) String googleIdToken) {
        // Rejects a null or empty id; every other argument may be null. Example: an id of ""
        // throws, while a non-empty id with all six other fields null succeeds.
        this.id = Preconditions.checkNotEmpty(id);
        this.displayName = display;
        this.givenName = given;
        this.familyName = family;
        this.profilePictureUri = profilePictureUri;
        this.password = password;
        this.googleIdToken = googleIdToken;
    }

    @Nullable
    public final String getFamilyName() {
        return this.familyName;
    }

    @Nullable
    public final String getGivenName() {
        return this.givenName;
    }

    @Nullable
    public final String getGoogleIdToken() {
        return this.googleIdToken;
    }

    public final String getId() {
        return this.id;
    }

    @Nullable
    public final String getPassword() {
        return this.password;
    }

    @Nullable
    public final Uri getProfilePictureUri() {
        return this.profilePictureUri;
    }

    @Override
    public final boolean equals(@Nullable Object object) {
        if (!(object instanceof SignInCredential)) {
            return false;
        } else {
            SignInCredential credential = (SignInCredential) object;
            // Field-by-field value equality that tolerates nulls in the optional fields; the Uri
            // compares through Uri.equals.
            return
                    Objects.equal(this.id, credential.id)
                            && Objects.equal(this.displayName, credential.displayName)
                            && Objects.equal(this.givenName, credential.givenName)
                            && Objects.equal(this.familyName, credential.familyName)
                            && Objects.equal(this.profilePictureUri, credential.profilePictureUri)
                            && Objects.equal(this.password, credential.password)
                            && Objects.equal(this.googleIdToken, credential.googleIdToken);
        }
    }

    @Override
    public final int hashCode() {
        // Hashes the same seven fields that equals compares, so equal credentials give equal hash
        // codes.
        return Objects.hashCode(this.id, this.displayName, this.givenName, this.familyName, this.profilePictureUri, this.password, this.googleIdToken);
    }

    @Nullable
    public final String getDisplayName() {
        return this.displayName;
    }

    // override
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Writes ids 1 to 7 in order inside one header; the saved position is used to back-fill
        // the size at the end.
        int position = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, this.getId(), false);
        SafeParcelWriter.writeString(parcel, 2, this.getDisplayName(), false);
        SafeParcelWriter.writeString(parcel, 3, this.getGivenName(), false);
        SafeParcelWriter.writeString(parcel, 4, this.getFamilyName(), false);
        // Passes the caller's flags to the Uri writer; a null Uri writes no field.
        SafeParcelWriter.writeParcelable(parcel, 5, this.getProfilePictureUri(), flags, false);
        SafeParcelWriter.writeString(parcel, 6, this.getPassword(), false);
        SafeParcelWriter.writeString(parcel, 7, this.getGoogleIdToken(), false);
        SafeParcelWriter.finishObjectHeader(parcel, position);
    }
}
