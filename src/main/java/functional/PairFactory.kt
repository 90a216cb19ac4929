/*
 * RxJava BiFunction that packs two values into a Tuple2B, usable as a zip combiner.
 */
package functional

import io.reactivex.rxjava3.functions.BiFunction
import tuples.Tuple2B

class PairFactory<T1 : Any, T2 : Any> : BiFunction<T1, T2, Tuple2B<T1, T2>> {

    override fun apply(t1: T1, t2: T2): Tuple2B<T1, T2> = Tuple2B(t1, t2)
}
