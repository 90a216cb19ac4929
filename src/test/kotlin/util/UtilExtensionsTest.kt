/*
 * Tests small util helpers: LiveData debounce timed on the paused main looper, the
 * String.isValidUrl check, and EditTextUtils.bindClearButton, which shows and hides a clear view
 * as the field's text changes.
 */
package util

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.lifecycle.MutableLiveData
import app.util.EditTextUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UtilExtensionsTest {
    @Test
    fun debouncePassesOnlyTheLastValueAfterQuiet() {
        val source = MutableLiveData<Int>()
        val seen = mutableListOf<Int>()
        // observeForever needs no lifecycle owner, so values are seen as soon as the debounce
        // emits them.
        source.debounce(300).observeForever { seen.add(it) }
        source.value = 1
        // Value 1 is replaced by 2 after 100 ms, before its 300 ms quiet time ends, so it is never
        // passed on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        source.value = 2
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(299))
        assertEquals(emptyList<Int>(), seen)
        // Exactly 300 ms after the last change, value 2 is emitted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
        assertEquals(listOf(2), seen)
    }

    @Test
    fun urlCheckAndClearButton() {
        assertTrue("https://m.shop.example/goods/7".isValidUrl())
        // A string that starts with http but carries a second scheme is rejected.
        assertFalse("http://market://details?id=x".isValidUrl())
        // A custom scheme is not a valid URL either.
        assertFalse("taillist://close".isValidUrl())

        val app = RuntimeEnvironment.getApplication()
        val field = EditText(app)
        val clear = View(app)
        EditTextUtils.bindClearButton(field, clear)
        // The field is empty at bind time, so the clear view starts out hidden.
        assertEquals(View.GONE, clear.visibility)
        field.setText("abc")
        assertEquals(View.VISIBLE, clear.visibility)
        // Clicking the clear view empties the field, which hides the view again.
        clear.performClick()
        assertEquals("", field.text.toString())
        assertEquals(View.GONE, clear.visibility)
    }
}
