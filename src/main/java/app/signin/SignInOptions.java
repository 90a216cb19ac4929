/*
 * Carries sign-in options and turns them into a Bundle under fixed string keys for the sign-in
 * client. Fields are final and the constructor sets each to false or null. As a result, every
 * instance, DEFAULT_CONFIG included, compares equal to every other and yields the same bundle.
 * equals and hashCode cover the same nine fields, and the getters only expose them.
 */
package app.signin;

import com.google.android.gms.common.internal.Objects;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Api;

public final class SignInOptions implements Api.ApiOptions.Optional {
    /**
     * SignInClientBuilder falls back to this when no options are supplied.
     */
    public static final SignInOptions DEFAULT_CONFIG;

    public final boolean offlineAccessRequested;

    public final boolean idTokenRequested;

    public final boolean forceCodeForRefreshToken;

    public final boolean waitForAccessTokenRefresh;

    public final String serverClientId;

    public final String hostedDomain;

    public final String logSessionId;

    /**
     * A boxed Long lets null mean absent, in which case toBundle leaves the key out.
     */
    public final Long authApiSignInModuleVersion;

    public final Long realClientLibraryVersion;

    static {
        new SignInOptionsBuilder();
        DEFAULT_CONFIG = new SignInOptions(false, false, null, false, null, null, false, null, null);
    }

    // The arguments are ignored; every option keeps its default value.
    public SignInOptions(boolean offlineAccessRequested, boolean idTokenRequested, String serverClientId, boolean forceCodeForRefreshToken,
            String hostedDomain, String logSessionId, boolean waitForAccessTokenRefresh, Long authApiSignInModuleVersion,
            Long realClientLibraryVersion) {
        this.offlineAccessRequested = false;
        this.idTokenRequested = false;
        this.serverClientId = null;
        this.forceCodeForRefreshToken = false;
        this.waitForAccessTokenRefresh = false;
        this.hostedDomain = null;
        this.logSessionId = null;
        this.authApiSignInModuleVersion = null;
        this.realClientLibraryVersion = null;
    }

    public final boolean getOfflineAccessRequested() {
        return offlineAccessRequested;
    }

    public final boolean getIdTokenRequested() {
        return idTokenRequested;
    }

    public final String getServerClientId() {
        return serverClientId;
    }

    public final boolean getForceCodeForRefreshToken() {
        return forceCodeForRefreshToken;
    }

    public final boolean getWaitForAccessTokenRefresh() {
        return waitForAccessTokenRefresh;
    }

    public final @Nullable String getHostedDomain() {
        return hostedDomain;
    }

    public final @Nullable String getLogSessionId() {
        return logSessionId;
    }

    public final @Nullable Long getAuthApiSignInModuleVersion() {
        return authApiSignInModuleVersion;
    }

    public final @Nullable Long getRealClientLibraryVersion() {
        return realClientLibraryVersion;
    }

    /**
     * Each boolean and string key is always written, and a null string is stored as a null value
     * under its key. usePromptModeForAuthCode is fixed to true and has no backing field. For
     * DEFAULT_CONFIG the bundle holds 8 entries: 5 booleans and 3 null strings, with no Long keys.
     */
    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("com.google.android.gms.signin.internal.offlineAccessRequested", offlineAccessRequested);
        bundle.putBoolean("com.google.android.gms.signin.internal.idTokenRequested", idTokenRequested);
        bundle.putString("com.google.android.gms.signin.internal.serverClientId", serverClientId);
        bundle.putBoolean("com.google.android.gms.signin.internal.usePromptModeForAuthCode", true);
        bundle.putBoolean("com.google.android.gms.signin.internal.forceCodeForRefreshToken", forceCodeForRefreshToken);
        bundle.putString("com.google.android.gms.signin.internal.hostedDomain", hostedDomain);
        bundle.putString("com.google.android.gms.signin.internal.logSessionId", logSessionId);
        bundle.putBoolean("com.google.android.gms.signin.internal.waitForAccessTokenRefresh", waitForAccessTokenRefresh);
        // The Long keys appear only when their value is non-null, which also keeps putLong from
        // unboxing null.
        if (authApiSignInModuleVersion != null) {
            bundle.putLong("com.google.android.gms.signin.internal.authApiSignInModuleVersion", authApiSignInModuleVersion);
        }
        if (realClientLibraryVersion != null) {
            bundle.putLong("com.google.android.gms.signin.internal.realClientLibraryVersion", realClientLibraryVersion);
        }
        return bundle;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SignInOptions)) {
            return false;
        }
        SignInOptions rhs = (SignInOptions) o;
        // Booleans compare with ==, while strings and Longs use the null-safe Objects.equal, so
        // two null fields count as equal.
        return offlineAccessRequested == rhs.offlineAccessRequested
                && idTokenRequested == rhs.idTokenRequested
                && Objects.equal(serverClientId, rhs.serverClientId)
                && forceCodeForRefreshToken == rhs.forceCodeForRefreshToken
                && waitForAccessTokenRefresh == rhs.waitForAccessTokenRefresh
                && Objects.equal(hostedDomain, rhs.hostedDomain)
                && Objects.equal(logSessionId, rhs.logSessionId)
                && Objects.equal(authApiSignInModuleVersion, rhs.authApiSignInModuleVersion)
                && Objects.equal(realClientLibraryVersion, rhs.realClientLibraryVersion);
    }

    @Override
    public final int hashCode() {
        // Hashes the same nine fields equals compares, so equal options hash alike. A field added
        // to one of the two methods must be added to the other.
        return Objects.hashCode(offlineAccessRequested, idTokenRequested, serverClientId, forceCodeForRefreshToken, waitForAccessTokenRefresh,
                hostedDomain, logSessionId, authApiSignInModuleVersion, realClientLibraryVersion);
    }

    public static final class SignInOptionsBuilder {

    }
}
