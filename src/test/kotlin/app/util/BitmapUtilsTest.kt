package app.util

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import app.common.CcAppContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BitmapUtilsTest {
    @Before
    fun setUp() {
        CcAppContext.init(RuntimeEnvironment.getApplication())
    }

    private fun halves(width: Int, height: Int): Bitmap =
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply {
            for (x in 0 until width) for (y in 0 until height) setPixel(x, y, if (x < width / 2) Color.RED else Color.BLUE)
        }

    @Test
    fun scaleKeepsAspectAndShrinkNeverEnlarges() {
        val scaled = BitmapUtils.scaleToFitBox(halves(400, 200), 100, 100, false)
        assertEquals(100, scaled.width)
        assertEquals(50, scaled.height)
        val enlarged = BitmapUtils.scaleToFit(halves(50, 20), 100, 100)
        assertEquals(100, enlarged.width)
        assertEquals(40, enlarged.height)
        val small = halves(50, 20)
        assertSame(small, BitmapUtils.shrinkToFit(small, 100, 100))
        val shrunk = BitmapUtils.shrinkToFit(halves(2000, 1000), 1080, 1920)
        assertEquals(1080, shrunk.width)
        assertEquals(540, shrunk.height)
    }

    @Test
    fun rotateTurnsBoundsAndRecyclesTheSource() {
        val source = halves(200, 100)
        val rotated = BitmapUtils.rotate(source, 90)
        assertEquals(100, rotated.width)
        assertEquals(200, rotated.height)
        assertTrue(source.isRecycled)
        val same = halves(20, 10)
        assertSame(same, BitmapUtils.rotate(same, 0))
    }

    @Test
    fun roundCornersClearsTheCorners() {
        val rounded = BitmapUtils.roundCornersWithRadius(halves(100, 100), 30f)
        assertEquals(0, Color.alpha(rounded.getPixel(0, 0)))
        assertEquals(Color.RED, rounded.getPixel(20, 50))
        assertEquals(Color.BLUE, rounded.getPixel(80, 50))
    }

    @Test
    fun flipMirrorsAndKeepsSourceWhenAsked() {
        val source = halves(40, 20)
        val flipped = BitmapUtils.flip(source, false, false)
        assertFalse(source.isRecycled)
        assertEquals(Color.BLUE, flipped.getPixel(2, 10))
        assertEquals(Color.RED, flipped.getPixel(37, 10))
    }

    @Test
    fun saveAsJpegWritesADecodableFile() {
        val path = java.io.File(RuntimeEnvironment.getApplication().cacheDir, "out.jpg").path
        val file = BitmapUtils.saveAsJpeg(halves(64, 32), path)
        val bytes = file.readBytes()
        val decoded = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        assertEquals(64, decoded.width)
        assertEquals(32, decoded.height)
        assertEquals(null, BitmapUtils.saveAsJpeg(null, path))
    }

    @Test
    fun decodeFileToFitGivesNullForANonImage() {
        val file = java.io.File(RuntimeEnvironment.getApplication().cacheDir, "note.txt").apply { writeText("not an image") }
        assertEquals(null, BitmapUtils.decodeFileToFit(file, 100, 100))
    }
}
