/*
 * RxJava Function7 that packs seven values into a Tuple7B, keeping argument order, so a zip or
 * combineLatest over seven sources can emit one typed tuple.
 */
package functional

import io.reactivex.rxjava3.functions.Function7
import tuples.Tuple7B

class SeptupleFactory<T1 : Any, T2 : Any, T3 : Any, T4 : Any, T5 : Any, T6 : Any, T7 : Any> :
    Function7<T1, T2, T3, T4, T5, T6, T7, Tuple7B<T1, T2, T3, T4, T5, T6, T7>> {

    override fun apply(
        t1: T1,
        t2: T2,
        t3: T3,
        t4: T4,
        t5: T5,
        t6: T6,
        t7: T7
    ): Tuple7B<T1, T2, T3, T4, T5, T6, T7> =
        Tuple7B(t1, t2, t3, t4, t5, t6, t7)
}
