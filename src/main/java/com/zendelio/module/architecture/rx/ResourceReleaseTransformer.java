/*
 * Applied through compose, wraps each of the five RxJava types so that every subscription calls
 * resource.showProgress(). The stream's end, by success, completion, error or disposal, calls
 * hideProgress() once through doFinally. Each private helper only calls showProgress, whatever its
 * name.
 */
package com.zendelio.module.architecture.rx;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscription;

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

import io.reactivex.disposables.Disposable;

import app.architecture.ProgressController;

public class ResourceReleaseTransformer<T> implements ObservableTransformer<T,T>,
                                                    SingleTransformer<T,T>,
                                                    MaybeTransformer<T,T>,
                                                    FlowableTransformer<T,T>,
                                                    CompletableTransformer {
    /**
     * showProgress reads this field at subscription time, while resource::hideProgress captures
     * the controller when apply runs. Reassigning the field between the two can show and hide on
     * different controllers. A null field makes apply throw NullPointerException.
     */
    public ProgressController resource;

    public ResourceReleaseTransformer(ProgressController resource) {
        this.resource = resource;
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        // doOnSubscribe runs for every subscriber, so a chain subscribed twice shows progress
        // twice and hides it twice.
        return upstream.doOnSubscribe(c -> releaseOnSubscribe(c))
                       .doFinally(resource::hideProgress);
    }

    private void releaseOnSubscribe(Disposable c) throws Exception {
        resource.showProgress();
    }

    @Override
    public CompletableSource apply(Completable upstream) {
        return upstream.doOnSubscribe(c -> releaseOnDispose(c))
                       .doFinally(resource::hideProgress);
    }

    private void releaseOnDispose(Disposable c) throws Exception {
        resource.showProgress();
    }

    @Override
    public Publisher<T> apply(Flowable<T> upstream) {
        // The Flowable hook receives a Subscription instead of a Disposable but makes the same
        // showProgress call.
        return upstream.doOnSubscribe(t -> releaseOnNext(t))
                       .doFinally(resource::hideProgress);
    }

    private void releaseOnNext(Subscription t) throws Exception {
        resource.showProgress();
    }

    @Override
    public SingleSource<T> apply(Single<T> upstream) {
        return upstream.doOnSubscribe(d -> releaseOnError(d))
                       .doFinally(resource::hideProgress);
    }

    private void releaseOnError(Disposable d) throws Exception {
        resource.showProgress();
    }

    @Override
    public MaybeSource<T> apply(Maybe<T> upstream) {
        return upstream.doOnSubscribe(d -> releaseOnComplete(d))
                       .doFinally(resource::hideProgress);
    }

    private void releaseOnComplete(Disposable d) throws Exception {
        resource.showProgress();
    }
}
