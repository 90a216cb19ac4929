/*
 * Contract for code that registers or adjusts definitions on a given Koin scope.
 */
package app.di

import org.koin.core.scope.Scope

interface ScopeConfigurer {
    fun configure(scope: Scope)
}
