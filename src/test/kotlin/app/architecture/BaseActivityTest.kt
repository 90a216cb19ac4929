/*
 * Robolectric tests for the activity and fragment base classes, each driven through a minimal
 * subclass pair declared here. The activity test runs a full lifecycle while watching the view
 * model's event and intent streams, and checks that progress requests are counted per request
 * code. The fragment test shows a fragment's progress calls landing on its host activity's spinner
 * until the fragment is removed.
 */
package app.architecture

import android.content.Context
import android.content.Intent
import android.view.View
import com.trello.rxlifecycle2.android.ActivityEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

class SampleViewModel(context: Context) : LifecycleViewModel(context)

class SampleActivity : BaseActivity<SampleViewModel>()

class SampleFragmentViewModel(context: Context) : FragmentViewModel(context)

class SampleFragment : BaseFragment<SampleFragmentViewModel>()

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BaseActivityTest {

    @Test
    fun activityGetsViewModelForwardsLifecycleAndShowsSpinnerByRequestCode() {
        val controller = Robolectric.buildActivity(SampleActivity::class.java, Intent("first")).setup()
        val activity = controller.get()
        val viewModel = activity.viewModel
        assertSame(activity.applicationContext, viewModel.context)
        // The subscription starts only after setup, yet the assertion below expects RESUME as the
        // first event, so the lifecycle stream gives a late subscriber its latest event.
        val events = viewModel.lifecycle().test()
        // The launching "first" intent is never emitted here; only intents delivered after
        // subscribing reach this stream.
        val intents = viewModel.observeIntents().test()
        assertNotNull(activity.loadingView.view.parent)
        assertFalse(activity.isLoading)

        viewModel.showProgressFor(5)
        viewModel.showProgress()
        // The plain showProgress call above is still open, so hiding code 5 leaves the spinner
        // showing.
        viewModel.hideProgressFor(5)
        assertTrue(activity.isLoading)
        viewModel.hideProgress()
        assertEquals(View.GONE, activity.getLoadingView().visibility)

        controller.newIntent(Intent("second"))
        controller.pause().stop().destroy()
        assertEquals("second", intents.values().single().action)
        events.assertValues(ActivityEvent.RESUME, ActivityEvent.PAUSE, ActivityEvent.STOP, ActivityEvent.DESTROY)
    }

    @Test
    fun fragmentRoutesProgressToHostUntilItIsDestroyed() {
        val activity = Robolectric.buildActivity(SampleActivity::class.java).setup().get()
        val fragment = FragmentArgsBuilder.of(SampleFragment()).putInt("id", 7).build()
        activity.supportFragmentManager.beginTransaction().add(fragment, "sample").commitNow()
        val viewModel = fragment.viewModel
        assertEquals(7, fragment.requireArguments().getInt("id"))

        viewModel.showProgress()
        // A fragment's plain showProgress is registered on the host under request code 100000.
        assertEquals(100000, fragment.requestCode)
        assertTrue(activity.isLoading)
        viewModel.hideProgress()
        assertFalse(activity.isLoading)

        viewModel.showProgressFor(42)
        viewModel.showProgress()
        viewModel.hideProgressFor(42)
        // Code 42 is closed, but the plain request opened just before it keeps the host loading.
        assertTrue(activity.isLoading)
        // the fragment's own code is released when it goes away while loading
        activity.supportFragmentManager.beginTransaction().remove(fragment).commitNow()
        assertFalse(activity.isLoading)
    }
}
