/*
 * RxJava Function6 that packs six values into a Tuple6B, keeping argument order, usable as the
 * combiner for zip or combineLatest over six sources.
 */
package functional

import io.reactivex.rxjava3.functions.Function6
import tuples.Tuple6B

class SextupleFactory<T1 : Any, T2 : Any, T3 : Any, T4 : Any, T5 : Any, T6 : Any> :
    Function6<T1, T2, T3, T4, T5, T6, Tuple6B<T1, T2, T3, T4, T5, T6>> {

    override fun apply(t1: T1, t2: T2, t3: T3, t4: T4, t5: T5, t6: T6): Tuple6B<T1, T2, T3, T4, T5, T6> =
        Tuple6B(t1, t2, t3, t4, t5, t6)

}
