/*
 * Builds tuples one value at a time through two parallel chains of extension functions, one over
 * the TupleN types and one over the TupleNB types. Each chain starts by pairing a receiver with a
 * second value. Each extend step returns a new tuple one larger, holding the receiver's values in
 * order with the new value last.
 */
package tuples

/**
 * Works on any receiver, null included, since A has no bound; for example
 * 1.pairOf("a").extendToTuple3(true) yields Tuple3(1, "a", true).
 */
fun <A, B> A.pairOf(t2: B) = Tuple2(this, t2)

fun <T1, T2, T3> Tuple2<T1, T2>.extendToTuple3(t3: T3) = Tuple3(first, second, t3)

fun <T1, T2, T3, T4> Tuple3<T1, T2, T3>.extendToTuple4(t4: T4) = Tuple4(first, second, third, t4)

fun <T1, T2, T3, T4, T5> Tuple4<T1, T2, T3, T4>.extendToTuple5(t5: T5) = Tuple5(first, second, third, fourth, t5)

fun <T1, T2, T3, T4, T5, T6> Tuple5<T1, T2, T3, T4, T5>.extendToTuple6(t6: T6)
= Tuple6(first, second, third, fourth, fifth, t6)

fun <T1, T2, T3, T4, T5, T6, T7> Tuple6<T1, T2, T3, T4, T5, T6>.extendToTuple7(t7: T7)
= Tuple7(first, second, third, fourth, fifth, sixth, t7)

fun <T1, T2, T3, T4, T5, T6, T7, T8> Tuple7<T1, T2, T3, T4, T5, T6, T7>.extendToTuple8(t8: T8)
= Tuple8(first, second, third, fourth, fifth, sixth, seventh, t8)

fun <T1, T2, T3, T4, T5, T6, T7, T8, T9> Tuple8<T1, T2, T3, T4, T5, T6, T7, T8>.extendToTuple9(t9: T9)
= Tuple9(first, second, third, fourth, fifth, sixth, seventh, eighth, t9)

/**
 * Same start for the B chain, which runs up to Tuple9B.
 */
fun <A, B> A.pairOfB(t2: B) = Tuple2B(this, t2)

fun <T1, T2, T3> Tuple2B<T1, T2>.extendToTuple3B(t3: T3) = Tuple3B(first, second, t3)

fun <T1, T2, T3, T4> Tuple3B<T1, T2, T3>.extendToTuple4B(t4: T4) = Tuple4B(first, second, third, t4)

fun <T1, T2, T3, T4, T5> Tuple4B<T1, T2, T3, T4>.extendToTuple5B(t5: T5) = Tuple5B(first, second, third, fourth, t5)

fun <T1, T2, T3, T4, T5, T6> Tuple5B<T1, T2, T3, T4, T5>.extendToTuple6B(t6: T6)
        = Tuple6B(first, second, third, fourth, fifth, t6)

fun <T1, T2, T3, T4, T5, T6, T7> Tuple6B<T1, T2, T3, T4, T5, T6>.extendToTuple7B(t7: T7)
        = Tuple7B(first, second, third, fourth, fifth, sixth, t7)

fun <T1, T2, T3, T4, T5, T6, T7, T8> Tuple7B<T1, T2, T3, T4, T5, T6, T7>.extendToTuple8B(t8: T8)
        = Tuple8B(first, second, third, fourth, fifth, sixth, seventh, t8)

/**
 * Appends t9 as the ninth value, so Tuple9B's toString shows it under the t9 label.
 */
fun <T1, T2, T3, T4, T5, T6, T7, T8, T9> Tuple8B<T1, T2, T3, T4, T5, T6, T7, T8>.extendToTuple9B(t9: T9)
        = Tuple9B(first, second, third, fourth, fifth, sixth, seventh, eighth, t9)
