/*
 * Extension functions that turn a null receiver into a default: zero, false, an empty string or
 * list, or a value the caller passes.
 */
package functional

// True when the text is null, empty or blank
fun CharSequence?.isNullOrBlank(): Boolean = this == null || isBlank() || this.isEmpty()

fun Double?.orDefault(defaultValue: Double = 0.0): Double = this ?: defaultValue

fun Float?.orDefault(defaultValue: Float = 0F): Float = this ?: defaultValue

fun Int?.orDefault(defaultValue: Int = 0): Int = this ?: defaultValue

fun Long?.orDefault(defaultValue: Long = 0): Long = this ?: defaultValue

fun <E> List<E>?.orEmpty(): List<E> = this ?: emptyList()

fun Boolean?.orDefault(defaultValue: Boolean = false): Boolean = this ?: defaultValue

/**
 * Returns the same list when it is non-null, otherwise a new empty mutable list that the caller
 * may change.
 */
@JvmName("toSafeMutableList")
fun <E> MutableList<E>?.toSafeMutableList(): MutableList<E> = this ?: mutableListOf()

/**
 * Generic fallback for any type without a dedicated overload.
 */
fun <T> T?.orDefault(defaultValue: T): T = this ?: defaultValue

fun String?.orDefault(default: String = ""): String = this ?: default
