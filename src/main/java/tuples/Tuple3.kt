/*
 * Holds three values immutably, with data-class equality, copy and destructuring.
 */
package tuples

data class Tuple3<out T1, out T2, out T3>(
        val first: T1,
        val second: T2,
        val third: T3
)
