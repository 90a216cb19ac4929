/*
 * Holds six values immutably, with data-class equality, copy and destructuring.
 */
package tuples

data class Tuple6B<out T1, out T2, out T3, out T4, out T5, out T6>(
        val first: T1,
        val second: T2,
        val third: T3,
        val fourth: T4,
        val fifth: T5,
        val sixth: T6
) {
    /**
     * Prints Tuples6 with t-labels instead of the field names.
     */
    override fun toString(): String =
            "Tuples6(t1=$first, t2=$second, t3=$third, t4=$fourth, t5=$fifth, t6=$sixth)"
}
