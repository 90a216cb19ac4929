/*
 * Base view model that turns Android lifecycle callbacks, new intents, progress requests and view
 * clicks into RxJava streams. The lifecycle methods push ActivityEvents into a behavior subject,
 * and RxLifecycle reads that subject to end the intent and visibility streams at the matching
 * lifecycle event. Progress calls become (visible, key) pairs on a second behavior subject, with
 * NONE as the key for the default indicator. Clicks go through an ItemEventRelay keyed by view id.
 * The create methods at the end hand out a new transformer on each call, the last one given this
 * model.
 */
package app.architecture;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.common.ItemEventRelay;

import com.zendelio.module.architecture.rx.ResourceReleaseTransformer;
import com.zendelio.module.architecture.rx.SchedulerTransformer;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.Observable;

import app.rx.RxSchedulers;
import app.rx.RxTransformer;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

public class LifecycleViewModel
    extends androidx.databinding.BaseObservable
	implements LifecycleProvider<ActivityEvent>,
		ProgressController
{
	/**
	 * Key for the default progress indicator; VisibilityCounter's default token uses the same -1.
	 */
	final static public int NONE = -1;
	
	public Context appContext;
	/**
	 * A behavior subject, so a subscriber added later first receives the most recent lifecycle
	 * event.
	 */
	public final BehaviorSubject<ActivityEvent> lifecycleSubject;
	/**
	 * Each item pairs the visible flag with a view id or NONE; as a behavior subject it replays
	 * the last state to new subscribers.
	 */
	public final BehaviorSubject<Pair<Boolean, Integer>> visibilitySubject;
	public final PublishSubject<Intent> intentSubject;
	public final ItemEventRelay<Integer> clickSubjects;
	
	public LifecycleViewModel(Context context) {
		lifecycleSubject = BehaviorSubject.create();
		visibilitySubject = BehaviorSubject.create();
		intentSubject = PublishSubject.create();
		clickSubjects = new ItemEventRelay<>();
		
		// Only the application context is stored, so no reference to the passed context itself is
		// held.
		appContext = context.getApplicationContext();
	}
	
	public Context getContext() {
		return appContext;
	}
	
	// LifecycleProvider methods.
	
	@NonNull
	public Observable<ActivityEvent> lifecycle() {
		// hide() keeps callers from casting back to the subject and pushing events of their own.
		return lifecycleSubject.hide();
	}
	
	@NonNull
	@Override
	public <T> LifecycleTransformer<T> bindToLifecycle() {
		// The transformer ends a stream on the event that pairs with the latest one: subscribed
		// after RESUME it completes on PAUSE, after START on STOP, after CREATE on DESTROY.
		return RxLifecycleAndroid.bindActivity(lifecycleSubject);
	}
    
	@NonNull
    @Override
	public <T> LifecycleTransformer<T> bindUntilEvent(@NonNull ActivityEvent event) {
		return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
	}
	
	// Android lifecycles.
	
	public void create(@Nullable Bundle savedInstanceState) {
		lifecycleSubject.onNext(ActivityEvent.CREATE);
	}
	
	public void start() {
		lifecycleSubject.onNext(ActivityEvent.START);
	}
	
	public void resume() {
		lifecycleSubject.onNext(ActivityEvent.RESUME);
	}
	
	public void pause() {
		lifecycleSubject.onNext(ActivityEvent.PAUSE);
	}
	
	public void stop() {
		lifecycleSubject.onNext(ActivityEvent.STOP);
	}
	
	public void destroy() {
		lifecycleSubject.onNext(ActivityEvent.DESTROY);
	}
	
	// Android events.
	
	public void onNewIntent(@NonNull Intent intent) {
		intentSubject.onNext(intent);
	}
	
	public Observable<Intent> observeIntents() {
		// A publish subject, so only intents delivered after subscribing are seen, and the stream
		// ends at the lifecycle event that pairs with the one current at subscription.
		return intentSubject.compose(bindToLifecycle());
	}
	
	// Android UI events.
	
	public Observable<Pair<Boolean, Integer>> observeVisibility() {
		return visibilitySubject.compose(bindToLifecycle());
	}
	
	public void emitVisibility(boolean visible, int key) {
		visibilitySubject.onNext(Pair.create(visible, key));
	}
	
	@Override
	public void showProgress() {
		emitVisibility(true, NONE);
	}
	
	@Override
	public void hideProgress() {
		emitVisibility(false, NONE);
	}
	
	@Override
	public void showProgressFor(int viewId) {
		emitVisibility(true, viewId);
	}
	
	@Override
	public void hideProgressFor(int viewId) {
		emitVisibility(false, viewId);
	}
	
	// event kind 1 is a click, 2 is a long click.
	public void onClick(View v) {
		// The view id is passed twice with kind 1; observeClicks reads kind 1 for that same id.
		clickSubjects.emit(1, v.getId(), v.getId());
	}
	
	public boolean onLongClick(View v) {
		clickSubjects.emit(2, v.getId(), v.getId());
		// Returning true marks the long click as consumed, so Android does not also fire a normal
		// click.
		return true;
	}
	
	public Observable<Integer> observeClicks(@IdRes int viewId) {
		return clickSubjects.observe(1, viewId);
	}
	
	public Observable<Integer> observeLongClicks(@IdRes int viewId) {
		return clickSubjects.observe(2, viewId);
	}
	
	// Transformers
	
	public <T> SchedulerTransformer<T> createRxSubject() {
		return new SchedulerTransformer<>();
	}
	
	public <T> RxTransformer<T> createValue() {
		return new RxTransformer<>(RxSchedulers.getDefault());
	}
	
	public <T> ResourceReleaseTransformer<T> createRxHelper() {
		// Passes this model, so the transformer is tied to this instance.
		return new ResourceReleaseTransformer<>(this);
	}
}
