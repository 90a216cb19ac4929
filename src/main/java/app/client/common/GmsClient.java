/*
 * Abstract client that adds an account, a checked scope set and the ClientSettings on top of
 * BaseGmsClient. The public constructors feed into two core constructors, one taking a Looper and
 * one a Handler. Each core constructor wraps the listeners in adapters for the base class, copies
 * the account from the settings and passes the requested scopes through expandAndValidateScopes. A
 * subclass may override expandScopes to drop scopes, but returning any scope that was not
 * requested makes construction throw. The legacy GoogleApiClient-typed constructors cast their
 * listeners to the newer interfaces.
 */
package app.client.common;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClientSupervisor;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.zaj;
import com.google.android.gms.common.util.VisibleForTesting;

import android.accounts.Account;
import android.content.Context;
import android.os.Handler;
import android.os.IInterface;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.Set;

@KeepForSdk
public abstract class GmsClient<T extends IInterface> extends BaseGmsClient<T> 
    implements Api.Client, zaj {

    public final Account account;
    /**
     * Always a result of expandScopes in which every scope was among those the settings requested.
     */
    public final Set<Scope> scopes;
    public final ClientSettings clientSettings;

    @KeepForSdk
    public GmsClient(Context context, Looper looper,
            int gisLibVersion, ClientSettings clientSettings, ConnectionCallbacks connectCallbacks,
            OnConnectionFailedListener onConnectionFailedListener) {
        // Looks up the shared supervisor and availability instances and rejects null listeners
        // before delegating to the Looper-based core constructor.
        this(context, looper, GmsClientSupervisor.getInstance(context), GoogleApiAvailability.getInstance(), 
            gisLibVersion, clientSettings, Preconditions.checkNotNull(connectCallbacks), 
            Preconditions.checkNotNull(onConnectionFailedListener));
    }

    @KeepForSdk
    @VisibleForTesting
    public GmsClient(Context context, Handler handler,
            int gisLibVersion, ClientSettings clientSettings) {
        // Handler-based variant with no listeners; the wrap helpers turn both nulls into null
        // adapters.
        this(context, handler, GmsClientSupervisor.getInstance(context), GoogleApiAvailability.getInstance(), 
        gisLibVersion, clientSettings, null, null);
    }

    @Nullable
    public static BaseGmsClient.BaseConnectionCallbacks wrapConnectionCallbacks(ConnectionCallbacks connectionCallbacks) {
        // Null gives null; otherwise the listener is adapted to the base class's callback type.
        return connectionCallbacks == null ? null : new ConnectionCallbacksAdapter(connectionCallbacks);
    }

    @Nullable
    public static BaseGmsClient.BaseOnConnectionFailedListener wrapConnectionFailedListener(OnConnectionFailedListener connectionFailedListener) {
        return connectionFailedListener == null ? null
                : new ConnectionFailedListenerAdapter(connectionFailedListener);
    }

    @Override
    public final Account getAccount() {
        return account;
    }

    @KeepForSdk
    @Override
    public final Set<Scope> getScopes() {
        return scopes;
    }

    @KeepForSdk
    @NonNull
    @Override
    public Set<Scope> getScopesForConnectionlessNonSignIn() {
        // Returns the scopes only when sign-in is required; otherwise it returns an immutable
        // empty set.
        return requiresSignIn() ? scopes : Collections.emptySet();
    }

    @KeepForSdk
    public final ClientSettings getClientSettings() {
        return clientSettings;
    }

    @KeepForSdk
    @Override
    public Feature[] getRequiredFeatures() {
        // Returns a new empty array on each call.
        return new Feature[0];
    }

    @Override
    public int getMinApkVersion() {
        return super.getMinApkVersion();
    }

    /**
     * Lets subclasses adjust the requested scopes; returns them unchanged by default.
     */
    @NonNull
    @KeepForSdk
    public Set<Scope> expandScopes(@NonNull Set<Scope> scopes) {
        return scopes;
    }

    /**
     * Rejects any scope returned by {@link #expandScopes} that was not requested.
     */
    public final Set<Scope> expandAndValidateScopes(@NonNull Set<Scope> scopes) {
        // Called from the constructors, so an override runs before any field of the subclass
        // itself is initialized.
        Set<Scope> expandedScopes = expandScopes(scopes);
        for (Scope expandedScope : expandedScopes) {
            // Example: with requested {A, B}, an expanded {A} passes and an expanded {A, C} throws
            // because C was not requested. Removing scopes is allowed; adding them is not.
            if (!scopes.contains(expandedScope)) {
                throw new IllegalStateException(
                        "Expanding scopes is not permitted, use implied scopes instead");
            }
        }
        // With the default expandScopes this is the same set object the caller passed in.
        return expandedScopes;
    }

    @KeepForSdk
    @Deprecated
    public GmsClient(Context context, Looper looper,
            int apiCallerIdentifier, ClientSettings settings, GoogleApiClient.ConnectionCallbacks callbacks,
            GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        // Casts the legacy listener types and then takes the null-checked path above.
        this(context, looper, apiCallerIdentifier,
                settings, (ConnectionCallbacks) callbacks,
                (OnConnectionFailedListener) connectionFailedListener);
    }

    @KeepForSdk
    public GmsClient(Context context, Looper looper, int gmsInterfaceIdentifier,
            ClientSettings settings) {
        // No listeners, so both wrap helpers yield null.
        this(
                context, looper, GmsClientSupervisor.getInstance(context), GoogleApiAvailability.getInstance(),
                gmsInterfaceIdentifier, settings, null, null);
    }

    @VisibleForTesting
    public GmsClient(Context context, Looper looper, GmsClientSupervisor supervisor,
            GoogleApiAvailability googleApiAvailability, int gisLibVersion, ClientSettings clientSettings,
            ConnectionCallbacks connectCallbacks, OnConnectionFailedListener connectionFailedCallback) {
        // The settings are dereferenced here, so a null clientSettings throws a
        // NullPointerException before any field is set.
        super(context, looper, supervisor, googleApiAvailability, gisLibVersion,
                wrapConnectionCallbacks(connectCallbacks), wrapConnectionFailedListener(connectionFailedCallback),
                clientSettings.zac());
        // These are set before the scopes, so an expandScopes override can already read
        // clientSettings and account.
        this.clientSettings = clientSettings;
        this.account = clientSettings.getAccount();
        this.scopes = expandAndValidateScopes(clientSettings.getAllRequestedScopes());
    }

    @VisibleForTesting
    public GmsClient(Context context, Looper looper, GmsClientSupervisor supervisor,
            GoogleApiAvailability googleApiAvailability, int gisLibVersion, ClientSettings clientSettings,
            GoogleApiClient.ConnectionCallbacks connectCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        // Casts the legacy listener types to the newer interfaces.
        this(context, looper, supervisor, googleApiAvailability, gisLibVersion,
                clientSettings, (ConnectionCallbacks) connectCallbacks, (OnConnectionFailedListener) onConnectionFailedListener);
    }

    @VisibleForTesting
    public GmsClient(Context context,  Handler handler, GmsClientSupervisor supervisor,
            GoogleApiAvailability googleApiAvailability, int gisLibVersion, ClientSettings clientSettings,
            ConnectionCallbacks connectCallback, OnConnectionFailedListener onConnectionFailedCallback) {
        super(context, handler, supervisor, googleApiAvailability, gisLibVersion,
                wrapConnectionCallbacks(connectCallback), wrapConnectionFailedListener(onConnectionFailedCallback));
        // Checked explicitly because the base call above never touches the settings.
        this.clientSettings = Preconditions.checkNotNull(clientSettings);
        this.account = clientSettings.getAccount();
        this.scopes = expandAndValidateScopes(clientSettings.getAllRequestedScopes());
    }

    @Deprecated
    @VisibleForTesting
    public GmsClient(Context context, Handler handler, GmsClientSupervisor supervisor,
            GoogleApiAvailability googleApiAvailability, int gisLibVersion, ClientSettings clientSettings,
            GoogleApiClient.ConnectionCallbacks connectCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        // Casts the legacy listener types to the newer interfaces.
        this(context, handler, supervisor, googleApiAvailability, gisLibVersion, 
        clientSettings, (ConnectionCallbacks) connectCallbacks, (OnConnectionFailedListener) onConnectionFailedListener);
    }

}
