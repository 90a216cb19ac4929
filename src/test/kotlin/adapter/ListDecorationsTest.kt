/*
 * Drives the list adapter and decorations inside a real RecyclerView under Robolectric: filtering
 * in the adapter, divider offsets and drawing for linear and grid layouts, sticky section headers
 * with their hit-testing and touch listeners, and an image shown only for an empty list. Each test
 * builds a 90 px wide list in a started activity, lets the main looper lay it out, then reads
 * offsets by calling getItemOffsets per child or records drawing on a canvas. Rows are 10 px and
 * headers 20 px, so every expected coordinate follows from those sizes.
 */
package adapter

import android.app.Activity
import android.app.Application
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.Bitmap
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.stickyheader.HeaderClickListener
import app.stickyheader.ItemPressTouchListener
import app.stickyheader.SectionHeaderAdapter
import app.stickyheader.StickyHeaderDecoration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import widgetstest.RecordingCanvas

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ListDecorationsTest {
    /**
     * A started activity supplies the window each list is attached to; each setContentView
     * replaces the previous list.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    /** Rows 10 px tall; header ids group the rows by three. */
    open class Rows(count: Int) : FilterAdapter<Holder, Int>(), SectionHeaderAdapter<Holder> {
        // Items are 1 to count, so Rows(0) starts empty.
        init { items = ArrayList((1..count).toList()) }
        // The fixed 10 px height makes positions predictable: without decorations row n spans n*10
        // to n*10+10.
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(View(parent.context).apply { layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 10) })
        override fun onBindViewHolder(holder: Holder, position: Int) {}
        // A bare View has no content, so its 20 px minimum height becomes the header height.
        override fun createHeaderViewHolder(parent: ViewGroup) = Holder(View(parent.context).apply { minimumHeight = 20 })
        override fun bindHeaderViewHolder(viewHolder: Holder, position: Int) {}
        // Positions 0–2 share id 0, 3–5 id 1 and 6–8 id 2, so sections start at 0, 3 and 6.
        override fun getHeaderId(position: Int) = (position / 3).toLong()
    }

    private fun list(adapter: RecyclerView.Adapter<*>, manager: RecyclerView.LayoutManager, height: Int = 400): RecyclerView {
        val recycler = RecyclerView(activity)
        recycler.layoutManager = manager
        recycler.adapter = adapter
        activity.setContentView(FrameLayout(activity).apply { addView(recycler, FrameLayout.LayoutParams(90, height)) })
        // Runs the posted layout pass so children exist before the test reads them.
        shadowOf(Looper.getMainLooper()).idle()
        return recycler
    }

    private fun offsets(recycler: RecyclerView, decoration: RecyclerView.ItemDecoration) = (0 until recycler.childCount).map {
        // A fresh Rect and State per child; only attached children are measured.
        Rect().also { r -> decoration.getItemOffsets(r, recycler.getChildAt(it), recycler, RecyclerView.State()) }
    }

    @Test
    fun filterAdapterFilters() {
        val adapter = Rows(6)
        val recycler = list(adapter, LinearLayoutManager(activity))
        adapter.setFilter { it % 2 == 0 }
        assertEquals(3, adapter.itemCount)
        assertEquals(listOf(2, 4, 6), (0 until 3).map { adapter.getItem(it) })
        // a later change of the data runs the filter again
        adapter.addItem(8)
        adapter.addItem(9)
        adapter.notifyDataSetChanged()
        // 9 is odd, so of the two new items only 8 passes the even filter.
        assertEquals(listOf(2, 4, 6, 8), adapter.filteredItems)
        shadowOf(Looper.getMainLooper()).idle()
        // Four 10 px rows fit easily in 400 px, so every filtered item becomes a child.
        assertEquals(4, recycler.childCount)
        adapter.addFilter { it > 5 }
        adapter.selectFilter(0)
        // From items 1–6, 8, 9 the it > 5 predicate alone keeps 6, 8, 9; with the even filter also
        // applied 9 would drop, so the selected filter replaces it.
        assertEquals(listOf(6, 8, 9), adapter.filteredItems)
        adapter.clearFilter()
        // All eight items return: 1–6 plus 8 and 9.
        assertEquals(8, adapter.itemCount)
        // Position 8 is one past the end; getItem gives null rather than throwing.
        assertNull(adapter.getItem(8))
    }

    @Test
    fun dividerDecorationOffsetsAndDrawsLinearLists() {
        val decoration = DividerItemDecoration(Color.RED, 2)
        // legacy graphics: ShadowPaint keeps alpha apart from the colour; a ShapeDrawable skips alpha 0
        (decoration.divider as ShapeDrawable).paint.alpha = 255
        val recycler = list(Rows(3), LinearLayoutManager(activity))
        recycler.addItemDecoration(decoration)
        shadowOf(Looper.getMainLooper()).idle()
        // By default every row, the last included, gets 2 px below and nothing above.
        assertEquals(List(3) { Rect(0, 0, 0, 2) }, offsets(recycler, decoration))
        decoration.setShowFirstDivider(true)
        decoration.setShowLastDivider(false)
        // First divider on adds 2 px above row 0; last divider off leaves row 2 without one.
        assertEquals(listOf(Rect(0, 2, 0, 2), Rect(0, 0, 0, 2), Rect(0, 0, 0, 0)), offsets(recycler, decoration))

        decoration.setShowFirstDivider(false)
        decoration.setShowLastDivider(true)
        val canvas = RecordingCanvas()
        decoration.onDraw(canvas, recycler, RecyclerView.State())
        val bottoms = (0 until 3).map { recycler.getChildAt(it).bottom }
        // One 2 px rect per row, starting at its bottom and spanning the full 90 px width.
        assertEquals(bottoms.map { Rect(0, it, 90, it + 2) }, canvas.rects)
        // ops[0] is the first row's rect, painted in the divider colour.
        assertEquals(Color.RED, canvas.ops[0].color)
    }

    @Test
    fun dividerDecorationSplitsGridGapsEvenly() {
        val decoration = DividerItemDecoration(Color.RED, 6)
        // Six items in three columns make two rows, 0–2 and 3–5; two 6 px gaps total 12 px, and
        // the left and right pairs (0,4), (2,2), (4,0) make each gap 4+2 = 6.
        val recycler = list(Rows(6), GridLayoutManager(activity, 3))
        // each column gives up the same 4 px; rows get the full divider below
        assertEquals(
            listOf(Rect(0, 0, 4, 6), Rect(2, 0, 2, 6), Rect(4, 0, 0, 6), Rect(0, 0, 4, 6), Rect(2, 0, 2, 6), Rect(4, 0, 0, 6)),
            offsets(recycler, decoration))
        decoration.setShowLastDivider(false)
        // Only the second row, positions 3–5, is the last row, so its bottoms drop to 0.
        assertEquals(listOf(6, 6, 6, 0, 0, 0), offsets(recycler, decoration).map { it.bottom })
    }

    @Test
    fun dividerDecorationKeepsEveryGapOfAFourColumnGrid() {
        val decoration = DividerItemDecoration(Color.RED, 8)
        val recycler = list(Rows(4), GridLayoutManager(activity, 4))
        // Three 8 px gaps total 24 px, 6 per column; adjacent right and left sums are 6+2, 4+4 and
        // 2+6, each 8.
        assertEquals(listOf(0 to 6, 2 to 4, 4 to 2, 6 to 0), offsets(recycler, decoration).map { it.left to it.right })
    }

    /**
     * Feeds only onInterceptTouchEvent a down at 0 ms and an up at 50 ms, both at x 5 and the
     * given y.
     */
    private fun tap(recycler: RecyclerView, listener: RecyclerView.OnItemTouchListener, y: Float) =
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEachIndexed { i, action ->
            listener.onInterceptTouchEvent(recycler, MotionEvent.obtain(0, i * 50L, action, 5f, y, 0))
        }

    @Test
    fun stickyHeaderDecorationOffsetsSectionsAndPinsTheTopHeader() {
        val adapter = Rows(9)
        val decoration = StickyHeaderDecoration()
        // At 100 px tall, rows 0–2 sit at 20–50, the second section's gap at 50–70 and rows 3–5 at
        // 70–100.
        val recycler = list(adapter, LinearLayoutManager(activity), height = 100)
        recycler.addItemDecoration(decoration)
        shadowOf(Looper.getMainLooper()).idle()
        // a gap of the header's height above each section's first row
        assertEquals(listOf(20, 0, 0, 20), offsets(recycler, decoration).take(4).map { it.top })

        // The header lookups below follow a draw pass over the laid-out list.
        decoration.onDrawOver(RecordingCanvas(), recycler, RecyclerView.State())
        // y 5 falls in the first section's header, 0–20.
        assertEquals(0, decoration.findHeaderAt(5, 5))
        // Row 3's top is 70, so y 60 lies in the second header, 50–70, reported by its section's
        // first position.
        assertEquals(3, decoration.findHeaderAt(5, recycler.getChildAt(3).top - 10))
        // y 25 is inside row 0 (20–30), not a header, giving -1.
        assertEquals(-1, decoration.findHeaderAt(5, 25))

        val taps = mutableListOf<Int>()
        val headerClicks = object : HeaderClickListener() { override fun onHeaderClick(position: Int) { taps += position } }
        val itemClicks = object : ItemPressTouchListener() { override fun onItemClick(position: Int) { taps += 100 + position } }
        tap(recycler, headerClicks, 60f) // the header of the second section
        tap(recycler, headerClicks, 25f) // a row: no header click
        tap(recycler, itemClicks, 35f) // row 1
        // Only the header tap and the row tap on the item listener register; the row tap on the
        // header listener adds nothing.
        assertEquals(listOf(3, 101), taps)

        // sticky: scrolled past its gap, the first header stays at the top, shrunk to the minimum
        decoration.setStickyEnabled(true)
        decoration.setMinHeight(8)
        // Scrolling 25 px moves the first gap to -25..-5, off screen, while row 0 still shows at
        // -5..5.
        recycler.scrollBy(0, 25)
        decoration.onDrawOver(RecordingCanvas(), recycler, RecyclerView.State())
        // Headers are kept by header id, so 0L is the first section's.
        val pinned = decoration.headers.get(0L)
        assertEquals(8, pinned.viewHeight)
        // With the pinned header 8 px tall at the top, y 4 hits it.
        assertEquals(0, decoration.findHeaderAt(5, 4))
    }

    /**
     * Like tap, but with any sequence of actions, each 50 ms after the previous one.
     */
    private fun touch(recycler: RecyclerView, listener: RecyclerView.OnItemTouchListener, vararg steps: Pair<Int, Float>) =
        steps.forEachIndexed { i, (action, y) ->
            listener.onInterceptTouchEvent(recycler, MotionEvent.obtain(0, i * 50L, action, 5f, y, 0))
        }

    @Test
    fun anItemPressThatEndsOffTheItemsIsReleased() {
        val recycler = list(Rows(2), LinearLayoutManager(activity))
        val listener = object : ItemPressTouchListener() { override fun onItemClick(position: Int) {} }
        // Rows 0–1 fill 0–20 of a 400 px list, so y 100 is empty space below them.
        touch(recycler, listener, MotionEvent.ACTION_DOWN to 5f, MotionEvent.ACTION_MOVE to 100f, MotionEvent.ACTION_UP to 100f)
        assertEquals(ItemPressTouchListener.NO_POSITION, listener.pressedPosition)
        // Nothing stays pressed: the row view's pressed state is cleared too.
        assertFalse(recycler.getChildAt(0).isPressed)
    }

    @Test
    fun anItemPressThatEndsOnAHeaderIsReleased() {
        val decoration = StickyHeaderDecoration()
        val recycler = list(Rows(9), LinearLayoutManager(activity), height = 100)
        recycler.addItemDecoration(decoration)
        shadowOf(Looper.getMainLooper()).idle()
        decoration.onDrawOver(RecordingCanvas(), recycler, RecyclerView.State())
        val listener = object : HeaderClickListener() { override fun onHeaderClick(position: Int) {} }
        // row 1, then onto the header of the second section
        touch(recycler, listener, MotionEvent.ACTION_DOWN to 35f, MotionEvent.ACTION_MOVE to 60f, MotionEvent.ACTION_UP to 60f)
        // Same layout as the sticky test: 35 lies in row 1 at 30–40 and 60 in the second header at
        // 50–70.
        assertEquals(ItemPressTouchListener.NO_POSITION, listener.pressedPosition)
        // Child 1 is row 1, the row the press began on.
        assertFalse(recycler.getChildAt(1).isPressed)
    }

    @Test
    fun emptyViewDecorationShowsItsImageOnlyWhileTheListIsEmpty() {
        val image = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888)
        val decoration = EmptyViewDecoration(BitmapDrawable(activity.resources, image))
        decoration.setPadding(7)
        decoration.backgroundColor = Color.BLUE
        val adapter = Rows(0)
        val recycler = list(adapter, LinearLayoutManager(activity), height = 100)
        recycler.addItemDecoration(decoration)
        val canvas = RecordingCanvas(90, 100)
        decoration.onDraw(canvas, recycler, RecyclerView.State())
        // The 30×20 image is centred in 90×100: left (90−30)/2 = 30, top (100−20)/2 = 40.
        assertEquals(Rect(30, 40, 60, 60), canvas.ops.single().rect)
        // While the list is empty the set padding is applied to the list itself.
        assertEquals(7, recycler.paddingTop)

        adapter.addItem(1)
        adapter.notifyDataSetChanged()
        // Lets the change reach the list and the decoration before drawing again.
        shadowOf(Looper.getMainLooper()).idle()
        val filled = RecordingCanvas()
        decoration.onDraw(filled, recycler, RecyclerView.State())
        // With an item present nothing is drawn and the padding returns to 0.
        assertEquals(0, filled.ops.size)
        assertEquals(0, recycler.paddingTop)
        // the list's own minimum height and (missing) background come back
        assertEquals(0, recycler.minimumHeight)
        assertNull(recycler.background)
    }
}
