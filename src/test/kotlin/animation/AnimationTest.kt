/*
 * Checks the show/hide toggle and the view animations on real views under Robolectric, advancing
 * the main looper's clock to run animations to their end. The toggle tests cover visibility, the
 * linked check box, listener order and a show that interrupts an animated hide; the animation
 * tests cover steps sized relative to the view and a start that waits for the view to be laid out.
 */
package animation

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnimationTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * idleFor advances the main looper's clock, running animation frames without real waiting.
     */
    private val looper = shadowOf(Looper.getMainLooper())

    /**
     * Attaches a view of the given size and idles, so it has a width and height for relative
     * steps.
     */
    private fun laidOutView(width: Int, height: Int): View {
        val root = FrameLayout(activity)
        val view = View(activity)
        root.addView(view, FrameLayout.LayoutParams(width, height))
        activity.setContentView(root)
        looper.idle()
        return view
    }

    @Test
    fun viewToggleShowsAndHides() {
        val view = View(activity).apply { visibility = View.GONE }
        val checkBox = CheckBox(activity)
        val trigger = View(activity)
        val events = mutableListOf<String>()
        val toggle = ViewToggle.Builder(view)
            .setCheckBox(checkBox)
            .setToggleTrigger(trigger)
            .setListener(object : ViewToggle.NoOpListener() {
                override fun onToggle(toveVisible: Boolean) { events += "toggle $toveVisible" }
            })
            .build()

        // A click on the trigger flips the hidden view to shown and checks the box.
        trigger.performClick()
        assertEquals(View.VISIBLE, view.visibility)
        assertTrue(checkBox.isChecked)
        toggle.hide()
        assertEquals(View.GONE, view.visibility)
        assertFalse(checkBox.isChecked)
        assertEquals(listOf("toggle true", "toggle false"), events)
        toggle.hide() // already hidden: nothing happens
        assertEquals(2, events.size)
    }

    @Test
    fun animatedHideKeepsTheViewUntilTheAnimationEnds() {
        val view = laidOutView(100, 40)
        val events = mutableListOf<String>()
        val toggle = ViewToggle.Builder(view)
            .setHideAnimation(ViewAnimation.createWithDuration(200).fadeOut().build())
            .invisibleWhenHidden()
            .setListener(object : ViewToggle.NoOpListener() {
                override fun onToggle(toveVisible: Boolean) { events += "toggle $toveVisible" }
                override fun onAnimationEnd(showAnimation: Boolean) { events += "end $showAnimation" }
            })
            .build()
        // Hiding with an animation: the view stays VISIBLE while isVisible already reports false.
        toggle.toggle()
        assertEquals(View.VISIBLE, view.visibility)
        assertFalse(toggle.isVisible)
        // 300 ms covers the 200 ms fade.
        looper.idleFor(Duration.ofMillis(300))
        // invisibleWhenHidden makes the end state INVISIBLE instead of GONE, the state the first
        // test ends in.
        assertEquals(View.INVISIBLE, view.visibility)
        assertEquals(0f, view.alpha)
        // The animation-end callback comes before onToggle(false), so the hide is reported once
        // the fade has finished.
        assertEquals(listOf("end false", "toggle false"), events)
    }

    @Test
    fun showDuringAnAnimatedHideKeepsTheViewShown() {
        val view = laidOutView(100, 40)
        val checkBox = CheckBox(activity)
        val events = mutableListOf<String>()
        val toggle = ViewToggle.Builder(view)
            .setHideAnimation(ViewAnimation.createWithDuration(200).fadeOut().build())
            .setCheckBox(checkBox)
            .setListener(object : ViewToggle.NoOpListener() {
                override fun onToggle(toveVisible: Boolean) { events += "toggle $toveVisible" }
            })
            .build()
        toggle.hide()
        // Show arrives while the 200 ms hide fade is still running.
        toggle.show()
        looper.idleFor(Duration.ofMillis(300))
        assertEquals(View.VISIBLE, view.visibility)
        assertTrue(toggle.isVisible && checkBox.isChecked)
        // Alpha is back at 1, so the fade did not leave the view half faded.
        assertEquals(1f, view.alpha)
        // The interrupted hide never reports, and the show, which has no animation, reports once.
        assertEquals(listOf("toggle true"), events)
    }

    @Test
    fun relativeStepsUseTheViewSizeOnEveryPlay() {
        val view = laidOutView(200, 50)
        // -1 and 1 are fractions of the view's size: −1 × 200 width = −200 in x, 1 × 50 height =
        // 50 in y; next() runs the y step after the x step.
        val animation = ViewAnimation.createWithDuration(100).translateX(0f, -1f).next().translateY(0f, 1f).build()
        val set = AnimationSet.createTogether().add(view, animation)
        set.play()
        // Two 100 ms steps end within 300 ms.
        looper.idleFor(Duration.ofMillis(300))
        assertEquals(-200f, view.translationX)
        assertEquals(50f, view.translationY)

        // With x reset to 0, reaching −200 again shows the play sets the value from the size, not
        // from the prior run.
        view.translationX = 0f
        set.play()
        looper.idleFor(Duration.ofMillis(300))
        assertEquals(-200f, view.translationX)
    }

    @Test
    fun startWaitsForLayout() {
        val view = View(activity)
        // slideVertical slides out: from rest to one width to the left
        ViewAnimation.createWithDuration(100).slideVertical(ViewAnimation.DIRECTION_LEFT).start(view)
        // Not attached, the view has no width, and after 300 ms nothing has moved.
        looper.idleFor(Duration.ofMillis(300))
        assertEquals(0f, view.translationX)
        val root = FrameLayout(activity)
        root.addView(view, FrameLayout.LayoutParams(80, 20))
        activity.setContentView(root)
        // Once attached at 80 px wide and laid out, the slide runs: one width to the left is −80.
        looper.idleFor(Duration.ofMillis(500))
        assertEquals(-80f, view.translationX)
    }
}
