/*
 * Deprecated annotation that names one or more marker annotation classes whose opt-in requirement
 * the annotated element accepts.
 */
package app.optin

import kotlin.reflect.KClass

/**
 * BINARY retention keeps the annotation in compiled class files but hides it from reflection.
 */
@Retention(AnnotationRetention.BINARY)
@Target(
    AnnotationTarget.CLASS,
    AnnotationTarget.PROPERTY,
    AnnotationTarget.LOCAL_VARIABLE,
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.CONSTRUCTOR,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.PROPERTY_GETTER,
    AnnotationTarget.PROPERTY_SETTER,
    AnnotationTarget.FILE,
    AnnotationTarget.TYPEALIAS
)
@Deprecated(
    "This annotation has been replaced by `@OptIn`",
    ReplaceWith("OptIn", imports = ["androidx.annotation.OptIn"])
)
annotation class UseOptIn(vararg val markerClass: KClass<out Annotation>)
