/*
 * Exercises the project's Rx helpers under Robolectric: a value-holding subject that is also a
 * data-binding Observable, an error-replaying subject, an adapter click emitter, a transformer
 * that pairs progress show and hide, and the owner-bound subscribe extensions. Each test builds
 * its own subject, adapter or owner. The only state shared across tests is the global
 * RxJavaPlugins error handler, which the last test sets and then resets inside a try/finally.
 */
package com.zendelio.module.architecture.rx

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import adapter.BindingViewHolder
import adapter.ListAdapter
import androidx.databinding.Observable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bridge.AppEventReceiver
import app.bridge.DisposableContainer
import app.bridge.collectObservable
import app.bridge.subscribeObservable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable as RxObservable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RxHelpersTest {
    /**
     * The application Robolectric creates for the test; it is the context for the RecyclerView and
     * its layout manager.
     */
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun bindableSubjectReplaysItsValueAndNotifiesBindings() {
        val subject = BindableSubject.createWithValue("a")
        val first = subject.test()
        var notified = 0
        subject.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) { notified++ }
        })
        // One setValue gives one property-change callback, so notified ends at 1. The first
        // observer sees the initial "a" and then "b", while the observer subscribed afterwards
        // gets only the current "b".
        subject.setValue("b")
        val late = subject.test()
        first.assertValues("a", "b")
        late.assertValues("b")
        assertEquals(1, notified)
        assertEquals("b", subject.getValue())

        // After disposal the late observer stays at one value, even though "c" is emitted to the
        // first observer.
        late.dispose()
        subject.onNext("c")
        late.assertValueCount(1)
        // Once completed, the subject drops "d". A new subscriber gets no replayed value, only the
        // completion, and no observers are left attached.
        subject.onComplete()
        subject.onNext("d")
        first.assertValues("a", "b", "c").assertComplete()
        subject.test().assertNoValues().assertComplete()
        assertFalse(subject.hasObservers())
        // A null initial value is rejected with a NullPointerException rather than stored.
        assertThrows(NullPointerException::class.java) { BindableSubject.createWithValue<String>(null) }
    }

    @Test
    fun valueSubjectPassesErrorsToLateObservers() {
        val subject = ValueSubject<Int>()
        // Before any event a new subscriber gets nothing; after onError a late subscriber receives
        // that same error, which is also kept in throwable.
        subject.test().assertNoValues()
        val error = IllegalStateException("x")
        subject.onError(error)
        subject.test().assertError(error)
        assertEquals(error, subject.throwable)
    }

    /**
     * Row holder whose item view is a FrameLayout with id 7 wrapping one child View with id 8;
     * clicksOf(8) filters on that child id.
     */
    class Holder(parent: ViewGroup) : BindingViewHolder<androidx.databinding.ViewDataBinding>(
        FrameLayout(parent.context).apply { id = 7; addView(View(parent.context).apply { id = 8 }) })

    /**
     * Adapter over a fixed list of names whose emitter is wired to each new holder twice: once for
     * the whole row and once for its inner child view.
     */
    class Names(names: List<String>) : ListAdapter<Holder, String>() {
        val clicks = ItemClickEmitter.of(this)
        init { items = ArrayList(names) }
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(parent).also {
            clicks.bindClick(it)
            clicks.bindClickView(it, (it.itemView as ViewGroup).getChildAt(0))
        }
        override fun onBindViewHolder(holder: Holder, position: Int) {}
    }

    @Test
    fun itemClickEmitterEmitsTheClickedItem() {
        val adapter = Names(listOf("a", "b", "c"))
        val recycler = RecyclerView(context)
        recycler.layoutManager = LinearLayoutManager(context)
        recycler.adapter = adapter
        // Measuring and laying out at 100x300 makes the layout manager attach rows, so
        // getChildAt(1) and getChildAt(2) are the rows for "b" and "c".
        recycler.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 100, 300)
        val rows = adapter.clicks.clicks().test()
        val inner = adapter.clicks.clicksOf(8).test()
        // A row click reaches only the row stream as "b", and the click on row 2's inner view
        // reaches only the id-8 stream as "c".
        recycler.getChildAt(1).performClick()
        (recycler.getChildAt(2) as ViewGroup).getChildAt(0).performClick()
        rows.assertValues("b")
        inner.assertValues("c")
        val view = View(context)
        // Binding a click view on a holder that no adapter created throws IllegalStateException.
        assertThrows(IllegalStateException::class.java) { adapter.clicks.bindClickView(Holder(recycler), view) }
    }

    @Test
    fun resourceReleaseTransformerPairsShowAndHide() {
        val calls = mutableListOf<String>()
        val progress = object : app.architecture.ProgressController {
            override fun showProgress() { calls += "show" }
            override fun hideProgress() { calls += "hide" }
            override fun showProgressFor(requestCode: Int) {}
            override fun hideProgressFor(requestCocde: Int) {}
        }
        // A completing Observable calls show on subscribe and hide on termination, in that order.
        RxObservable.just(1).compose(ResourceReleaseTransformer<Int>(progress)).test().assertValues(1)
        assertEquals(listOf("show", "hide"), calls)
        // A Single that never emits shows progress at subscribe, so there are three calls;
        // disposing it adds the matching hide.
        val pending = io.reactivex.Single.never<Int>().compose(ResourceReleaseTransformer<Int>(progress)).test()
        assertEquals(3, calls.size)
        pending.dispose()
        assertEquals(listOf("show", "hide", "show", "hide"), calls)
    }

    @Test
    fun ownerStreamsSurviveAnErrorAndEndWithTheOwner() {
        val owner = object : AppEventReceiver {
            override val disposables = DisposableContainer()
            override fun setLoading(loading: Boolean) {}
            override fun postError(throwable: Throwable) {}
        }
        val unhandled = mutableListOf<Throwable>()
        // Errors reaching RxJava's global handler are captured so the test can assert none
        // escaped. The reset in finally restores default handling for later tests.
        RxJavaPlugins.setErrorHandler { unhandled += it }
        try {
            // collectObservable on an erroring source must not forward the error to the global
            // handler.
            RxObservable.error<Int>(IllegalStateException("down")).collectObservable(owner) {}
        } finally {
            RxJavaPlugins.reset()
        }
        assertEquals(emptyList<Throwable>(), unhandled)
        val source = PublishSubject.create<Int>()
        source.subscribeObservable(owner) {}
        // onShown on the owner's container disposes the subscription, so the subject is left with
        // no observers.
        owner.disposables.onShown()
        assertFalse(source.hasObservers())
    }
}
