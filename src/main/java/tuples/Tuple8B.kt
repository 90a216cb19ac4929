/*
 * Immutable eight-value data class, giving equals, hashCode, copy and component1 to component8.
 */
package tuples

data class Tuple8B<out T1, out T2, out T3, out T4, out T5, out T6, out T7, out T8>(
        val first: T1,
        val second: T2,
        val third: T3,
        val fourth: T4,
        val fifth: T5,
        val sixth: T6,
        val seventh: T7,
        val eighth: T8
) {
    /**
     * Labels the values t1 to t8 under the name Tuples8.
     */
    override fun toString(): String =
            "Tuples8(t1=$first, t2=$second, t3=$third, t4=$fourth, t5=$fifth, t6=$sixth, t7=$seventh, t8=$eighth)"
}
