/*
 * Holds four values immutably, printed as Tuples4 with t1 to t4 labels.
 */
package tuples

data class Tuple4B<out T1, out T2, out T3, out T4>(
        val first: T1,
        val second: T2,
        val third: T3,
        val fourth: T4
) {
    override fun toString(): String =
            "Tuples4(t1=$first, t2=$second, t3=$third, t4=$fourth)"
}
