/*
 * Holds three values immutably; its text reads Tuples3(t1=..., t2=..., t3=...).
 */
package tuples

data class Tuple3B<out T1, out T2, out T3>(
        val first: T1,
        val second: T2,
        val third: T3
) {
    override fun toString(): String =
            "Tuples3(t1=$first, t2=$second, t3=$third)"
}
