package app.architecture;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import annotation.IdRes;
import annotation.NonNull;
import annotation.Nullable;

import app.ui.common.ItemEventRelay;

import com.zendelio.module.architecture.rx.ResourceReleaseTransformer;
import com.zendelio.module.architecture.rx.SchedulerTransformer;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import rx.EventStream;

import schedulers.RxSchedulers;
import schedulers.RxTransformer;

import subjects.EventSubject;
import subjects.StateSubject;

public class LifecycleViewModel
    extends androidx.databinding.a_2
	implements LifecycleProvider<ActivityEvent>,
		ProgressController
{
	final static public int NONE = -1;
	
	public Context appContext;
	public final StateSubject<ActivityEvent> lifecycleSubject;
	public final StateSubject<Pair<Boolean, Integer>> visibilitySubject;
	public final EventSubject<Intent> intentSubject;
	public final ItemEventRelay<Integer> clickSubjects;
	
	public LifecycleViewModel(Context context) {
		lifecycleSubject = StateSubject.create();
		visibilitySubject = StateSubject.create();
		intentSubject = EventSubject.create();
		clickSubjects = new ItemEventRelay<>();
		
		appContext = context.getApplicationContext();
	}
	
	public Context getContext() {
		return appContext;
	}
	
	// LifecycleProvider methods.
	
	@NonNull
	public EventStream<ActivityEvent> lifecycle() {
		return lifecycleSubject.hide();
	}
	
	@NonNull
	public <T> LifecycleTransformer<T> bindToActivity() {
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
	
	public EventStream<Intent> observeIntents() {
		return intentSubject.compose(bindToActivity());
	}
	
	// Android UI events.
	
	public EventStream<Pair<Boolean, Integer>> observeVisibility() {
		return visibilitySubject.compose(bindToActivity());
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
		clickSubjects.emit(1, v.getId(), v.getId());
	}
	
	public boolean onLongClick(View v) {
		clickSubjects.emit(2, v.getId(), v.getId());
		return true;
	}
	
	public EventStream<Integer> observeClicks(@IdRes int viewId) {
		return clickSubjects.observe(1, viewId);
	}
	
	public EventStream<Integer> observeLongClicks(@IdRes int viewId) {
		return clickSubjects.observe(2, viewId);
	}
	
	// Transformers
	
	public <T> SchedulerTransformer<T> createRxSubject() {
		return new SchedulerTransformer<>();
	}
	
	public <T> RxTransformer<T> createValue() {
		return new RxTransformer<>(RxSchedulers.defaultScheduler());
	}
	
	public <T> ResourceReleaseTransformer<T> createRxHelper() {
		return new ResourceReleaseTransformer<>(this);
	}
}
