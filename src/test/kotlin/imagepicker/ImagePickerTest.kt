/*
 * Runs the image picker end to end through the Relays helpers. A host starts a pick, the relay
 * captures the intent that would open the picker screen, the picker is built from it, and each
 * screen the picker opens (gallery, camera, permission) is answered by hand. Picked Uris and the
 * cancel count collect in fields, and tearDown resets the shared test shop after each test. The
 * helpers go in order: start, answer the inner screens, then finish, which waits for the picker to
 * end and forwards its result to the host.
 */
package imagepicker

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.appcompat.app.AlertDialog
import com.quavalio.taillist.ShopUnderTest
import com.quavalio.taillist.module.permission.DoPermissionActivity
import com.zendelio.module.common.tools.CcActivityStarterActivity
import com.zendelio.module.imagepicker2.CcImagePickerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import resultlauncher.Relays
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ImagePickerTest {
    @After
    fun tearDown() = ShopUnderTest.tearDown()

    /**
     * Each successful pick adds its Uri, and each cancel increments the counter.
     */
    private val picked = mutableListOf<Uri>()
    private var cancelled = 0
    private val host = Relays.host()

    private class Started(val relay: ActivityController<CcActivityStarterActivity>, val intent: Intent, val picker: CcImagePickerActivity)

    /** Starts a pick from the host and runs the picker screen with its relay. */
    private fun start(camera: Boolean, gallery: Boolean): Started {
        ImagePicker.with(host).showCamera(camera).showGallery(gallery).maxSize(1024, 1024)
            .start({ picked += it }) { cancelled++ }
        // Yields the starter activity's controller and the intent it would start, here the
        // picker's.
        val (relay, target) = Relays.relay(host)
        val picker = Robolectric.buildActivity(CcImagePickerActivity::class.java, target).setup().get()
        Relays.idle()
        return Started(relay, target, picker)
    }

    /** Waits for the picker to close and hands its answer back through the relay. */
    private fun finish(started: Started) {
        // The picker finishes asynchronously, so its result is read only after isFinishing turns
        // true.
        Relays.waitFor { started.picker.isFinishing }
        Relays.answer(started.relay, started.intent, shadowOf(started.picker).resultCode, shadowOf(started.picker).resultIntent)
    }

    @Test
    fun galleryPickAnswersWithAResizedCopy() {
        val started = start(camera = false, gallery = true)
        val (gallery, intent) = Relays.relay(started.picker)
        // The gallery pick uses GET_CONTENT for any image type.
        assertEquals(Intent.ACTION_GET_CONTENT, intent.action)
        assertEquals("image/*", intent.type)
        val photo = Uri.parse("content://media/external/images/media/7")
        // Puts a 3000x2000 JPEG behind the gallery Uri.
        Relays.content(photo, Relays.jpeg(3000, 2000))
        Relays.answer(gallery, intent, Activity.RESULT_OK, Intent().setData(photo))
        finish(started)

        assertEquals(0, cancelled)
        val copy = File(picked.single().path!!)
        // The answer is a copy in the app cache directory, not the gallery Uri itself.
        assertEquals(RuntimeEnvironment.getApplication().cacheDir, copy.parentFile)
        // Fitting 3000x2000 into 1024x1024 keeps the ratio: 2000 × 1024 / 3000 ≈ 682.7, which
        // comes back as 683.
        assertEquals(1024 to 683, Relays.sizeOf(picked.single()))
    }

    @Test
    fun cameraPickFromTheChoiceDialogAnswersWithThePhoto() {
        // With CAMERA granted beforehand, the permission screen answers without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val started = start(camera = true, gallery = true)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Position 0 of the choice dialog leads to the camera capture intent.
        dialog.listView.performItemClick(null, 0, 0)
        Relays.idle()
        // the permission screen finds CAMERA granted and answers at once
        Robolectric.buildActivity(DoPermissionActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        Relays.idle()
        val (camera, intent) = Relays.relay(started.picker)
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, intent.action)
        // The camera writes to the EXTRA_OUTPUT Uri, so the photo is placed there and the answer
        // carries no data.
        val output = intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        Relays.content(output, Relays.jpeg(800, 600))
        Relays.answer(camera, intent, Activity.RESULT_OK, null)
        finish(started)

        // An 800x600 photo already fits within 1024, so its size is unchanged.
        assertEquals(800 to 600, Relays.sizeOf(picked.single()))
    }

    @Test
    fun cancelledGalleryAndDeniedCameraEndInOnCancel() {
        val started = start(camera = false, gallery = true)
        val (gallery, intent) = Relays.relay(started.picker)
        // A cancelled gallery result reaches onCancel once and picks nothing.
        Relays.answer(gallery, intent, Activity.RESULT_CANCELED, null)
        finish(started)
        assertEquals(1, cancelled)

        // Camera only, with no grant: the permission screen asks for CAMERA, and the denial (-1,
        // PERMISSION_DENIED) cancels the pick and shows a toast.
        val denied = start(camera = true, gallery = false)
        val permission = Robolectric.buildActivity(DoPermissionActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val asked = shadowOf(permission).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), asked.requestedPermissions.toList())
        permission.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(-1))
        finish(denied)

        assertEquals(2, cancelled)
        assertTrue(picked.isEmpty())
        assertEquals("카메라 권한이 없어 사진을 촬영할 수 없습니다.", ShadowToast.getTextOfLatestToast())
    }
}
