/*
 * Checks that MultiAdapter lays several item groups end to end as one list, and that
 * CcMultiGridLayoutManager sizes their spans. It also checks that positions map back to a group
 * and item, view types and binds reach the right group, item ids come from the groups, and a
 * group's change reaches the adapter's observers. A plain Application is configured, so the app's
 * own start does not run. Labels records each bind, so the test can see which group got which
 * position.
 */
package com.zendelio.module.adapter.multi

import android.app.Application
import android.view.View
import android.view.ViewGroup
import item.FullSpanGroup
import item.ItemGroup
import item.ItemViewHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MultiAdapterTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * The optional header takes item index 0, so data items start at index 1 when it is present.
     */
    open class Labels(var labels: List<String>, private val header: Boolean = false) : ItemGroup() {
        val bound = mutableListOf<Pair<Int, String>>()
        override fun getDataCount() = labels.size
        override fun hasHeader() = header
        override fun getItemId(dataIndex: Int) = labels[dataIndex].hashCode().toLong()
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemViewHolder(View(parent.context))
        override fun onBindViewHolder(holder: ItemViewHolder, itemIndex: Int, payloads: MutableList<Any>) {
            // Records the item index with its label: with a header, item 2 reads labels[1].
            bound += itemIndex to (if (isHeader(itemIndex)) "header" else labels[itemIndex - if (hasHeader()) 1 else 0])
        }
    }

    @Test
    fun multiAdapterSpansItsGroups() {
        // Positions: listed takes 0 to 4 (header plus four labels), wide 5 to 6, tail 7 to 8.
        val adapter = MultiAdapter()
        val listed = Labels(listOf("a", "b", "c", "d"), header = true)
        val wide = object : FullSpanGroup() {
            override fun getDataCount() = 2
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemViewHolder(View(parent.context))
            override fun onBindViewHolder(holder: ItemViewHolder, itemIndex: Int, payloads: MutableList<Any>) {}
        }
        val tail = Labels(listOf("x", "y"))
        adapter.addGroup(listed)
        adapter.addGroup(wide)
        adapter.addGroup(tail)
        val manager = CcMultiGridLayoutManager(context, 3, adapter)

        assertEquals(9, adapter.itemCount)
        // the header and the full-span group take the row; others one span each
        assertEquals(listOf(3, 1, 1, 1, 1, 3, 3, 1, 1), (0 until 9).map { manager.spanSizeLookup.getSpanSize(it) })
        // Marking a group full-span makes each of its items fill the row of 3.
        manager.addFullSpanItem(tail)
        assertEquals(listOf(3, 3), (7 until 9).map { manager.spanSizeLookup.getSpanSize(it) })

        // Position 6 is the wide group's second item: group 1, item 1.
        val position = adapter.locate(6)
        assertEquals(1 to 1, position.groupIndex to position.itemIndex)
        // Past the last position, locate gives null.
        assertEquals(null, adapter.locate(9))
        // a view type leads back to its group; header ids are negative per group
        val parent = android.widget.FrameLayout(context)
        // The view type of position 7 leads to tail's onCreateViewHolder.
        val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(7))
        // Position 7 binds tail's item 0, position 0 binds listed's header, and position 2 binds
        // listed's label b.
        adapter.onBindViewHolder(holder, 7, mutableListOf())
        adapter.onBindViewHolder(holder, 0, mutableListOf())
        adapter.onBindViewHolder(holder, 2, mutableListOf())
        assertEquals(listOf(0 to "x"), tail.bound)
        assertEquals(listOf(0 to "header", 2 to "b"), listed.bound)
        // The first group's header id comes out as -2.
        assertEquals(-2L, adapter.getItemId(0))
        // A data item's id is the group's own getItemId, here the label's hash.
        assertEquals("b".hashCode().toLong(), adapter.getItemId(2))

        // a change inside a group reaches the adapter's observers
        var changes = 0
        adapter.registerAdapterDataObserver(object : androidx.recyclerview.widget.RecyclerView.AdapterDataObserver() {
            override fun onChanged() { changes++ }
        })
        // Dropping one label shrinks the total from 9 to 8, and notifyChanged fires onChanged
        // once.
        tail.labels = listOf("x")
        tail.notifyChanged()
        assertEquals(1, changes)
        assertEquals(8, adapter.itemCount)
    }
}
