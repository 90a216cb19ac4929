package resultlauncher

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import com.zendelio.module.common.tools.CcActivityStarterActivity
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.ByteArrayOutputStream

/** Test side of the start-for-result relay: plays the system between the app's screens. */
object Relays {
    /** A host screen, with the common module's context set as App sets it. */
    fun host(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /** Runs the relay that [from] started last; returns it with the intent it started for a result. */
    fun relay(from: Activity): Pair<ActivityController<CcActivityStarterActivity>, Intent> {
        val started = shadowOf(from).nextStartedActivity
        val controller = Robolectric.buildActivity(CcActivityStarterActivity::class.java, started).setup()
        val target = shadowOf(controller.get()).nextStartedActivityForResult ?: error("relay started nothing")
        shadowOf(controller.get()).nextStartedActivity // the same start, in the list of all starts
        return controller to target.intent
    }

    /** Answers the relay as the started screen would, and runs the main thread. */
    fun answer(relay: ActivityController<CcActivityStarterActivity>, target: Intent, code: Int, data: Intent?) {
        shadowOf(relay.get()).receiveResult(target, code, data)
        idle()
    }

    /** Runs the main thread until [done], letting background work (coroutines on Default/IO) finish. */
    fun waitFor(done: () -> Boolean) {
        repeat(1000) {
            idle()
            if (done()) return
            Thread.sleep(10)
        }
        fail("timed out")
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** JPEG bytes of a picture of the given size, as a camera or gallery app would leave them. */
    fun jpeg(width: Int, height: Int): ByteArray {
        val image = java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB)
        return ByteArrayOutputStream().also { javax.imageio.ImageIO.write(image, "jpg", it) }.toByteArray()
    }

    /** Registers [bytes] as the content of [uri], for any number of reads. */
    fun content(uri: Uri, bytes: ByteArray) =
        shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStreamSupplier(uri) { bytes.inputStream() }

    fun sizeOf(uri: Uri): Pair<Int, Int> {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        RuntimeEnvironment.getApplication().contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it, null, options) }
        return options.outWidth to options.outHeight
    }
}
