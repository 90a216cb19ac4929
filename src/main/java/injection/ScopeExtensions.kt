package injection

import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope
import org.koin.ext.getFullName

/**
 * Create the scope used by the object
 * @param source source element handed to the created scope
 *
 * @see lazyFindOrCreate
 * @see lazyCreate
 */
fun <T : KoinScopeHolder> T.resolve(source: Any? = null): Scope =
    getKoin().createScope(scopeName(), qualifierOf(), source)

/**
 * Example: an instance of a.B with hash 42 gives "a.B@42".
 */
fun <T : Any> T.scopeName(): String = this::class.getFullName() + "@" + this.hashCode()

/**
 * Objects of the same class share this qualifier, so they share one scope definition.
 */
fun <T : Any> T.qualifierOf(): TypeQualifier = TypeQualifier(this::class)

/**
 *  Try to fin the scope for the life cycle owner object
 */
fun <T : KoinScopeHolder> T.findScope(): Scope? = getKoin().getScopeOrNull(scopeName())

/**
 * Reuses a scope already registered under this object's name before creating one.
 */
fun <T : KoinScopeHolder> T.lazyFindOrCreate(): Lazy<Scope> = lazy {
    findScope() ?: resolve()
}

/**
 * Always creates a new scope on first access, with no lookup of an existing one.
 */
fun <T : KoinScopeHolder> T.lazyCreate(): Lazy<Scope> = lazy {
    resolve()
}
