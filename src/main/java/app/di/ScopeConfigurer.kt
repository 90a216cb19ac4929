package app.di

/**
 * Receives a scope to configure; implementations decide what goes into it.
 */
interface ScopeConfigurer {
    fun configure(scope: Scope2)
}
