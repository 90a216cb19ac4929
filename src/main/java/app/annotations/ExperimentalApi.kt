package app.annotations

/**
 * # Experimental api
 * * **실험용 api**
 * * 사용 시 **OptIn 어노테이션** 필요
 */
@RequiresOptIn(
    level = RequiresOptIn.Level.WARNING
)
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@SinceKotlin("1.4")
annotation class ExperimentalApi
