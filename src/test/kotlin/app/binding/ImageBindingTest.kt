/*
 * Robolectric tests for loading images by URL into image views and view backgrounds, fed with an
 * inline PNG data URL. Loading finishes asynchronously, so each test polls the main looper until
 * the expected drawable shows up. The tests cover fitting the image to the view, the placeholder
 * for a null URL, dropping a late result for a rebound view, and rounded corners combined with
 * center crop.
 */
package app.binding

import android.app.Application
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import app.image2.loadImage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ImageBindingTest {
    private val context = RuntimeEnvironment.getApplication()
    private val png = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAIAAAADCAYAAAC56t6BAAAAEUlEQVR4nGP4z8DwH4QZMBgAoXkL9U3EmgcAAAAASUVORK5CYII="

    /**
     * Drains the main looper and sleeps 10 ms on each pass until the condition holds or 10 seconds
     * pass. It does not fail on timeout; the assertion that follows does.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun imageUrlLoadsIntoTheViewAndThePlaceholderStandsForAFailure() {
        // The view is laid out at 20 x 30 so the loader has a target size, and the expected bitmap
        // matches that size exactly.
        val image = ImageView(context).apply { layout(0, 0, 20, 30) }
        val placeholder = ColorDrawable(Color.RED)
        ViewBindingAdapters.loadImage(image, png, placeholder)
        idleUntil { image.drawable is BitmapDrawable }
        // fit to the view's 20 x 30 at the image's 2:3
        val bitmap = (image.drawable as BitmapDrawable).bitmap
        assertEquals(20 to 30, bitmap.width to bitmap.height)

        // A null URL shows the placeholder drawable object itself, which the identity check
        // confirms.
        ViewBindingAdapters.loadImage(image, null, placeholder)
        idleUntil { image.drawable === placeholder }
        assertSame(placeholder, image.drawable)

        val panel = View(context)
        ViewBindingAdapters.setBackgroundUrl(panel, png)
        idleUntil { panel.background is BitmapDrawable }
        // The unsized View gets a bitmap only 2 wide, unlike the 20 of the laid-out ImageView
        // above.
        assertEquals(2, (panel.background as BitmapDrawable).bitmap.width)
    }

    @Test
    fun aRecycledViewDropsTheLateImageOfItsEarlierUrl() {
        val url = png.replace(";base64", ";v=1;base64") // a url no earlier test has loaded
        val panel = View(context)
        ViewBindingAdapters.setBackgroundUrl(panel, url)
        ViewBindingAdapters.setBackgroundUrl(panel, null) // rebound before the image arrived
        val probe = View(context)
        ViewBindingAdapters.setBackgroundUrl(probe, url)
        // The probe loads the same URL, which shows when the image is ready. The extra looper
        // passes then give any late delivery to panel time to land before the check that its
        // background stayed empty.
        idleUntil { probe.background is BitmapDrawable }
        repeat(5) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertNull(panel.background)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun cornerRadiusWithCenterCropKeepsBoth() {
        val image = ImageView(context).apply { layout(0, 0, 20, 20) }
        // Native graphics mode lets getPixel read real rendered pixels. The transparent corner
        // shows that the rounding survived the crop.
        image.loadImage(png, null, 8, null, true)
        idleUntil { image.drawable is BitmapDrawable }
        val bitmap = (image.drawable as BitmapDrawable).bitmap
        assertEquals(20 to 20, bitmap.width to bitmap.height) // cropped to the view
        assertEquals(0, Color.alpha(bitmap.getPixel(0, 0))) // rounded corner
        assertEquals(Color.RED, bitmap.getPixel(10, 10))
    }
}
