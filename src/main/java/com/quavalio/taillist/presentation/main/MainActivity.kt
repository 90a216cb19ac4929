/*
 * Hosts the navigation layout, pads the content view by the system window insets, and forwards a
 * "url" extra from later intents to the view model, but only while the home screen is the current
 * destination.
 */
package com.quavalio.taillist.presentation.main

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.navigation.Navigation
import com.quavalio.taillist.R
import main.MainViewModel
import base.TailListActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class MainActivity : TailListActivity() {

    private val viewModel: MainViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        findViewById<View>(android.R.id.content)?.setOnApplyWindowInsetsListener { v, insets ->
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
            // The insets are returned as received, so child views still get them.
            insets
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // When any other destination is showing, the new intent's url is dropped.
        if (Navigation.findNavController(this, R.id.nav_host_fragment).currentDestination?.id ==
            R.id.homeFragment
        ) {
            // A missing url extra returns from onNewIntent, so handleDeepLink is never called with
            // null.
            viewModel.handleDeepLink(intent?.getStringExtra("url") ?: return)
        }
    }
}
