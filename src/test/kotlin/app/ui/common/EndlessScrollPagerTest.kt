package app.ui.common

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EndlessScrollPagerTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    class Rows(var count: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = count
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            View(parent.context).apply { layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 10) }) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
    }

    private fun list(adapter: Rows): RecyclerView {
        val recycler = RecyclerView(activity)
        recycler.layoutManager = LinearLayoutManager(activity)
        recycler.adapter = adapter
        activity.setContentView(FrameLayout(activity).apply { addView(recycler, FrameLayout.LayoutParams(50, 100)) })
        shadowOf(Looper.getMainLooper()).idle()
        return recycler
    }

    @Test
    fun emitsTheNextPageNearTheEnd() {
        val adapter = Rows(25)
        val recycler = list(adapter)
        val restarter = EndlessScrollPager.PageRestarter()
        val pages = EndlessScrollPager.Builder(recycler, 10).setVisibleThreshold(5).setListener(restarter).build().test()
        pages.assertNoValues()

        recycler.scrollBy(0, 50) // last visible row 14: not yet within 5 of 25
        pages.assertNoValues()
        recycler.scrollBy(0, 60) // last visible row 20
        recycler.scrollBy(0, 10)
        // 25 rows at 10 a page is 3 pages loaded; page 4 is asked for once
        pages.assertValues(4)

        adapter.count = 40
        adapter.notifyDataSetChanged()
        shadowOf(Looper.getMainLooper()).idle()
        recycler.scrollBy(0, 200)
        pages.assertValues(4, 5)

        restarter.restart()
        pages.assertValues(4, 5, 5)

        pages.dispose()
        recycler.scrollBy(0, 100)
        restarter.restart()
        pages.assertValueCount(3)
    }

    @Test
    fun aNewSubscriptionAfterDisposalPagesAgain() {
        val recycler = list(Rows(25))
        val pages = EndlessScrollPager.createPagesWithThreshold(recycler, 10, 5)
        val first = pages.test()
        recycler.scrollBy(0, 120)
        first.assertValues(4)
        first.dispose()
        val second = pages.test()
        recycler.scrollBy(0, 10)
        second.assertValues(4)
    }

    @Test
    fun onlyLinearLayoutManagersAreSupported() {
        val recycler = list(Rows(30))
        recycler.layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
        shadowOf(Looper.getMainLooper()).idle()
        EndlessScrollPager.createPages(recycler, 10).test()
        val error = assertThrows(IllegalStateException::class.java) { recycler.scrollBy(0, 10) }
        assertEquals("Supported LinearLayoutManager only", error.message)
    }
}
