/*
 * Extension helpers that resolve instances from a Koin scope using a Java Class, converting it to
 * a Kotlin class before lookup. The two shorter helpers delegate to resolveQualified.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * The result is cast to the caller's T, so T must match the type the scope provides for clazz.
 */
fun <T> Scope.resolveQualified(
    clazz: Class<*>,
    qualifier: Qualifier? = null,
    parameters: (() -> ParametersHolder)? = null,
): T = get(clazz.kotlin, qualifier, parameters)

fun <T> Scope.resolve(clazz: Class<*>): T = resolveQualified(clazz)

fun <T> Scope.resolveWithQualifier(clazz: Class<*>, qualifier: Qualifier?): T =
    resolveQualified(clazz, qualifier)
