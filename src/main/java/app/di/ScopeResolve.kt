package app.di

import app.parameter.ParameterValues
import app.qualifier.Qualifier

/**
 * Bridges a Java Class to the KClass-based get; T is not checked against clazz.
 */
fun <T> Scope2.resolveQualified(
    clazz: Class<*>,
    qualifier: Qualifier? = null,
    parameters: (() -> ParameterValues)? = null,
): T = get(clazz.kotlin, qualifier, parameters)

fun <T> Scope2.resolve(clazz: Class<*>): T = resolveQualified(clazz)

fun <T> Scope2.resolveWithQualifier(clazz: Class<*>, qualifier: Qualifier?): T =
    resolveQualified(clazz, qualifier)
