/*
 * Wraps a SignInPassword and an optional session id as a request to save a password. It is written
 * as safe-parcel fields 1 and 2 and compared by value. A builder and a toBuilder helper let
 * callers copy a request and swap single fields.
 */
package app.signin2;

import com.google.android.gms.auth.api.identity.SignInPassword;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.Preconditions;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@SafeParcelable.Class(creator = "SavePasswordRequestCreator")
public class SavePasswordRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SavePasswordRequest> CREATOR = new SavePasswordRequestCreator();
    @SafeParcelable.Field(id = 1, getter = "getSignInPassword")
    public final SignInPassword signInPassword;
    @SafeParcelable.Field(id = 2, getter = "getSessionId")
    @Nullable
    public final String sessionId;

    @SafeParcelable.Constructor
    public SavePasswordRequest(@SafeParcelable.Param(id = 1) SignInPassword signInPassword,
                        @SafeParcelable.Param(id = 2) @Nullable String sessionId) {
        // The password is required: null makes checkNotNull throw, both here and when a builder is
        // built without setSignInPassword.
        this.signInPassword = Preconditions.checkNotNull(signInPassword);
        this.sessionId = sessionId;
    }

    public static SavePasswordRequestBuilder toBuilder(SavePasswordRequest request) {
        // Copies the password and, when present, the session id into a fresh builder; the original
        // request is untouched.
        Preconditions.checkNotNull(request);
        SavePasswordRequestBuilder savePasswordRequestBuilder = builder().setSignInPassword(request.getSignInPassword());
        String sessionId = request.sessionId;
        if (sessionId != null) {
            savePasswordRequestBuilder.setSessionId(sessionId);
        }
        return savePasswordRequestBuilder;
    }

    public static SavePasswordRequestBuilder builder() {
        return new SavePasswordRequestBuilder();
    }

    public SignInPassword getSignInPassword() {
        return this.signInPassword;
    }

    @Override
    public boolean equals(@Nullable Object object) {
        if (!(object instanceof SavePasswordRequest)) {
            return false;
        } else {
            SavePasswordRequest passwordRequest = (SavePasswordRequest) object;
            // Equal when the password objects are equal by their own equals and the session ids
            // match, with two nulls counting as equal.
            return Objects.equal(this.signInPassword, passwordRequest.signInPassword) && Objects.equal(this.sessionId, passwordRequest.sessionId);
        }
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.signInPassword, this.sessionId);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Writes the password as a nested parcelable at id 1 and the session id at id 2; a null
        // session id writes no field.
        int position = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 1, this.getSignInPassword(), flags, false);
        SafeParcelWriter.writeString(parcel, 2, this.sessionId, false);
        SafeParcelWriter.finishObjectHeader(parcel, position);
    }

    public static final class SavePasswordRequestBuilder {
        /**
         * Starts null, so setSignInPassword must be called before build.
         */
        public SignInPassword signInPassword;
        @Nullable
        public String sessionId;

        public final SavePasswordRequest build() {
            return new SavePasswordRequest(this.signInPassword, this.sessionId);
        }

        public final SavePasswordRequestBuilder setSignInPassword(@NonNull SignInPassword stringUtils) {
            // Stores the value as given; the null check happens only in the constructor when build
            // runs.
            this.signInPassword = stringUtils;
            return this;
        }

        public final SavePasswordRequestBuilder setSessionId(@NonNull String sessionid) {
            this.sessionId = sessionid;
            return this;
        }
    }
}
