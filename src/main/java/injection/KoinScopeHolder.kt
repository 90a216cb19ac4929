package injection

import org.koin.core.scope.Scope

/**
 * Lifecycle owner for a scope
 */
interface KoinScopeHolder : KoinAware {

    /**
     * Returns the scope allocated to the object
     */
    fun getScope(): Scope

    /**
     * Closes the used scope if it is still open
     */
    fun release() {
        // Calling release twice is harmless because the second call sees the scope closed.
        if (getScope().isNotClosed()) getScope().close()
    }
}
