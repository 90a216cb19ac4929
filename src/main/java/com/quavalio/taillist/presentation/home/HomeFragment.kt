/*
 * Hosts a WebView screen and hands its navigation decisions to HomeViewModel. The fragment sets up
 * the WebView and passes page starts, URL loads and back presses to the view model. It then acts
 * on the view model's events by loading or reloading, opening InBrowserActivity or an external
 * app, or showing the close-ad dialog. URLs can come from the shared MainViewModel, the navigation
 * args, the InBrowserActivity result and URLs returned by the ad dialogs. The binding is created
 * in onCreateView, and every callback set up in onViewCreated depends on it.
 */
package com.quavalio.taillist.presentation.home

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import base.BaseFragment
import com.zendelio.module.webview2.CcWebView
import com.quavalio.taillist.R
import com.quavalio.taillist.presentation.inbrowser.InBrowserActivity
import app.bridge.DownloadHelper
import app.databinding.FragmentWebBinding
import app.util.StringUtils
import functional.orDefault
import home.HomeFragmentArgs
import home.HomeViewModel
import main.MainViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.webchrome.ChromeClientDispatcher

class HomeFragment : BaseFragment() {
    private val mainViewModel by sharedViewModel<MainViewModel>()
    private val homeViewModel by viewModel<HomeViewModel> { parametersOf(loadingViewModel) }

    private val args: HomeFragmentArgs by navArgs()

    private lateinit var binding: FragmentWebBinding
    /**
     * Lives on the fragment instance, not the binding, so args.url opens at most once per instance
     * even when the view is recreated.
     */
    private var initialUrlLoaded = false
    /**
     * Enabled from construction, so every back press comes here. The view model gets the current
     * URI and whether WebView history exists, and chooses between going back and closing.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val webView = binding.webView
            // webView.url can be null before the first page loads, so orDefault is applied before
            // parsing.
            val uri = Uri.parse(webView.url.orDefault())
            homeViewModel.goBackOrClose(uri, webView.canGoBack())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentWebBinding.inflate(inflater, container, false).also {
            it.lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    /**
     * Handles the result of InBrowserActivity, which is started with request code 1. Neither
     * requestCode nor resultCode is checked. The "reload" extra wins over "url": reload=false with
     * a non-blank url opens that url through the view model.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        data?.run {
            val reload = getBooleanExtra("reload", false)
            if (reload.orDefault()) {
                binding.webView.reload()
            } else {
                if (StringUtils.hasText(getStringExtra("url").orDefault())) {
                    homeViewModel.openUrl(getStringExtra("url").orDefault())
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so the callback is removed with the view and never touches a
        // destroyed binding.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressCallback
        )

        mainViewModel.url.observe(viewLifecycleOwner) {
            homeViewModel.openUrl(it)
        }

        // The extra chrome client is added only on API 33 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            binding.webView.chromeClientDelegate.addClient(
                ChromeClientDispatcher.Client(binding.webView.context)
            )
        }

        binding.webView.settings.useWideViewPort = true
        binding.webView.settings.loadWithOverviewMode = true
        binding.webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        // Appends the " tailapp" marker to the user agent. UserAgentSetter does the same for
        // windows created inside childContainer.
        binding.webView.settings.userAgentString = binding.webView.settings.userAgentString + " tailapp"

        binding.webView.apply {
            setCreateWindowLayout(binding.childContainer)
            setCreateWindow(UserAgentSetter)

            val downloader = DownloadHelper(this.context)
            setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
                downloadFile(
                    downloader,
                    url,
                    userAgent,
                    contentDisposition,
                    mimetype,
                    contentLength
                )
            }

            setShouldOverrideUrlLoading { _, url ->
                homeViewModel.shouldOverrideUrl(url.orDefault())
            }
            // Page starts come from any navigation, so the loader is shown each time.
            setPageStarted {
                loadingViewModel.setLoading(true) // screen load 일 때 loading 보여줌
                // The initial url from the arguments is opened once, on the first page start
                if (args.url.isNotBlank() && !initialUrlLoaded) {
                    homeViewModel.openUrl(args.url)
                    initialUrlLoaded = true
                }
            }
            setProgress {
                // Hides the loader only once progress passes 97, so 98 hides it and 97 keeps it
                // shown.
                if (it > 97) loadingViewModel.setLoading(false)
            }
        }

        homeViewModel.loadUrlEvent.observe(viewLifecycleOwner) {
            binding.webView.loadUrl(it)
        }
        homeViewModel.openInBrowserEvent.observe(viewLifecycleOwner) {
            startActivityForResult(Intent(requireContext(), InBrowserActivity::class.java).putExtras(it), 1)
        }
        homeViewModel.openExternalEvent.observe(viewLifecycleOwner) {
            startActivity(Intent(Intent.ACTION_VIEW, it))
        }
        homeViewModel.closeAdEvent.observe(viewLifecycleOwner) {
            // If the dialog's result bundle has a "url", that page is opened.
            navigateSafely(R.id.action_homeFragment_to_closeAdDialog) { bundle ->
                bundle.getString("url")?.let { url -> homeViewModel.openUrl(url) }
            }
        }
        homeViewModel.reloadEvent.observe(viewLifecycleOwner) {
            binding.webView.reload()
        }
        // Sent every time the view is created, together with the token from the navigation args.
        homeViewModel.sendDeviceInfo(Build.MODEL, args.token)

        // The start-ad dialog is requested on each view creation, but only while Home is the
        // current destination.
        navigateSafely(R.id.action_homeFragment_to_startAdDialog) { bundle ->
            bundle.getString("url")?.let { url -> homeViewModel.openUrl(url) }
        }
    }

    private fun downloadFile(
        downloader: DownloadHelper,
        url: String,
        userAgent: String,
        contentDisposition: String,
        mimetype: String,
        contentLength: Long
    ) {
        downloader.startDownload(url, userAgent, contentDisposition, mimetype)
    }

    /**
     * Applied by setCreateWindow to each new window, so windows carry the same user-agent marker
     * as the main page.
     */
    private object UserAgentSetter : (CcWebView) -> Unit {
        override fun invoke(webView: CcWebView) {
            webView.settings.userAgentString = webView.settings.userAgentString + " tailapp"
        }
    }

    // Navigates only while this fragment is the current destination
    private fun navigateSafely(id: Int, setArgs: (bundle: Bundle) -> Unit) {
        // Compares the destination's label with the class's simple name. Navigating with an action
        // that the current destination lacks would throw.
        if (findNavController().currentDestination?.label == HomeFragment::class.simpleName) {
            navigateWithArgs(id, setArgs = setArgs)
        }
    }
}
