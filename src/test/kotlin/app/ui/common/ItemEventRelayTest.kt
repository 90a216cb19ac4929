package app.ui.common

import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ItemEventRelayTest {
    class Names : EventRecyclerAdapter<RecyclerView.ViewHolder, String>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(View(parent.context)) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
    }

    @Test
    fun adapterEventsReachTheStreamOfTheirKindAndViewId() {
        val context = RuntimeEnvironment.getApplication()
        val adapter = Names()
        val button = View(context).apply { id = 5 }
        val other = View(context).apply { id = 6 }
        val clicks = adapter.clicks(5).test()
        val longClicks = adapter.longClicks(5).test()
        adapter.onItemClick(button, "a")
        adapter.onItemClick(other, "b")
        adapter.onItemLongClick(button, "c")
        clicks.assertValues("a")
        longClicks.assertValues("c")

        val relay = ItemEventRelay<Int>()
        val ids = relay.observe(ItemEventRelay.KIND_CLICK, 9).test()
        relay.emit(ItemEventRelay.KIND_LONG_CLICK, 9, 1)
        relay.emit(ItemEventRelay.KIND_CLICK, 9, 2)
        ids.assertValues(2)
    }
}
