/*
 * Opt-in marker for annotation classes only; any use without opt-in fails compilation.
 */
package app.bits

@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.ANNOTATION_CLASS)
@RequiresOptIn(level = RequiresOptIn.Level.ERROR)
@SinceKotlin("1.3")
annotation class ExperimentalBitwise
