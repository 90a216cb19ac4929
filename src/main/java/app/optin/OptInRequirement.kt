/*
 * Deprecated annotation that marks other annotations as opt-in markers, with WARNING or ERROR
 * level, defaulting to ERROR.
 */
package app.optin

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.ANNOTATION_CLASS)
@Deprecated("This annotation has been replaced by `@RequiresOptIn`", ReplaceWith("RequiresOptIn", imports = ["androidx.annotation.RequiresOptIn"]))
annotation class OptInRequirement(val level: Level = Level.ERROR) {
    enum class Level {
        WARNING, ERROR
    }
}
