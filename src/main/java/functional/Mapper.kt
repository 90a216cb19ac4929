/*
 * Base class whose subclasses supply map; the other methods apply it lazily to one item, eagerly
 * to a list, or as an Observable emitting one list.
 */
package functional

import io.reactivex.rxjava3.core.Observable

abstract class Mapper<T : Any, R : Any> {

    fun toSingle(source: T): Observable<R> = Observable.fromCallable { map(source) }

    fun mapAllToObservable(source: List<T>): Observable<List<R>> {
        // An empty source emits one empty list, not nothing.
        return Observable.fromIterable(source).map { map(it) }.toList().toObservable()
    }

    fun mapList(source: List<T>): List<R> {
        return source.map { map(it) }
    }

    abstract fun map(source: T): R

}
