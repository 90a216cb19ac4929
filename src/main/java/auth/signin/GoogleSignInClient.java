package auth.signin;

import app.client.common.e0_2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.dynamite.DynamiteModule;

import f.m0_2;
import f.o0_2;

import com.google.android.gms.tasks.Task;

import l9.d0_2;

import api.t_2;

/**
 * A client for interacting with the Google Sign In API.
 */
public class GoogleSignInClient extends w8.j_2<GoogleSignInOptions> {

    public final static ResultConverter RESULT_CONVERTER = new ResultConverter();

    public GoogleSignInClient(@m0_2 Context context, GoogleSignInOptions options) {
        super(context, k8.a_2.g, options, new x8.b_2());
    }

    public GoogleSignInClient(@m0_2 Activity activity, GoogleSignInOptions options) {
        super(activity, k8.a_2.g, options, new x8.b_2());
    }

    @m0_2
    public Intent getSignInIntent() {
        Context context = v();
        // MODE_DEFAULT and any unlisted value both use h().
        switch (resolveSignInMode()) {
            case SignInMode.MODE_FALLBACK:
                return r8.k_2.f(context, u());
            case SignInMode.MODE_SERVICES_AVAILABLE:
                return r8.k_2.b(context, u());
            default:
                return r8.k_2.h(context, u());
        }
    }

    public m_2<Void> revokeAccess() {
        // Only a fallback flag is passed, so default and services-available modes take the same
        // path here.
        return e0_2.c(r8.k_2.g(h(), v(), resolveSignInMode() == SignInMode.MODE_FALLBACK));
    }

    public m_2<GoogleSignInAccount> silentSignIn() {
        return e0_2.b(r8.k_2.c(h(), v(), u(), resolveSignInMode() == SignInMode.MODE_FALLBACK), RESULT_CONVERTER);
    }

    public m_2<Void> signOut() {
        return e0_2.c(r8.k_2.d(h(), v(), resolveSignInMode() == SignInMode.MODE_FALLBACK));
    }

    /**
     * The mode is computed once and cached in the static signInMode, which all instances share.
     * The lock is on this instance only.
     */
    public final synchronized int resolveSignInMode() {
        if (signInMode == SignInMode.MODE_UNKNOWN) {
            Context context = v();
            u8.h_2 googleApiAvailability = u8.h_2.v();
            int isGooglePlayServicesAvailable = googleApiAvailability.k(context, 12451000);
            // A result of 0 selects MODE_SERVICES_AVAILABLE. Otherwise, MODE_DEFAULT is chosen if
            // e() is non-null or the fallback module query returns 0, and MODE_FALLBACK if neither
            // holds.
            if (isGooglePlayServicesAvailable == 0) {
                signInMode = SignInMode.MODE_SERVICES_AVAILABLE;
            } else if (googleApiAvailability.e(context, isGooglePlayServicesAvailable, null) != null
                    || DynamiteModule.a(context, "com.google.android.gms.auth.api.fallback")
                       == 0) {
                signInMode = SignInMode.MODE_DEFAULT;
            } else {
                signInMode = SignInMode.MODE_FALLBACK;
            }
        }
        return signInMode;
    }

    /**
     * Starts at MODE_UNKNOWN until resolveSignInMode first runs.
     */
    @d0_2
    public static int signInMode = SignInMode.MODE_UNKNOWN;

    @d0_2
    public static final class SignInMode {

        public static final int MODE_UNKNOWN = 1;

        public static final int MODE_DEFAULT = 2;

        public static final int MODE_FALLBACK = 3;

        public static final int MODE_SERVICES_AVAILABLE = 4;

        public static final int[] MODE_VALUES = new int[]{MODE_UNKNOWN, MODE_DEFAULT,
                MODE_FALLBACK, MODE_SERVICES_AVAILABLE};

        public static int[] values() {
            // Returns a copy, so callers can't alter MODE_VALUES.
            return (int[]) MODE_VALUES.clone();
        }
    }

    public static final class ResultConverter implements e0_2.a_2 {

        @Override
        @o0_2
        public final Object a(t_2 result) {
            // The cast throws ClassCastException for any result that is not a SignInResult. The
            // returned account may be null.
            return ((SignInResult) result).getSignInAccount();
        }
    }
}
