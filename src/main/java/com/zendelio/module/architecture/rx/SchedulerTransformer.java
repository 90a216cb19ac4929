/*
 * Applied through compose, gives all five RxJava types the same thread pair. Subscription, and
 * with it upstream work, starts on the io scheduler, and signals are handed to the Android main
 * thread. Because observeOn comes last, operators added after compose run on the main thread.
 * Operators before compose run wherever the upstream puts them.
 */
package com.zendelio.module.architecture.rx;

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
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

// subscribe 는 io scheduler 에서, observe 는 main thread 에서 수행한다.
public class SchedulerTransformer<T> implements ObservableTransformer<T,T>,
                                                SingleTransformer<T,T>,
                                                MaybeTransformer<T,T>,
                                                FlowableTransformer<T,T>,
                                                CompletableTransformer {
    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        return upstream.subscribeOn(Schedulers.io())
                       .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public CompletableSource apply(Completable upstream) {
        // A Completable has no items, so only its completion or error moves to the main thread.
        return upstream.subscribeOn(Schedulers.io())
                       .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Publisher<T> apply(Flowable<T> upstream) {
        // Flowable's observeOn buffers a bounded number of items and requests more as the main
        // thread drains them, so backpressure still reaches the source.
        return upstream.subscribeOn(Schedulers.io())
                       .observeOn(AndroidSchedulers.mainThread());

    }

    @Override
    public SingleSource<T> apply(Single<T> upstream) {
        return upstream.subscribeOn(Schedulers.io())
                       .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public MaybeSource<T> apply(Maybe<T> upstream) {
        return upstream.subscribeOn(Schedulers.io())
                       .observeOn(AndroidSchedulers.mainThread());
    }
}
