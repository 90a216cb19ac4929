/*
 * Orders Scope objects by the case-sensitive String order of their scope URIs; a non-Scope
 * argument makes the casts throw ClassCastException.
 */
package auth.signin;

import com.google.android.gms.common.api.Scope;

import java.util.Comparator;

/**
 * Orders scopes by their scope uri.
 */
public final class ScopeComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        Scope scope1 = (Scope) first;
        Scope scope2 = (Scope) second;
        return scope1.getScopeUri().compareTo(scope2.getScopeUri());
    }
}
