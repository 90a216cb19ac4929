/*
 * Tests the observable-field wrappers that expose their value as an Rx stream, the unwrappers that
 * read BindableSubject values, and the RecyclerView binding attributes. Each flow emits its
 * current value on subscribe and then each distinct change until it is disposed. A derived flow
 * recomputes its value from a source flow through a mapping function.
 */
package app.binding

import android.app.Application
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.EmptyViewDecoration
import com.zendelio.module.architecture.rx.BindableSubject
import io.reactivex.functions.Function
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingFlowsTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun observableFieldsStreamTheirCurrentValueThenChanges() {
        val count = ObservableIntFlow(3)
        val values = count.getFlow().test()
        count.set(4)
        count.set(4) // unchanged: no callback
        count.set(5)
        values.assertValues(3, 4, 5)
        values.dispose()
        // After dispose, set(6) is not delivered, so the count stays at three values.
        count.set(6)
        values.assertValueCount(3)

        val name = ObservableGenericFlow<String>()
        val names = name.getFlow().test()
        names.assertNoValues() // a null current value is skipped
        // The derived flow maps the source through the Function: while the source is null it holds
        // null, and setting "abcd" makes it 4.
        val length = ObservableGenericFlow(name, Function<String, Int> { it.length })
        assertNull(length.get())
        name.set("abcd")
        names.assertValues("abcd")
        assertEquals(4, length.get())
        ObservableBooleanFlow(true).getFlow().test().assertValues(true)
    }

    @Test
    fun genericFlowSkipsANullSetAndKeepsStreaming() {
        val name = ObservableGenericFlow<String?>("a")
        val names = name.getFlow().test()
        // A null set emits nothing and raises no error, and the next non-null value still arrives.
        name.set(null)
        name.set("b")
        names.assertValues("a", "b").assertNoErrors()
    }

    @Test
    fun unwrappersReadBindableSubjects() {
        assertEquals("x", BindingUnwrappers.unwrapString(BindableSubject.createWithValue("x")))
        // An empty subject unwraps to 0 or false, and a null subject to 0L.
        assertEquals(0, BindingUnwrappers.unwrapInt(BindableSubject.create()))
        assertEquals(0L, BindingUnwrappers.unwrapLong(null))
        assertFalse(BindingUnwrappers.unwrapBoolean(BindableSubject.create()))
        assertTrue(BindingUnwrappers.unwrapBoolean(BindableSubject.createWithValue(true)))
    }

    @Test
    fun recyclerViewAttributesSetManagerAndOneEmptyDecoration() {
        val recycler = RecyclerView(context)
        // A span count of 0 still gives a grid, and the assertion expects one column.
        RecyclerViewBindingAdapters.setLayoutManagerByName(recycler, "GridLayoutManager", 0)
        assertEquals(1, (recycler.layoutManager as GridLayoutManager).spanCount)
        // The compat setter takes the fully qualified class name and replaces the grid with a
        // plain linear manager.
        RecyclerViewBindingAdapters.setLayoutManagerCompat(recycler, LinearLayoutManager::class.java.name, 0)
        assertFalse(recycler.layoutManager is GridLayoutManager)
        // An unknown name falls back to a LinearLayoutManager even with a span count of 2.
        RecyclerViewBindingAdapters.setLayoutManagerByName(recycler, "Unknown", 2)
        assertTrue(recycler.layoutManager is LinearLayoutManager)

        val drawable = BitmapDrawable(context.resources, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))
        RecyclerViewBindingAdapters.setEmptyDrawable(recycler, drawable)
        // Setting the same empty drawable twice leaves one EmptyViewDecoration, so rebinding does
        // not stack decorations.
        RecyclerViewBindingAdapters.setEmptyDrawable(recycler, drawable)
        assertEquals(1, recycler.itemDecorationCount)
        assertTrue(recycler.getItemDecorationAt(0) is EmptyViewDecoration)
    }
}
