/*
 * Applied with compose(), it makes any Rx stream type start its work on one scheduler and deliver
 * its signals on the Android main thread. Each apply overload takes the same two steps, so one
 * instance serves observable, flowable, single, maybe and completable chains alike.
 */
package app.rx;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableTransformer;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.MaybeTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.reactivestreams.Publisher;

/**
 * Use with compose(): the stream subscribes on the given scheduler and is observed on the main
 * thread (SchedulerTransformer with a chosen scheduler instead of io).
 */
public class RxTransformer<T> implements ObservableTransformer<T, T>,
                                         SingleTransformer<T, T>,
                                         MaybeTransformer<T, T>,
                                         FlowableTransformer<T, T>,
                                         CompletableTransformer {
    public final Scheduler scheduler;

    public RxTransformer(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        // subscribeOn moves the subscription, and so the upstream work, onto the scheduler.
        // observeOn then hands each item, error and completion to the main thread, so operators
        // chained after compose run there.
        return upstream.subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public CompletableSource apply(Completable upstream) {
        return upstream.subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Publisher<T> apply(Flowable<T> upstream) {
        // Backpressure applies only on this path: observeOn requests items from upstream in
        // batches of its default buffer size.
        return upstream.subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public SingleSource<T> apply(Single<T> upstream) {
        return upstream.subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public MaybeSource<T> apply(Maybe<T> upstream) {
        return upstream.subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread());
    }
}
