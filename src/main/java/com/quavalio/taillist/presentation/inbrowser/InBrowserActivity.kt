/*
 * Shows a web page in a WebView, using the title and url passed in as navigation arguments, and
 * returns an optional result to the caller. The activity and its view model share one
 * AppEventHandler, so page start and progress callbacks update the loading state the view model
 * exposes. The view model decides how each requested URL is handled, and its load, open-external
 * and finish events are carried out here by loading in the WebView, starting an ACTION_VIEW intent
 * or finishing with a result.
 */
package com.quavalio.taillist.presentation.inbrowser

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import androidx.navigation.navArgs
import app.bridge.AppEventHandler
import app.bridge.DownloadHelper
import app.bridge.UnhandledEventObserver
import app.databinding.ActivityInbrowserWebBinding
import functional.orDefault
import nav.browser.InBrowserActivityArgs
import nav.browser.WebViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import base.TailListActivity

class InBrowserActivity : TailListActivity() {

    private lateinit var binding: ActivityInbrowserWebBinding

    private val args: InBrowserActivityArgs by navArgs()

    private val pageState: AppEventHandler by inject { parametersOf(this) }

    /**
     * The view model gets the same AppEventHandler instance as this activity, so both see one loading
     * state.
     */
    private val viewModel by viewModel<WebViewModel> { parametersOf(pageState) }

    override fun onBackPressed() {
        // Back first walks the WebView's own history and leaves the activity only when there is
        // nothing to go back to.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityInbrowserWebBinding.inflateWithParent(layoutInflater, null, false).also { binding ->
            setContentView(binding.root)
            binding.viewModel = viewModel
            binding.lifecycleOwner = this
        }

        binding.webView.settings.apply {
            useWideViewPort = true
            loadWithOverviewMode = true
            layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
            // The marker is appended, so the default agent string is kept, and popup windows
            // created below get the same suffix.
            userAgentString += " tailapp inbrowser"
        }
        binding.webView.apply {
            setCreateWindowLayout(binding.container)
            setCreateWindow { it.settings.userAgentString += " tailapp inbrowser" }
            val downloader = DownloadHelper(context)
            // The content length argument is ignored; the helper works from the URL, agent,
            // disposition and MIME type only.
            setDownloadListener { url, userAgent, contentDisposition, mimeType, _ ->
                downloader.startDownload(url, userAgent, contentDisposition, mimeType)
            }
            // A null URL is replaced through orDefault, and the view model's boolean is returned
            // to the WebView as its decision.
            setShouldOverrideUrlLoading { _, url -> viewModel.shouldOverrideUrl(url.orDefault()) }
            setPageStarted {
                pageState.setLoading(true)
            }
            // Progress runs from 0 to 100, so only 98, 99 and 100 clear the loading flag set at
            // page start.
            setProgress { progress ->
                // the page counts as loaded once progress passes 97
                if (progress > 97) {
                    pageState.setLoading(false)
                }
            }
        }

        viewModel.loadUrlEvent.observe(this, UnhandledEventObserver { binding.webView.loadUrl(it) })
        viewModel.openExternalEvent.observe(this, UnhandledEventObserver { startActivity(Intent(Intent.ACTION_VIEW, it)) })
        viewModel.finishEvent.observe(this, UnhandledEventObserver { finishWithResult(it) })

        viewModel.setTitle(args.title.orDefault())
        viewModel.setUrl(args.url.orDefault())

        binding.imageView.setOnClickListener { finish() }

        // Returning the insets unchanged lets child views still receive them after the padding is
        // applied.
        findViewById<View?>(android.R.id.content)?.setOnApplyWindowInsetsListener { v, insets ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                v.setPadding(insets.systemWindowInsets.left, insets.systemWindowInsets.top, insets.systemWindowInsets.right, insets.systemWindowInsets.bottom)
            } else {
                v.setPadding(insets.systemWindowInsetLeft, insets.systemWindowInsetTop, insets.systemWindowInsetRight, insets.systemWindowInsetBottom)
            }
            insets
        }
    }

    /**
     * A result is set only when the URI has a scheme. For example, a query of url=a&reload=true
     * returns url "a" and reload true. A missing reload parameter gives a null extra.
     */
    private fun finishWithResult(uri: Uri) {
        uri.scheme?.let {
            setResult(
                Activity.RESULT_OK,
                Intent().apply {
                    putExtra("url", uri.getQueryParameter("url"))
                    putExtra("reload", uri.getQueryParameter("reload")?.toBoolean())
                }
            )
        }
        finish()
    }
}
