/*
 * Wraps the Google Sign In API as a GoogleApi client whose operations return Tasks. Every public
 * operation first calls resolveSignInMode. That call settles the mode once, from Play services
 * availability and a fallback module check, and stores it in a static field shared by all
 * instances. getSignInIntent uses the mode to pick one of three intent builders. revokeAccess,
 * silentSignIn and signOut pass a flag that is true when the mode is MODE_FALLBACK and turn the
 * pending result into a Task.
 */
package auth.signin;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.auth.api.signin.internal.zbm;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.ApiExceptionMapper;
import com.google.android.gms.common.internal.PendingResultUtil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.dynamite.DynamiteModule;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;

import com.google.android.gms.common.util.VisibleForTesting;


/**
 * A client for interacting with the Google Sign In API.
 */
public class GoogleSignInClient extends GoogleApi<GoogleSignInOptions> {

    /**
     * Shared stateless converter that silentSignIn uses to turn a GoogleSignInResult into its
     * account.
     */
    public final static ResultConverter RESULT_CONVERTER = new ResultConverter();

    public GoogleSignInClient(@NonNull Context context, GoogleSignInOptions options) {
        super(context, Auth.GOOGLE_SIGN_IN_API, options, new ApiExceptionMapper());
    }

    /**
     * Activity variant; both constructors pass the same API, options and a new ApiExceptionMapper
     * to GoogleApi.
     */
    public GoogleSignInClient(@NonNull Activity activity, GoogleSignInOptions options) {
        super(activity, Auth.GOOGLE_SIGN_IN_API, options, new ApiExceptionMapper());
    }

    @NonNull
    public Intent getSignInIntent() {
        Context context = getApplicationContext();
        // MODE_DEFAULT and any unlisted value both use the no-implementation intent.
        switch (resolveSignInMode()) {
            case SignInMode.MODE_FALLBACK:
                return zbm.zba(context, getApiOptions());
            case SignInMode.MODE_SERVICES_AVAILABLE:
                return zbm.zbc(context, getApiOptions());
            default:
                return zbm.zbb(context, getApiOptions());
        }
    }

    public Task<Void> revokeAccess() {
        // The flag is true only when the resolved mode is MODE_FALLBACK, and the pending result
        // becomes a Task that carries no value.
        return PendingResultUtil.toVoidTask(zbm.zbf(asGoogleApiClient(), getApplicationContext(), resolveSignInMode() == SignInMode.MODE_FALLBACK));
    }

    public Task<GoogleSignInAccount> silentSignIn() {
        // Same fallback flag as revokeAccess; RESULT_CONVERTER maps the finished result to its
        // account.
        return PendingResultUtil.toTask(zbm.zbe(asGoogleApiClient(), getApplicationContext(), getApiOptions(), resolveSignInMode() == SignInMode.MODE_FALLBACK), RESULT_CONVERTER);
    }

    public Task<Void> signOut() {
        return PendingResultUtil.toVoidTask(zbm.zbg(asGoogleApiClient(), getApplicationContext(), resolveSignInMode() == SignInMode.MODE_FALLBACK));
    }

    /**
     * The availability check runs only while signInMode is MODE_UNKNOWN, and later calls return
     * the stored value. Example: a nonzero availability code with no resolution intent and a
     * nonzero local module version gives MODE_FALLBACK, so signOut then passes true.
     */
    public final synchronized int resolveSignInMode() {
        if (signInMode == SignInMode.MODE_UNKNOWN) {
            Context context = getApplicationContext();
            GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
            int isGooglePlayServicesAvailable = googleApiAvailability.isGooglePlayServicesAvailable(context, 12451000);
            // A result of 0 selects MODE_SERVICES_AVAILABLE. Otherwise, MODE_DEFAULT is chosen if
            // a resolution intent exists or the fallback module query returns 0, and MODE_FALLBACK if neither
            // holds.
            if (isGooglePlayServicesAvailable == 0) {
                signInMode = SignInMode.MODE_SERVICES_AVAILABLE;
            } else if (googleApiAvailability.getErrorResolutionIntent(context, isGooglePlayServicesAvailable, null) != null
                    || DynamiteModule.getLocalVersion(context, "com.google.android.gms.auth.api.fallback")
                       == 0) {
                signInMode = SignInMode.MODE_DEFAULT;
            } else {
                signInMode = SignInMode.MODE_FALLBACK;
            }
        }
        return signInMode;
    }

    /**
     * Static, so a mode resolved by one client is reused by every client in the process; public
     * and non-final, so outside code can set it back to MODE_UNKNOWN to force a new check.
     */
    @VisibleForTesting
    public static int signInMode = SignInMode.MODE_UNKNOWN;

    @VisibleForTesting
    public static final class SignInMode {

        public static final int MODE_UNKNOWN = 1;

        public static final int MODE_DEFAULT = 2;

        public static final int MODE_FALLBACK = 3;

        public static final int MODE_SERVICES_AVAILABLE = 4;

        public static final int[] MODE_VALUES = new int[]{MODE_UNKNOWN, MODE_DEFAULT,
                MODE_FALLBACK, MODE_SERVICES_AVAILABLE};

        /**
         * Returns a copy so callers cannot change the shared MODE_VALUES array.
         */
        public static int[] values() {
            return MODE_VALUES.clone();
        }
    }

    public static final class ResultConverter implements PendingResultUtil.ResultConverter<GoogleSignInResult, GoogleSignInAccount> {

        @Override
        @Nullable
        public final GoogleSignInAccount convert(GoogleSignInResult result) {
            // The returned account may be null.
            return result.getSignInAccount();
        }
    }
}
