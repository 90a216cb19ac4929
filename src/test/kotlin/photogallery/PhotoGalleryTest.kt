/*
 * Exercises the photo gallery screen end to end under Robolectric. A MediaStore provider, Photos,
 * serves three photos in two albums, plus any row the camera adds through insert. open() registers
 * that provider and the image bytes, opens the gallery through the start-for-result relay, builds
 * the permission screen, and denies any system prompt. It then waits until the grid has items or
 * the gallery is finishing. The onClose action that open() sets waits for the gallery to finish
 * and passes its result back through the relay, which fills picked or increments cancelled.
 */
package photogallery

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quavalio.taillist.R
import com.quavalio.taillist.ShopUnderTest
import com.quavalio.taillist.module.permission.DoPermissionActivity
import com.zendelio.module.photogallery2.CcPhotoGalleryActivity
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
import org.robolectric.shadows.ShadowToast
import resultlauncher.Relays

@RunWith(RobolectricTestRunner::class)
class PhotoGalleryTest {
    @After
    fun tearDown() = ShopUnderTest.tearDown()

    /** The device's photo collection: id, album id, album name, newest first. */
    class Photos : ContentProvider() {
        // Returns only the requested columns: _ID and BUCKET_ID map to the row's first two values,
        // and any other column gets the album name. A null projection would fail at the !! below.
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
            MatrixCursor(projection).apply {
                // Photos 1 and 3 share bucket "10" and photo 2 is alone in "20", which gives two
                // albums; filtering to "Shots" leaves one photo.
                for (row in listOf(arrayOf<Any>(1L, "10", "Camera"), arrayOf<Any>(2L, "20", "Shots"), arrayOf<Any>(3L, "10", "Camera")) + taken) {
                    addRow(projection!!.map { column ->
                        when (column) { MediaStore.MediaColumns._ID -> row[0]; MediaStore.MediaColumns.BUCKET_ID -> row[1]; else -> row[2] }
                    })
                }
            }
        override fun onCreate() = true
        override fun getType(uri: Uri): String? = null
        /** A photo the camera is to write: listed from now on, in the camera's album. */
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            // Every insert adds id 4 to bucket "10", whatever values are passed, and returns the
            // images URI with id 4; the camera test checks this URI as the capture output.
            taken += arrayOf<Any>(4L, "10", "Camera")
            return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 4)
        }
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    companion object {
        /**
         * Kept in the companion because Robolectric creates the provider instance itself, where
         * the test cannot reach it; open() clears it.
         */
        val taken = mutableListOf<Array<Any>>()
    }

    private val host = Relays.host()
    /**
     * Stays null until the gallery returns a selection; cancelled counts calls to the cancel
     * callback.
     */
    private var picked: List<Uri>? = null
    private var cancelled = 0

    private fun open(gallery: PhotoGallery): CcPhotoGalleryActivity {
        // Clears rows left by an earlier capture so they do not show up in this test's grid.
        taken.clear()
        Robolectric.setupContentProvider(Photos::class.java, MediaStore.AUTHORITY)
        // Each of photos 1 to 3 reads as a 3000×2000 JPEG, as often as it is opened.
        for (id in 1..3) Relays.content(Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/$id"), Relays.jpeg(3000, 2000))
        // The limit is 2 photos, and results are resized to fit 1024×1024.
        gallery.setLimit(2).setSize(1024, 1024).open({ picked = it }) { cancelled++ }
        // The gallery is started through the relay; target is the intent the relay passed on, and
        // the gallery screen is built from it.
        val (relay, target) = Relays.relay(host)
        val screen = Robolectric.buildActivity(CcPhotoGalleryActivity::class.java, target).setup().get()
        // The permission screen is started from the host, so it is built from the host's next
        // start.
        val permission = Robolectric.buildActivity(DoPermissionActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        Relays.idle()
        // When the system was asked, every requested permission is answered as denied; when the
        // permissions were already granted, nothing was asked and this block is skipped.
        shadowOf(permission).lastRequestedPermission?.let {
            asked = it.requestedPermissions.toList()
            permission.onRequestPermissionsResult(it.requestCode, it.requestedPermissions, IntArray(it.requestedPermissions.size) { -1 })
        }
        // Waits for one of the two outcomes: photos loaded, or the gallery closing after a denial.
        Relays.waitFor { screen.isFinishing || screen.findViewById<RecyclerView>(R.id.recycler).adapter!!.itemCount > 0 }
        // Deferred so the test can work with the screen before the gallery's result is passed
        // back.
        onClose = {
            Relays.waitFor { screen.isFinishing }
            Relays.answer(relay, target, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        }
        return screen
    }

    private lateinit var onClose: () -> Unit
    /**
     * Stays empty when open() finds no permission request.
     */
    private var asked = emptyList<String>()

    /**
     * Idling before the click lets layout bind the view holder at position; idling after runs the
     * click's effects.
     */
    private fun tap(screen: Activity, position: Int) {
        Relays.idle()
        screen.findViewById<RecyclerView>(R.id.recycler).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        Relays.idle()
    }

    @Test
    fun albumsFilterTheGridAndAtMostTheLimitComesBackResized() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val screen = open(PhotoGallery.from(host))
        val grid = screen.findViewById<RecyclerView>(R.id.recycler)
        val title = screen.findViewById<TextView>(R.id.title)
        assertEquals("전체보기", title.text.toString())
        assertEquals(4, grid.adapter!!.itemCount) // the camera tile, then the three photos

        // Tapping the title opens the album chooser.
        title.performClick()
        val albums = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        // The chooser lists the all-photos entry first, then one entry per bucket.
        assertEquals(listOf("전체보기", "Camera", "Shots"), (0 until albums.listView.adapter.count).map { albums.listView.adapter.getItem(it).toString() })
        // Index 2 picks "Shots".
        shadowOf(albums).clickOnItem(2)
        assertEquals("Shots", title.text.toString())
        Relays.waitFor { grid.adapter!!.itemCount == 2 } // the list differ works off the main thread
        title.performClick()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        Relays.waitFor { grid.adapter!!.itemCount == 4 }

        // Positions 1 and 2 are selected; the tap on 3 goes over the limit of 2 and shows the
        // toast instead.
        for (position in 1..3) tap(screen, position)
        assertEquals("최대 2개까지 선택 가능합니다.", ShadowToast.getTextOfLatestToast())
        tap(screen, 1) // the first pick is put back, so the second is now number 1
        assertEquals("1", grid.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<TextView>(R.id.selected).text.toString())
        // Only one photo is selected now, so position 3 can be added, filling the limit.
        tap(screen, 3)
        assertEquals("2/2", screen.findViewById<TextView>(R.id.count).text.toString())
        // Submit finishes the gallery with the picked URIs, and onClose passes them back.
        screen.findViewById<TextView>(R.id.submit).performClick()
        onClose()

        assertEquals(2, picked!!.size)
        // A 3000×2000 photo scaled to fit 1024×1024 keeps its ratio: 1024 wide and 2000 × 1024 /
        // 3000 = 682.7, which becomes 683 tall.
        picked!!.forEach { assertEquals(1024 to 683, Relays.sizeOf(it)) }
        assertEquals(0, cancelled)
    }

    @Test
    fun tapOnATileThatHasNoPositionIsIgnored() {
        // No items are ever submitted, so the created holder is never bound.
        val adapter = PhotoAdapter(2)
        // a tile that is not bound, as while it is being removed, has no adapter position
        adapter.onCreateViewHolder(FrameLayout(host), 0).itemView.performClick()
        // The click selects nothing, because the holder has no position.
        assertEquals(0, adapter.selectedCount)
    }

    @Test
    fun cameraTileTakesAPhotoAndTheGridShowsIt() {
        // Both permissions are granted, so no permission prompt runs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA)
        val screen = open(PhotoGallery.PhotoGalleryBuilder(host).build())
        // Position 0 is the camera tile.
        tap(screen, 0)
        // The camera tile first goes through the permission screen started from the host.
        Robolectric.buildActivity(DoPermissionActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        Relays.idle()
        // After the permission check, the gallery starts the camera through its own relay.
        val (camera, intent) = Relays.relay(screen)
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, intent.action)
        // The capture output is the URI that Photos.insert returned, so the row was inserted
        // before the capture started.
        assertEquals("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/4", intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT).toString())
        // The result carries no data; the gallery knows the new photo by its output URI.
        Relays.answer(camera, intent, Activity.RESULT_OK, null)
        // After the capture, the host starts the permission screen once more, and it is built
        // before the grid is awaited.
        Robolectric.buildActivity(DoPermissionActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        // The grid now holds 5 items: the camera tile, photos 1 to 3, and the new photo 4.
        Relays.waitFor { screen.findViewById<RecyclerView>(R.id.recycler).adapter!!.itemCount == 5 }
    }

    @Test
    fun deniedPhotoAccessClosesTheGalleryAsCancelled() {
        // Nothing is granted, so open() denies the prompt and the gallery closes.
        val screen = open(PhotoGallery.PhotoGalleryBuilder(host).build())
        onClose()
        assertEquals(listOf(Manifest.permission.READ_MEDIA_IMAGES), asked) // READ_EXTERNAL_STORAGE is never granted from API 33
        // The cancel callback ran exactly once and the pick callback never ran.
        assertEquals(1, cancelled)
        assertNull(picked)
        assertEquals("사진 접근 권한이 없어 사진을 볼 수 없습니다.", ShadowToast.getTextOfLatestToast())
        assertEquals(true, screen.isFinishing)
    }
}
