/*
 * RxJava Function5 that packs five values, in argument order, into a Tuple5B, usable as a combiner
 * for zip or combineLatest.
 */
package functional

import io.reactivex.rxjava3.functions.Function5
import tuples.Tuple5B

class QuintupleFactory<T1 : Any, T2 : Any, T3 : Any, T4 : Any, T5 : Any> : Function5<T1, T2, T3, T4, T5, Tuple5B<T1, T2, T3, T4, T5>> {

    override fun apply(t1: T1, t2: T2, t3: T3, t4: T4, t5: T5): Tuple5B<T1, T2, T3, T4, T5> =
        Tuple5B(t1, t2, t3, t4, t5)

}
