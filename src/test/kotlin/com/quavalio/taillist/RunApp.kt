/*
 * Waits until the screen stops changing, then prints what is visible and where the app went, so
 * one run shows how the app reacts to a given data file or link. Settling means two polls in a row
 * show the same destination, and that destination is not the intro. The report walks the
 * activity's window and each open dialog's window, and the screenshot is attempted last, so a
 * drawing failure still leaves the printed lines.
 */
package com.quavalio.taillist

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.quavalio.taillist.presentation.deeplink.SchemaActivity
import com.quavalio.taillist.presentation.main.MainActivity
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.StubServer
import java.io.File
import java.nio.file.Paths

/**
 * Starts the program under Robolectric as a launcher (or a deep link) would, with the stub server
 * up, and prints what the screen shows. Not a test: run it with the README's start command
 * (`-Ddata=<file>` for the server's data, `-Dlink=<url>` for a deep link; the window's PNG is drawn by
 * Robolectric's native graphics with `-Drobolectric.graphicsMode=NATIVE`, where the machine has them).
 */
@RunWith(RobolectricTestRunner::class)
class RunApp {
    @After
    fun tearDown() = ShopUnderTest.tearDown()

    @Test
    fun run() {
        // Without the data property, the default shop data is served.
        ShopUnderTest.pointAt(StubServer(Paths.get(System.getProperty("data") ?: "stubs/data/shop.txt")))
        // An empty link counts as none, so -Dlink= with no value launches normally.
        val link = System.getProperty("link")?.takeIf { it.isNotEmpty() }
        val activity: MainActivity = if (link == null) ShopUnderTest.launch().get() else {
            Robolectric.buildActivity(SchemaActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup()
            // SchemaActivity answers the deep link by starting MainActivity, and that intent is
            // rebuilt here, so MainActivity gets the extras the link produced.
            val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            Robolectric.buildActivity(MainActivity::class.java, started).setup().get()
        }
        // -1 stands for a finished activity. For example, polls reading intro, home, home stop at
        // the third poll; a run that stays on the intro keeps polling until the 10 s limit.
        var last: Int? = null
        ShopUnderTest.idleUntil {
            val now = if (activity.isFinishing) -1 else ShopUnderTest.destination(activity)
            (now == last && now != R.id.introFragment).also { last = now }
        }
        // Gives work off the main thread 300 ms more; the idle pass after it runs anything that
        // work posted.
        Thread.sleep(300)
        ShopUnderTest.idleUntil { true }
        report(activity)
    }

    private fun report(activity: MainActivity) {
        println("== taillist")
        if (activity.isFinishing) println("activity: finished")
        else println("destination: " + androidx.navigation.Navigation.findNavController(activity, R.id.nav_host_fragment).currentDestination?.label)
        ShadowToast.getTextOfLatestToast()?.let { println("toast: $it") }
        // peek leaves the intent queued, unlike nextStartedActivity.
        shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()?.let { println("started: $it") }
        val root = activity.window.decorView
        val texts = mutableListOf<String>()
        var webUrl: String? = null
        // Returning on a hidden view skips its whole subtree; when there are several web views,
        // the last one visited sets the url.
        fun walk(view: View) {
            if (view.visibility != View.VISIBLE) return
            if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
            if (view is WebView) webUrl = view.url
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(root)
        // Dialogs draw in their own windows outside the activity's decor view, so their decor
        // views are walked as well.
        activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .mapNotNull { (it as? androidx.fragment.app.DialogFragment)?.dialog?.window?.decorView }.forEach(::walk)
        println("texts: $texts")
        println("web view url: $webUrl")
        screenshot(activity)
    }

    private fun screenshot(activity: Activity) = try {
        val view = activity.window.decorView
        // Bitmap.createBitmap rejects a zero width or height, so an unlaid window still gets a 1x1
        // bitmap.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: ${file.absolutePath}")
    } catch (e: RuntimeException) {
        println("screen: not drawn ($e)")
    }
}
