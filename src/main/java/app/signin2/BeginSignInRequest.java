/*
 * Describes a sign-in request as an immutable value that can cross process boundaries in the
 * safe-parcel format. The top-level request holds one password-options object, one
 * ID-token-options object, an optional session id and an auto-select flag, and each nested options
 * type has its own builder. BeginSignInRequestBuilder starts from both options marked unsupported.
 * writeToParcel writes the request field by field, and BeginSignInRequestCreator rebuilds it
 * through the same public constructor, so the constructor null checks apply to received objects as
 * well as newly built ones. Token deposition scopes are stored sorted, so equals and hashCode do
 * not depend on list order.
 */
package app.signin2;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.Preconditions;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SafeParcelable.Class(creator = "BeginSignInRequestCreator")
public final class BeginSignInRequest extends AbstractSafeParcelable {
    /**
     * The framework reads this type back from a Parcel through this creator, which matches
     * writeToParcel by field id.
     */
    public static final Parcelable.Creator<BeginSignInRequest> CREATOR = new BeginSignInRequestCreator();
    /**
     * Field ids 1 to 4 are the keys shared by writeToParcel and BeginSignInRequestCreator; a
     * writer and a reader that disagree on an id lose that field.
     */
    @SafeParcelable.Field(id = 1, getter = "getPasswordRequestOptions")
    public final PasswordRequestOptions passwordRequestOptions;
    @SafeParcelable.Field(id = 2, getter = "getGoogleIdTokenRequestOptions")
    public final GoogleIdTokenRequestOptions googleIdTokenRequestOptions;
    /**
     * Optional; a null value is not written to the parcel and reads back as null.
     */
    @SafeParcelable.Field(id = 3, getter = "getSessionId")
    @Nullable
    public final String sessionId;
    @SafeParcelable.Field(id = 4, getter = "isAutoSelectEnabled")
    public final boolean autoSelectEnabled;

    /**
     * Both options objects are required: a null one makes checkNotNull throw, including when the
     * creator reads a parcel that lacks field 1 or 2. The session id may be null.
     */
    @SafeParcelable.Constructor
    public BeginSignInRequest(@SafeParcelable.Param(id = 1) PasswordRequestOptions passwordRequestOptions,
                       @SafeParcelable.Param(id = 2) GoogleIdTokenRequestOptions googleIdTokenRequestOptions,
                       @SafeParcelable.Param(id = 3) @Nullable String sessionId,
                       @SafeParcelable.Param(id = 4) boolean autoSelectEnabled) {
        this.passwordRequestOptions = Preconditions.checkNotNull(passwordRequestOptions);
        this.googleIdTokenRequestOptions = Preconditions.checkNotNull(googleIdTokenRequestOptions);
        this.sessionId = sessionId;
        this.autoSelectEnabled = autoSelectEnabled;
    }

    // Sorted copy of the list, or null when the list is null or empty
    @Nullable
    public static List<String> sortedNonEmptyCopy(@Nullable List<String> list) {
        // Sorting a copy leaves the caller's list untouched. Example: ["openid", "email"] gives a
        // new list ["email", "openid"], while an empty list and null both give null, so the
        // ID-token options treat the two as the same value.
        if (list != null && !list.isEmpty()) {
            ArrayList<String> arrayList = new ArrayList<>(list);
            Collections.sort(arrayList);
            return arrayList;
        } else {
            return null;
        }
    }

    /**
     * Returns a new builder preloaded with every field of the request, so a caller can change one
     * field and build a new request without touching the original.
     */
    public static BeginSignInRequestBuilder toBuilder(BeginSignInRequest request) {
        Preconditions.checkNotNull(request);
        BeginSignInRequestBuilder beginSignInRequestBuilder = builder()
                .setGoogleIdTokenRequestOptions(request.getGoogleIdTokenRequestOptions())
                .setPasswordRequestOptions(request.getPasswordRequestOptions())
                .setAutoSelectEnabled(request.autoSelectEnabled);
        // The builder's session id already defaults to null, so a null one is simply not copied,
        // and the non-null setter is never handed null.
        String sessionId = request.sessionId;
        if (sessionId != null) {
            beginSignInRequestBuilder.setSessionId(sessionId);
        }

        return beginSignInRequestBuilder;
    }

    /**
     * Raw-typed bridge to sortedNonEmptyCopy, used by the ID-token options constructor for its
     * scope list.
     */
    public static List copySorted(List list) {
        return sortedNonEmptyCopy(list);
    }

    /**
     * Each call returns a fresh builder with both options unsupported, no session id and
     * auto-select off.
     */
    public static BeginSignInRequestBuilder builder() {
        return new BeginSignInRequestBuilder();
    }

    public final GoogleIdTokenRequestOptions getGoogleIdTokenRequestOptions() {
        return this.googleIdTokenRequestOptions;
    }

    public final PasswordRequestOptions getPasswordRequestOptions() {
        return this.passwordRequestOptions;
    }

    public final boolean isAutoSelectEnabled() {
        return this.autoSelectEnabled;
    }

    /**
     * Value equality over all four fields; the nested options compare through their own equals, so
     * two requests built separately with the same settings are equal.
     */
    @Override
    public final boolean equals(@Nullable Object object) {
        if (!(object instanceof BeginSignInRequest)) {
            return false;
        } else {
            BeginSignInRequest request = (BeginSignInRequest) object;
            return Objects.equal(this.passwordRequestOptions, request.passwordRequestOptions)
                    && Objects.equal(this.googleIdTokenRequestOptions, request.googleIdTokenRequestOptions)
                    && Objects.equal(this.sessionId, request.sessionId)
                    && this.autoSelectEnabled == request.autoSelectEnabled;
        }
    }

    /**
     * Hashes the same four fields that equals compares, so equal requests give equal hash codes.
     */
    @Override
    public final int hashCode() {
        return Objects.hashCode(this.passwordRequestOptions, this.googleIdTokenRequestOptions, this.sessionId, this.autoSelectEnabled);
    }

    /**
     * Opens a size-prefixed header, writes each field under its id, then back-fills the size using
     * the saved position; the ids must match the cases in BeginSignInRequestCreator. Both nested
     * options are written as parcelables with the caller's flags.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int flag) {
        int position = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 1, this.getPasswordRequestOptions(), flag, false);
        SafeParcelWriter.writeParcelable(parcel, 2, this.getGoogleIdTokenRequestOptions(), flag, false);
        // With the last argument false, a null session id writes no field at all, and the reader
        // keeps its null default.
        SafeParcelWriter.writeString(parcel, 3, sessionId, false);
        SafeParcelWriter.writeBoolean(parcel, 4, this.isAutoSelectEnabled());
        SafeParcelWriter.finishObjectHeader(parcel, position);
    }

    /**
     * Carries one flag saying whether saved passwords are requested.
     */
    @SafeParcelable.Class(creator = "PasswordRequestOptionsCreator")
    public static final class PasswordRequestOptions extends AbstractSafeParcelable {
        @SafeParcelable.Constructor
        public PasswordRequestOptions(@SafeParcelable.Param(id = 1) boolean value) {
            supported = value;
        }

        @SafeParcelable.Field(id = 1, getter = "isSupported")
        public final boolean supported;

        // CREATOR
        public static final Parcelable.Creator<PasswordRequestOptions> CREATOR = new PasswordRequestOptionsCreator();

        public static PasswordRequestOptionsBuilder builder() {
            return new PasswordRequestOptionsBuilder();
        }

        public final boolean isSupported() {
            return supported;
        }

        // override
        @Override
        public final boolean equals(@Nullable Object object) {
            if (!(object instanceof PasswordRequestOptions)) {
                return false;
            } else {
                PasswordRequestOptions options = (PasswordRequestOptions) object;
                return this.supported == options.supported;
            }
        }

        @Override
        public final int hashCode() {
            return Objects.hashCode(this.supported);
        }

        @Override
        public final void writeToParcel(Parcel parcel, int flag) {
            // Writes the single flag under id 1 inside its own header, which nests inside field 1
            // of the outer request.
            int position = SafeParcelWriter.beginObjectHeader(parcel);
            SafeParcelWriter.writeBoolean(parcel, 1, this.isSupported());
            SafeParcelWriter.finishObjectHeader(parcel, position);
        }

        // BUILDER
        public static final class PasswordRequestOptionsBuilder {
            /**
             * Defaults to false, so build without setSupported yields options that request no
             * passwords.
             */
            public boolean supported = false;

            // BUILDER
            public final PasswordRequestOptions build() {
                return new PasswordRequestOptions(this.supported);
            }

            public final PasswordRequestOptionsBuilder setSupported(boolean value) {
                this.supported = value;
                return this;
            }
        }
    }

    /**
     * Options for requesting an ID token. With supported false every string may be null, which
     * lets BeginSignInRequestBuilder create a disabled default that has no client id.
     */
    @SafeParcelable.Class(creator = "GoogleIdTokenRequestOptionsCreator")
    public static final class GoogleIdTokenRequestOptions extends AbstractSafeParcelable {
        @SafeParcelable.Constructor
        public GoogleIdTokenRequestOptions(@SafeParcelable.Param(id = 1) boolean supported, @SafeParcelable.Param(id = 2) @Nullable String serverClientId, @SafeParcelable.Param(id = 3) @Nullable String nonce, @SafeParcelable.Param(id = 4) boolean filterByAuthorizedAccounts, @SafeParcelable.Param(id = 5) @Nullable String linkedServiceId, @SafeParcelable.Param(id = 6) @Nullable List<String> idTokenDepositionScopes) {
            this.supported = supported;
            // The check runs only when tokens are requested: passing true with a null or "" client
            // id throws, while the same call with false succeeds.
            if (supported) {
                Preconditions.checkNotEmpty(serverClientId, "serverClientId must be provided if Google ID tokens are requested");
            }
            this.serverClientId = serverClientId;
            this.nonce = nonce;
            this.filterByAuthorizedAccounts = filterByAuthorizedAccounts;
            // Stored sorted, or null when empty, so equals, hashCode and the parcel do not depend
            // on the caller's list order.
            this.idTokenDepositionScopes = BeginSignInRequest.copySorted(idTokenDepositionScopes);
            this.linkedServiceId = linkedServiceId;
        }

        @SafeParcelable.Field(id = 1, getter = "isSupported")
        public final boolean supported;
        @Nullable
        @SafeParcelable.Field(id = 2, getter = "getServerClientId")
        public final String serverClientId;
        @Nullable
        @SafeParcelable.Field(id = 3, getter = "getNonce")
        public final String nonce;
        @SafeParcelable.Field(id = 4, getter = "filterByAuthorizedAccounts")
        public final boolean filterByAuthorizedAccounts;
        @Nullable
        @SafeParcelable.Field(id = 5, getter = "getLinkedServiceId")
        public final String linkedServiceId;
        @Nullable
        @SafeParcelable.Field(id = 6, getter = "getIdTokenDepositionScopes")
        public final List<String> idTokenDepositionScopes;


        // CREATOR
        public static final Parcelable.Creator<GoogleIdTokenRequestOptions> CREATOR = new GoogleIdTokenRequestOptionsCreator();

        public static GoogleIdTokenRequestOptionsBuilder builder() {
            return new GoogleIdTokenRequestOptionsBuilder();
        }

        public final boolean isFilterByAuthorizedAccounts() {
            return this.filterByAuthorizedAccounts;
        }

        @Nullable
        public final String getNonce() {
            return this.nonce;
        }


        @Nullable
        public final String getServerClientId() {
            return this.serverClientId;
        }

        public final boolean isSupported() {
            return this.supported;
        }

        // override
        @Override
        public final boolean equals(@Nullable Object object) {
            if (!(object instanceof GoogleIdTokenRequestOptions)) {
                return false;
            } else {
                GoogleIdTokenRequestOptions options = (GoogleIdTokenRequestOptions) object;
                // Compares all six fields; since scopes are stored sorted, ["b", "a"] and ["a",
                // "b"] compare equal, and so do an empty list and null.
                return this.supported == options.supported
                        && Objects.equal(this.serverClientId, options.serverClientId)
                        && Objects.equal(this.nonce, options.nonce)
                        && this.filterByAuthorizedAccounts == options.filterByAuthorizedAccounts
                        && Objects.equal(this.linkedServiceId, options.linkedServiceId)
                        && Objects.equal(this.idTokenDepositionScopes, options.idTokenDepositionScopes);
            }
        }

        @Override
        public final int hashCode() {
            return Objects.hashCode(this.supported, this.serverClientId, this.nonce, this.filterByAuthorizedAccounts, this.linkedServiceId, this.idTokenDepositionScopes);
        }

        @Override
        public final void writeToParcel(Parcel parcel, int flag) {
            // Writes ids 1 to 6 in order; null strings and a null scope list write no field and
            // read back as null.
            int position = SafeParcelWriter.beginObjectHeader(parcel);
            SafeParcelWriter.writeBoolean(parcel, 1, this.isSupported());
            SafeParcelWriter.writeString(parcel, 2, this.getServerClientId(), false);
            SafeParcelWriter.writeString(parcel, 3, this.getNonce(), false);
            SafeParcelWriter.writeBoolean(parcel, 4, this.isFilterByAuthorizedAccounts());
            SafeParcelWriter.writeString(parcel, 5, this.linkedServiceId, false);
            SafeParcelWriter.writeStringList(parcel, 6, this.idTokenDepositionScopes, false);
            SafeParcelWriter.finishObjectHeader(parcel, position);
        }

        // BUILDER
        public static final class GoogleIdTokenRequestOptionsBuilder {
            /**
             * These defaults give disabled token options, with filterByAuthorizedAccounts starting
             * true.
             */
            public boolean supported = false;
            @Nullable
            public String serverClientId = null;
            @Nullable
            public String nonce = null;
            public boolean filterByAuthorizedAccounts = true;
            /**
             * No setter exists for this field or the scope list, so build passes null for them
             * unless a caller assigns the public fields directly.
             */
            @Nullable
            public String linkedServiceId = null;
            @Nullable
            public List<String> idTokenDepositionScopes = null;

            //BUILDER
            public final GoogleIdTokenRequestOptions build() {
                return new GoogleIdTokenRequestOptions(this.supported, this.serverClientId, this.nonce, this.filterByAuthorizedAccounts, this.linkedServiceId, this.idTokenDepositionScopes);
            }

            public final GoogleIdTokenRequestOptionsBuilder setFilterByAuthorizedAccounts(boolean filter) {
                this.filterByAuthorizedAccounts = filter;
                return this;
            }

            public final GoogleIdTokenRequestOptionsBuilder setNonce(@Nullable String nonce) {
                this.nonce = nonce;
                return this;
            }

            /**
             * Rejects a null or empty id here, before build. Calling setSupported(true) without
             * ever calling this leaves the id null, and build then throws in the constructor
             * check.
             */
            public final GoogleIdTokenRequestOptionsBuilder setServerClientId(@NonNull String serverClientId) {
                this.serverClientId = Preconditions.checkNotEmpty(serverClientId);
                return this;
            }

            public final GoogleIdTokenRequestOptionsBuilder setSupported(boolean supported) {
                this.supported = supported;
                return this;
            }
        }
    }

    /**
     * Collects the four top-level fields; the constructor seeds both options with disabled
     * instances, so build works even if no setter is called.
     */
    public static final class BeginSignInRequestBuilder {
        public GoogleIdTokenRequestOptions googleIdTokenRequestOptions;
        public PasswordRequestOptions passwordRequestOptions;
        @Nullable
        public String sessionId;
        public boolean autoSelectEnabled;

        public BeginSignInRequestBuilder() {
            this.passwordRequestOptions = PasswordRequestOptions.builder().setSupported(false).build();
            // Building with supported false skips the server client id check, so the null default
            // id is accepted here.
            this.googleIdTokenRequestOptions = GoogleIdTokenRequestOptions.builder().setSupported(false).build();
        }

        /**
         * Each call creates a new request from the current field values; the builder can be
         * changed and reused afterwards.
         */
        public final BeginSignInRequest build() {
            return new BeginSignInRequest(this.passwordRequestOptions, this.googleIdTokenRequestOptions, this.sessionId, this.autoSelectEnabled);
        }

        public final BeginSignInRequestBuilder setAutoSelectEnabled(boolean autoSelect) {
            this.autoSelectEnabled = autoSelect;
            return this;
        }

        public final BeginSignInRequestBuilder setGoogleIdTokenRequestOptions(@NonNull GoogleIdTokenRequestOptions options) {
            this.googleIdTokenRequestOptions = Preconditions.checkNotNull(options);
            return this;
        }

        public final BeginSignInRequestBuilder setPasswordRequestOptions(@NonNull PasswordRequestOptions options) {
            this.passwordRequestOptions = Preconditions.checkNotNull(options);
            return this;
        }

        /**
         * No null check here; a null value simply leaves the request's session id null.
         */
        public final BeginSignInRequestBuilder setSessionId(@NonNull String session) {
            this.sessionId = session;
            return this;
        }
    }
}
