/*
 * RxJava Function4 that packs four values, in argument order, into a Tuple4B for zip or
 * combineLatest.
 */
package functional

import io.reactivex.rxjava3.functions.Function4
import tuples.Tuple4B

class QuadrupleFactory<T1 : Any, T2 : Any, T3 : Any, T4 : Any> : Function4<T1, T2, T3, T4, Tuple4B<T1, T2, T3, T4>> {

    override fun apply(t1: T1, t2: T2, t3: T3, t4: T4): Tuple4B<T1, T2, T3, T4> = Tuple4B(t1, t2, t3, t4)

}
