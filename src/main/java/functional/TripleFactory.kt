/*
 * RxJava Function3 that packs three values, in argument order, into a Tuple3B for zip or
 * combineLatest.
 */
package functional

import io.reactivex.rxjava3.functions.Function3
import tuples.Tuple3B

class TripleFactory<T1 : Any, T2 : Any, T3 : Any> : Function3<T1, T2, T3, Tuple3B<T1, T2, T3>> {

    override fun apply(t1: T1, t2: T2, t3: T3): Tuple3B<T1, T2, T3> = Tuple3B(t1, t2, t3)

}
