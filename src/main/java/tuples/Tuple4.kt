/*
 * Holds four values immutably, with data-class equality, copy and destructuring.
 */
package tuples

data class Tuple4<out T1, out T2, out T3, out T4>(
        val first: T1,
        val second: T2,
        val third: T3,
        val fourth: T4
)
