package auth.signin;

import android.os.Bundle;

import com.google.android.gms.common.api.Scope;

import f.o0_2;

import java.util.List;

/**
 * Options that report a mode, an extra data bundle and additional scopes.
 */
public interface ApiOptions {

    @v8.a_2
    int FLAG_DEFAULT = 1;

    /**
     * The constants 1 and 3 must stay distinct so the two flags can be told apart.
     */
    @v8.a_2
    int FLAG_EXTRA = 3;

    @v8.a_2
    int getMode();

    /** The extra data bundle. */
    Bundle getExtras();

    @v8.a_2
    @o0_2
    List<Scope> getScopes();
}
