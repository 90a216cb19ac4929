/*
 * Robolectric tests for the bordered layouts, the coach-mark overlay, the ratio image view, the
 * auto-scrolling pager with its page indicator, and a rounded text background span. Drawing is
 * checked through a RecordingCanvas, whose recorded operations carry a kind, a colour and a
 * rectangle. Sizes are checked through exact or at-most measure specs.
 */
package app.borders

import android.app.Activity
import android.app.Application
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.ShapeDrawable
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewpager.widget.PagerAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ui.coachmark.CoachMarkView
import ui.widget.R
import ui.widget.RatioImageView
import widgetstest.RecordingCanvas
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BorderWidgetsTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * Builds an EXACTLY measure spec, so the view gets that size whatever its content.
     */
    private fun exact(size: Int) = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY)

    // Legacy graphics: ShadowPaint keeps alpha apart from the colour (0 until set), and a
    // ShapeDrawable skips drawing at alpha 0.
    private fun opaque(decoration: BorderDecoration) {
        // The name must match BorderDecoration's private field "divider", or getDeclaredField
        // throws NoSuchFieldException before anything is drawn.
        val field = BorderDecoration::class.java.getDeclaredField("divider").apply { isAccessible = true }
        (field.get(decoration) as ShapeDrawable).paint.alpha = 255
    }

    @Test
    fun borderedLayoutPadsByItsBordersAndDrawsThem() {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.cc_border, "4px")
            .addAttribute(R.attr.cc_borderTop, "1px")
            .addAttribute(R.attr.cc_borderColor, "#ff0000")
            .addAttribute(android.R.attr.paddingLeft, "8px")
            .build()
        // Left padding is the XML 8 plus the 4 border, top is only the 1-pixel top border, and
        // right and bottom are 4 each: 12, 1, 4, 4.
        val layout = LinearBorderLayout(activity, attrs)
        // the per-side width overrides cc_border; the XML padding gets the border widths on top
        assertEquals(listOf(12, 1, 4, 4), listOf(layout.paddingLeft, layout.paddingTop, layout.paddingRight, layout.paddingBottom))
        // The border widths are also added to padding set later, so 0, 2, 0, 0 becomes 4, 3, 4, 4.
        layout.setPadding(0, 2, 0, 0)
        assertEquals(listOf(4, 3, 4, 4), listOf(layout.paddingLeft, layout.paddingTop, layout.paddingRight, layout.paddingBottom))
        // The layout must draw itself for its borders to appear, so willNotDraw is false.
        assertTrue(!layout.willNotDraw())

        opaque(layout.ccBorderDecoration!!)
        layout.measure(exact(100), exact(50))
        layout.layout(0, 0, 100, 50)
        val canvas = RecordingCanvas()
        layout.draw(canvas)
        val borders = canvas.ops.filter { it.color == Color.RED }.map { it.rect }
        // On a 100 x 50 layout the top border is 1 pixel high and the bottom border 4 pixels from
        // 46, then come the left and right borders, 4 wide each, in that order.
        assertEquals(listOf(Rect(0, 0, 100, 1), Rect(0, 46, 100, 50), Rect(0, 0, 4, 50), Rect(96, 0, 100, 50)), borders)

        // without attributes there is no decoration: padding passes through
        val plain = FrameBorderLayout(activity)
        plain.setPadding(1, 2, 3, 4)
        assertEquals(listOf(1, 2, 3, 4), listOf(plain.paddingLeft, plain.paddingTop, plain.paddingRight, plain.paddingBottom))
    }

    @Test
    fun aBorderWithoutAColourDrawsNothing() {
        // A width alone, with no colour, records no drawing at all.
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.cc_border, "4px").build()
        val layout = LinearBorderLayout(activity, attrs)
        layout.measure(exact(100), exact(50))
        layout.layout(0, 0, 100, 50)
        val canvas = RecordingCanvas()
        layout.draw(canvas)
        assertEquals(0, canvas.ops.size)
    }

    @Test
    fun coachMarkWithAParentSetInCodeShowsItsMasks() {
        val root = FrameLayout(activity)
        val content = FrameLayout(activity)
        val mask = View(activity)
        content.addView(mask, FrameLayout.LayoutParams(30, 20).apply { leftMargin = 10; topMargin = 5 })
        root.addView(content, FrameLayout.LayoutParams(100, 50))
        val coachMark = CoachMarkView(activity)
        root.addView(coachMark, FrameLayout.LayoutParams(100, 50))
        activity.setContentView(root)
        // Idling lets the layout pass run, so the mask has its position before the coach mark
        // reads it.
        shadowOf(Looper.getMainLooper()).idle()
        coachMark.setParentView(content)
        coachMark.addMaskView(mask)
        val canvas = RecordingCanvas()
        coachMark.draw(canvas)
        // The mask sits at margins 10 and 5 with size 30 x 20, inside content at the root's
        // origin, which gives one bitmap from 10,5 to 40,25.
        assertEquals(listOf(Rect(10, 5, 40, 25)), canvas.ops.filter { it.kind == "bitmap" }.map { it.rect })
    }

    @Test
    fun ratioImageViewDerivesOneSideFromTheRatio() {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.cc_ratioWidth, "4")
            .addAttribute(R.attr.cc_ratioHeight, "3")
            .build()
        val view = RatioImageView(activity, attrs)
        view.measure(exact(300), MeasureSpec.makeMeasureSpec(1000, MeasureSpec.AT_MOST))
        // The width of 300 is fixed, and the height comes from 4:3: 300 * 3 / 4 = 225, under the
        // 1000 limit.
        assertEquals(300 to 225, view.measuredWidth to view.measuredHeight)

        view.setAdjustWidth(true)
        view.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.AT_MOST), exact(90))
        // With adjust width on, the height of 90 is fixed and the width is 90 * 4 / 3 = 120.
        assertEquals(120 to 90, view.measuredWidth to view.measuredHeight)
    }

    /**
     * The mutable page count lets the test grow the adapter. Each page view is added to the pager
     * and gets a minimum height that depends on its position.
     */
    private class Pages(var pages: Int) : PagerAdapter() {
        override fun getCount() = pages
        override fun isViewFromObject(view: View, obj: Any) = view === obj
        override fun instantiateItem(container: ViewGroup, position: Int): Any =
            View(container.context).also { it.minimumHeight = 10 * (position + 1); container.addView(it) }
        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) = container.removeView(obj as View)
    }

    @Test
    fun pagerAdvancesOnItsIntervalAndTheIndicatorFollows() {
        val root = FrameLayout(activity)
        val pager = AutoScrollPager(activity)
        val indicator = PageIndicator(activity)
        root.addView(pager, FrameLayout.LayoutParams(200, ViewGroup.LayoutParams.WRAP_CONTENT))
        root.addView(indicator)
        activity.setContentView(root)
        val adapter = Pages(3)
        pager.adapter = adapter
        indicator.setViewPager(pager)
        // The indicator makes one child per page and selects the current one.
        assertEquals(3, indicator.childCount)
        assertTrue(indicator.getChildAt(0).isSelected)

        // a manual move before any interval is set
        pager.scrollToNext()
        // scrollToNext moves one page even though no auto-scroll interval is set.
        assertEquals(1, pager.currentItem)
        pager.setAutoScroll(1000)
        val looper = shadowOf(Looper.getMainLooper())
        // any page scroll (the layout, a smooth scroll) restarts the countdown, so each advance
        // comes a full interval after the last one, plus at most one scroll
        looper.idleFor(Duration.ofMillis(999))
        assertEquals(1, pager.currentItem)
        looper.idleFor(Duration.ofMillis(700))
        // 999 ms is short of the 1000 interval. By 1699 ms the pager has advanced to page 2, and
        // the indicator's third dot is selected.
        assertEquals(2, pager.currentItem)
        assertEquals(listOf(false, false, true), (0 until 3).map { indicator.getChildAt(it).isSelected })
        looper.idleFor(Duration.ofMillis(300))
        // At 1999 ms there is no second advance yet, because the countdown restarted with the
        // earlier scroll.
        assertEquals(2, pager.currentItem)
        looper.idleFor(Duration.ofMillis(800))
        // By 2799 ms the pager has wrapped from the last page back to page 0.
        assertEquals(0, pager.currentItem)
        assertTrue(indicator.getChildAt(0).isSelected)
        pager.scrollToPrevious()
        // Going back from page 0 wraps to the last page, 2.
        assertEquals(2, pager.currentItem)

        // the dots follow data changes; a clickable dot moves the pager
        adapter.pages = 4
        adapter.notifyDataSetChanged()
        assertEquals(4, indicator.childCount)
        indicator.setIndicatorClickable(true)
        indicator.getChildAt(3).performClick()
        assertEquals(3, pager.currentItem)
        // An interval of 0 stops auto-scroll: 5 seconds later the pager is still on page 3.
        pager.setAutoScroll(0)
        looper.idleFor(Duration.ofMillis(5000))
        assertEquals(3, pager.currentItem)
    }

    @Test
    fun roundedBackgroundSpanReservesAndPaintsItsBox() {
        val span = RoundedBackgroundSpan(Color.BLUE, Color.WHITE, 4f, 2f, 3f, 5f, 7f)
        val paint = Paint()
        val textWidth = paint.measureText("abc")
        // getSize reserves the text width plus 2, 5, 3 and 7, truncated to an Int.
        assertEquals((2f + 5f + textWidth + 3f + 7f).toInt(), span.getSize(paint, "abc", 0, 3, null))
        val canvas = RecordingCanvas()
        // With x at 10, top at 0 and bottom at 20, the expected box runs from 10 + 5 to 10 + 5 +
        // text width + 2 + 3 over the full line height, in blue, and the text is painted white.
        span.draw(canvas, "abc", 0, 3, 10f, 0, 15, 20, paint)
        val box = canvas.ops.first { it.kind == "round" }
        assertEquals(Color.BLUE, box.color)
        assertEquals(Rect(15, 0, (10 + 5 + textWidth + 2 + 3).toInt(), 20), box.rect)
        assertEquals(Color.WHITE, canvas.ops.first { it.kind == "text" }.color)
    }
}
