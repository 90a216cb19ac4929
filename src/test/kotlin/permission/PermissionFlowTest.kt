/*
 * Drives the permission module under Robolectric: a rationale screen built by PermissionHelper's
 * dialog builder, and a direct request built by its request builder. Each test starts the flow
 * from a host activity, builds the started screen from the host's next started intent, feeds in
 * the system's answer, and runs the main looper through Relays. It then checks what the shared
 * callback recorded. tearDown resets ShopUnderTest after each test.
 */
package permission

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.widget.LinearLayout
import android.widget.TextView
import com.quavalio.taillist.R
import com.quavalio.taillist.ShopUnderTest
import com.quavalio.taillist.module.permission.DoPermissionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import resultlauncher.Relays
import java.util.ArrayList

@RunWith(RobolectricTestRunner::class)
class PermissionFlowTest {
    @After
    fun tearDown() = ShopUnderTest.tearDown()

    private val host = Relays.host()
    /**
     * Outcomes are stored in the order the callbacks arrive.
     */
    private val results = mutableListOf<List<String>?>() // null: all granted

    /**
     * One object implements both callback interfaces, so either builder can report into the same
     * results list.
     */
    private val callback = object : PermissionRequestLauncher.ResultCallback, PermissionDialogLauncher.DialogResultCallback {
        override fun onAllGranted() { results += null }
        override fun onDenied(deniedPermissions: ArrayList<String>) { results += deniedPermissions }
    }

    @Test
    fun rationaleScreenListsTheGroupsAndTheDeniedDialogNamesTheRequiredOnes() {
        PermissionHelper.createDialogBuilder(host)
            .addPermission(Manifest.permission.CAMERA, "사진 촬영", true)
            .addPermission(Manifest.permission.READ_MEDIA_IMAGES, "사진 첨부", false)
            .setButtonColor(0xFF00AA00.toInt()).setCallback(callback).show()
        // Robolectric does not launch started activities, so the screen is built here from the
        // intent that show() started from the host.
        val screen = Robolectric.buildActivity(PermissionDialogActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        // The root's first child is skipped; each child from index 1 onward is one permission row,
        // in the order the permissions were added.
        val rows = screen.findViewById<LinearLayout>(R.id.root).let { root -> (1 until root.childCount).map { root.getChildAt(it) } }
        fun texts(id: Int) = rows.map { it.findViewById<TextView>(id).text.toString() }
        // Each row shows a group name for its permission, not the permission string or the
        // description passed to addPermission.
        assertEquals(listOf("카메라", "파일읽기 및 쓰기"), texts(R.id.permission_name))
        // The third addPermission argument chooses between the required and optional labels.
        assertEquals(listOf("(필수)", "(선택)"), texts(R.id.choice_permission))
        assertEquals(listOf("사진 촬영", "사진 첨부"), texts(R.id.permission_desc))
        val check = screen.findViewById<TextView>(R.id.check)
        // The colour passed to setButtonColor becomes the check button's ColorDrawable background.
        assertEquals(0xFF00AA00.toInt(), (check.background as ColorDrawable).color)

        check.performClick()
        val asked = shadowOf(screen).lastRequestedPermission
        // One click requests every listed permission at once, in the order they were added.
        assertEquals(listOf(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES), asked.requestedPermissions.toList())
        // Both results are -1, the platform value for a denied permission.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(-1, -1))
        val denied = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        // The denied dialog names only the required permission that was refused; the optional one
        // is left out.
        assertEquals("필수권한: 카메라", shadowOf(denied).message.toString())
        // The negative button ends the flow; idle runs the callback work that was posted to the
        // main thread.
        denied.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        Relays.idle()

        // onDenied receives both refused permissions, required and optional, in request order.
        assertEquals(listOf(listOf(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)), results)
    }

    @Test
    fun grantedRequestAnswersWithoutAPromptAndWriteStorageCountsAsGrantedFromApi29() {
        // Only CAMERA is granted; WRITE_EXTERNAL_STORAGE is not granted, yet the flow below still
        // reports success.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        PermissionHelper.createRequestBuilder(host)
            .addPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .setDeniedMessage("권한이 필요합니다").setCallback(callback).start()
        val screen = Robolectric.buildActivity(DoPermissionActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        Relays.idle()

        // No system prompt was shown, because every permission already counts as granted.
        assertNull(shadowOf(screen).lastRequestedPermission)
        // A single null entry means onAllGranted was called exactly once.
        assertEquals(listOf<List<String>?>(null), results)
        assertEquals(true, screen.isFinishing)
    }
}
