package com.quavalio.taillist.presentation.deeplink

import android.app.ActivityManager
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import androidx.core.os.bundleOf
import androidx.navigation.NavDeepLinkBuilder
import base.BaseActivity
import com.quavalio.taillist.R
import com.quavalio.taillist.presentation.main.MainActivity
import org.koin.android.ext.android.inject
import functional.orDefault
import util.isValidUrl

/**
 * Deep-link entry point with no UI of its own. It decides where the link should land, starts that
 * screen and then finishes itself.
 */
class SchemaActivity : BaseActivity() {

    val baseUrl: String by inject()

    private companion object {

        // Pads the view by the system window insets and returns them unconsumed, so child views
        // still receive them.
        fun applyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                v.setPadding(
                    insets.systemWindowInsets.left,
                    insets.systemWindowInsets.top,
                    insets.systemWindowInsets.right,
                    insets.systemWindowInsets.bottom
                )
            } else {
                v.setPadding(
                    insets.systemWindowInsetLeft,
                    insets.systemWindowInsetTop,
                    insets.systemWindowInsetRight,
                    insets.systemWindowInsetBottom
                )
            }
            return insets
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A link without data becomes Uri.EMPTY, whose host is null, so no URL is passed on.
        val data = intent.data ?: Uri.EMPTY

        // True when one of the app's tasks was started from the intro screen
        val isIntroNavigated =
            (getSystemService(ACTIVITY_SERVICE) as ActivityManager)
                .appTasks
                .map { it.taskInfo.baseActivity?.className == MainActivity::class.java.name }
                .any { it }

        // Links to the shop's own host are rebased onto the configured base URL;
        // links to the configured base URL's host are passed on as they are
        val host = data.host
        val url: String? = when {
            host == null -> null
            // Only the path is kept; query and fragment are dropped, e.g. ".../goods/7?a=1"
            // becomes baseUrl + "/goods/7".
            host == Uri.parse("https://m.shop.example").host -> baseUrl + data.path.orDefault()
            host.equals(Uri.parse(baseUrl).host, ignoreCase = true) -> data.toString()
            else -> null
        }
        // An unusable URL yields empty arguments, so the target still opens, just without a page
        // to load.
        val bundle = if (url != null && url.isValidUrl()) {
            bundleOf(
                "url" to url
            )
        } else {
            bundleOf()
        }

        // If a task already exists, its MainActivity is brought to the front and reused; otherwise
        // a fresh back stack is built starting at the intro screen.
        if (isIntroNavigated) {
            startActivity(Intent(applicationContext, MainActivity::class.java).apply {
                addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP
                )
                putExtras(bundle)
            })
        } else {
            NavDeepLinkBuilder(applicationContext)
                .setGraph(R.navigation.nav_graph)
                .setDestination(R.id.introFragment)
                .setArguments(bundle)
                .createTaskStackBuilder()
                .startActivities()
        }

        findViewById<View>(android.R.id.content)?.apply {
            setOnApplyWindowInsetsListener { v, insets ->
                applyWindowInsets(v, insets)
            }
        }

        // Finishing keeps this activity out of the back stack.
        finish()
    }
}
