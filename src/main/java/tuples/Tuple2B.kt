/*
 * Holds two values in a data class whose text reads Tuples2(t1=..., t2=...).
 */
package tuples

data class Tuple2B<out T1, out T2>(
        val first: T1,
        val second: T2
) {
    override fun toString(): String =
            "Tuples2(t1=$first, t2=$second)"
}
