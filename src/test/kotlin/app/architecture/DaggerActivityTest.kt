/*
 * Checks that a DaggerActivity with an injected view model field exposes that same object as its
 * viewModel, and that progress calls on it reach the activity's spinner.
 */
package app.architecture

import android.app.Application
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

class SampleDaggerActivity : DaggerActivity() {
    @field:Inject
    lateinit var sampleViewModel: SampleViewModel
}

/** Stands for the app's Dagger component: injects the activity's view model field. */
class InjectingApp : Application(), HasAndroidInjector {
    override fun androidInjector() = AndroidInjector<Any> { target ->
        (target as SampleDaggerActivity).sampleViewModel = SampleViewModel(target)
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = InjectingApp::class)
class DaggerActivityTest {

    @Test
    fun injectedViewModelDrivesTheSpinner() {
        val activity = Robolectric.buildActivity(SampleDaggerActivity::class.java).setup().get()
        // The base class picks up the instance injected into the subclass field during setup
        // rather than building its own.
        assertSame(activity.sampleViewModel, activity.viewModel)

        // A single request code is enough to turn the spinner on.
        activity.sampleViewModel.showProgressFor(3)
        assertTrue(activity.isLoading)
    }
}
