/*
 * Describes a request for a sign-in intent: a required server client id, an optional hosted domain
 * filter and an optional session id. It round-trips through safe-parcel fields 1 to 3, and readers
 * rebuild it through the annotated constructor. The builder and the toBuilder helper let callers
 * copy a request and change single fields. equals and hashCode cover all three strings.
 */
package app.signin2;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.Preconditions;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import androidx.annotation.Nullable;

@SafeParcelable.Class(creator = "GetSignInIntentRequestCreator")
public class GetSignInIntentRequest extends AbstractSafeParcelable {
    // CREATOR
    public static final Parcelable.Creator<GetSignInIntentRequest> CREATOR = new GetSignInIntentRequestCreator();
    @SafeParcelable.Field(id = 1, getter = "getServerClientId")
    public final String serverClientId;
    @SafeParcelable.Field(id = 2, getter = "getHostedDomainFilter")
    @Nullable
    public final String hostedDomainFilter;
    /**
     * Not final, so it can be reassigned after construction; equals and hashCode read its current
     * value.
     */
    @SafeParcelable.Field(id = 3, getter = "getSessionId")
    @Nullable
    public String sessionId;

    @SafeParcelable.Constructor
    public GetSignInIntentRequest(@SafeParcelable.Param(id = 1) String serverClientId,
                           @SafeParcelable.Param(id = 2) @Nullable String hostedDomainFilter,
                           @SafeParcelable.Param(id = 3) @Nullable String sessionId) {
        // Rejects only null; an empty client id passes this check.
        Preconditions.checkNotNull(serverClientId);
        this.serverClientId = serverClientId;
        this.hostedDomainFilter = hostedDomainFilter;
        this.sessionId = sessionId;
    }

    // HELPER
    public static GetSignInIntentRequestBuilder toBuilder(GetSignInIntentRequest intentRequest) {
        // Copies all three fields into a fresh builder. The session id is copied only when set,
        // which gives the same result because the builder starts with null.
        Preconditions.checkNotNull(intentRequest);
        GetSignInIntentRequestBuilder signInIntentRequestBuilder = builder().setServerClientId(intentRequest.getServerClientId()).setHostedDomainFilter(intentRequest.getHostedDomainFilter());
        String sessionId = intentRequest.sessionId;
        if (sessionId != null) {
            signInIntentRequestBuilder.setSessionId(sessionId);
        }
        return signInIntentRequestBuilder;
    }

    public static GetSignInIntentRequestBuilder builder() {
        return new GetSignInIntentRequestBuilder();
    }

    @Nullable
    public String getHostedDomainFilter() {
        return this.hostedDomainFilter;
    }

    public String getServerClientId() {
        return this.serverClientId;
    }

    // override
    @Override
    public boolean equals(@Nullable Object object) {
        if (!(object instanceof GetSignInIntentRequest)) {
            return false;
        } else {
            GetSignInIntentRequest intentRequest = (GetSignInIntentRequest) object;
            // Equal when all three strings match, with two nulls counting as equal.
            return Objects.equal(this.serverClientId, intentRequest.serverClientId)
                    && Objects.equal(this.hostedDomainFilter, intentRequest.hostedDomainFilter)
                    && Objects.equal(this.sessionId, intentRequest.sessionId);
        }
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.serverClientId, this.hostedDomainFilter, this.sessionId);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Writes ids 1 to 3 in order; a null filter or session id writes no field and reads back
        // as null.
        int position = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, this.getServerClientId(), false);
        SafeParcelWriter.writeString(parcel, 2, this.getHostedDomainFilter(), false);
        SafeParcelWriter.writeString(parcel, 3, this.sessionId, false);
        SafeParcelWriter.finishObjectHeader(parcel, position);
    }

    // BUILDER
    public static final class GetSignInIntentRequestBuilder {
        /**
         * Starts null, so build fails the constructor's null check unless setServerClientId was
         * called first.
         */
        public String serverClientId;

        // BUILDER
        public GetSignInIntentRequestBuilder() {
        }

        /**
         * Creates a new request from the current values on each call.
         */
        public final GetSignInIntentRequest build() {
            return new GetSignInIntentRequest(serverClientId, this.hostedDomainFilter, this.sessionId);
        }

        @Nullable
        public String hostedDomainFilter;
        @Nullable
        public String sessionId;

        public final GetSignInIntentRequestBuilder setHostedDomainFilter(@Nullable String domain) {
            this.hostedDomainFilter = domain;
            return this;
        }

        public final GetSignInIntentRequestBuilder setServerClientId(String clientId) {
            // Fails on null here, before build.
            Preconditions.checkNotNull(clientId);
            this.serverClientId = clientId;
            return this;
        }

        /**
         * Accepts null, which clears a session id set earlier.
         */
        public final GetSignInIntentRequestBuilder setSessionId(@Nullable String id) {
            this.sessionId = id;
            return this;
        }
    }
}
