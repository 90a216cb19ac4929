/*
 * Routes UI events through one PublishSubject as (kind, view id, item) triples. observe narrows
 * the stream to one kind and one id and unwraps the item. Being a PublishSubject, it shows each
 * subscriber only the events emitted after it subscribed.
 */
package app.ui.common;

import app.geometry.Triple;

import io.reactivex.Observable;

import io.reactivex.subjects.PublishSubject;

@Deprecated
public class ItemEventRelay<T> {

    public static final int KIND_CLICK = 1;
    public static final int KIND_LONG_CLICK = 2;

    public final PublishSubject<Triple<Integer, Integer, T>> relay = PublishSubject.create();

    /**
     * Takes a raw Triple; the casts rely on first and second holding Integers, as emit builds
     * them.
     */
    public static boolean matchesFirstKind(final int kind, final Triple event) throws Exception {
        return ((Integer) event.first).intValue() == kind;
    }

    public static boolean matchesSecondKind(final int id, final Triple event) throws Exception {
        return ((Integer) event.second).intValue() == id;
    }

    public static Object extractItem(final Triple event) throws Exception {
        return event.third;
    }

    public void emit(final int kind, final int id, final T item) {
        relay.onNext(Triple.of(kind, id, item));
    }

    public Observable<T> observe(final int kind, final int id) {
        return relay
            .filter(event -> matchesFirstKind(kind, event))
            .filter(event -> matchesSecondKind(id, event))
            .map(event -> (T) extractItem(event));
    }

}
