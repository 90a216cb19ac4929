package auth.signin;

import android.os.Bundle;

import com.google.android.gms.common.api.Scope;

import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;

import java.util.List;

/**
 * Options that report a mode, an extra data bundle and additional scopes.
 */
public interface ApiOptions {

    @KeepForSdk
    int FLAG_DEFAULT = 1;

    /**
     * The constants 1 and 3 must stay distinct so the two flags can be told apart.
     */
    @KeepForSdk
    int FLAG_EXTRA = 3;

    @KeepForSdk
    int getMode();

    /** The extra data bundle. */
    Bundle getExtras();

    @KeepForSdk
    @Nullable
    List<Scope> getScopes();
}
