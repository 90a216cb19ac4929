/*
 * Immutable pair of two values, covariant in both types.
 */
package tuples

data class Tuple2<out T1, out T2>(
        val first: T1,
        val second: T2
)
