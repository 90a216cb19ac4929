/*
 * The Api framework calls this builder to create sign-in clients from GoogleSignInOptions and to
 * report the scopes those options imply.
 */
package auth.api;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import com.google.android.gms.common.internal.ClientSettings;

import java.util.Collections;
import java.util.List;

import com.google.android.gms.auth.api.signin.internal.zbe;

public final class GoogleSignInClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final List getImpliedScopes(@Nullable Object o) {
        // Null options imply no scopes; any non-null value must be a GoogleSignInOptions, or the
        // cast throws ClassCastException.
        return o == null ? Collections.emptyList() : ((GoogleSignInOptions) o).getScopes();
    }

    @Override
    public final Api.Client buildClient(Context context, Looper looper,
                                         ClientSettings clientSettings, @Nullable final Object o,
                                         GoogleApiClient.ConnectionCallbacks connectionCallbacks,
                                         GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        // Null options pass the cast unchanged, so the zbe client then receives null; any other
        // options type throws ClassCastException here.
        return new zbe(context, looper, clientSettings, (GoogleSignInOptions) o,
                connectionCallbacks, onConnectionFailedListener);
    }
}
