/*
 * Resolves dependencies from Koin for any KoinAware object, using its own scope when it is a
 * KoinScopeHolder and the root scope otherwise; injectLazy defers the lookup until first access.
 */
package injection

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.mp.KoinPlatformTools

@OptIn(KoinInternalApi::class)
inline fun <reified T : Any> KoinAware.inject(
    qualifier: Qualifier? = null,
    noinline parameters: (() -> ParametersHolder)? = null
): T {
    val scope = if (this is KoinScopeHolder) this.getScope()
    else getKoin().scopeRegistry.rootScope

    return scope.get<T>(qualifier = qualifier, parameters = parameters)
}

/**
 * The lookup runs once on first access and its result is cached; the thread-safety mode defaults
 * to Koin's platform default.
 */
inline fun <reified T : Any> KoinAware.injectLazy(
    qualifier: Qualifier? = null,
    mode: LazyThreadSafetyMode = KoinPlatformTools.defaultLazyMode(),
    noinline parameters: (() -> ParametersHolder)? = null
): Lazy<T> = lazy(mode, { inject(qualifier, parameters)})
