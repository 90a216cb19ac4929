/*
 * Clears WebView session cookies when the fragment is created, then hands the app version to the
 * view model, asks it to load status and observes the result. Each status delivered through the
 * observer goes to handleStatus, which applies the checks in order. No network closes the
 * activity. A version below the minimum opens the market and closes it. A version below the newest
 * only adds a snackbar. Otherwise it navigates to the permission or home screen, forwarding the
 * token and any url argument.
 */
package com.quavalio.taillist.presentation.intro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.ValueCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.navArgs
import com.google.android.material.snackbar.Snackbar
import com.quavalio.taillist.R
import app.databinding.FragmentIntroBinding
import com.quavalio.taillist.domain.entities.IntroStatusEntity
import base.BaseFragment
import app.bridge.UnhandledEventObserver
import app.common.Logger
import app.common.UiUtils
import app.util.AppUtils
import intro.IntroFragmentArgs
import intro.IntroFragmentDirections
import intro.IntroViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class IntroFragment : BaseFragment() {

    /**
     * Koin builds the view model with the session host from requireSessionHost() as its
     * constructor parameter.
     */
    private val viewModel: IntroViewModel by viewModel { parametersOf(requireSessionHost()) }
    private val navArgs: IntroFragmentArgs by navArgs()

    private lateinit var binding: FragmentIntroBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 앱 구동시 세션 쿠키 지우기
        CookieManager.getInstance().apply {
            // The callback's Boolean result is ignored and only a debug line is logged.
            val removeSessionCookieHandler = ValueCallback<Boolean> {
                Logger.debug("@@@ removeSessionCookies() ")
            }
            removeSessionCookies(removeSessionCookieHandler)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentIntroBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val appVersion = AppUtils.getAppVersionName()
        viewModel.setVersion(appVersion)

        viewModel.loadStatus()
        viewModel.status.observe(
            viewLifecycleOwner,
            UnhandledEventObserver { status ->
                Logger.debug("token : ${status.token}")
                handleStatus(status)
            }
        )
    }

    private fun handleStatus(status: IntroStatusEntity) {
        // The version is read again here rather than reused from the view model.
        val version = AppUtils.getAppVersionName()

        // Network is checked first, so when offline the fetched version data is never looked at
        // and no navigation happens.
        if (!status.isNetworkEnable) {
            UiUtils.showToast(R.string.network_message)
            closeIntro()
            return
        }

        // Forced update: if isVersionLower reports the installed version below minVersion, the
        // flow stops here after opening the market, and the activity is finished.
        if (AppUtils.isVersionLower(version, status.fetchVersion.minVersion)) {
            UiUtils.showToast(R.string.update_message)
            AppUtils.openAppInMarket()
            closeIntro()
            return
        }

        // Soft update: the snackbar is shown but the method keeps going and still navigates in the
        // same call.
        if (AppUtils.isVersionLower(version, status.fetchVersion.newVersion)) {
            showUpdateSnackbar()
        }

        // Both branches set the token and set the url only when it is non-blank, so null, empty or
        // whitespace-only urls leave the destination's default.
        if (!status.isPermissionConfirmed) {
            val action = IntroFragmentDirections.actionIntroFragmentToPermission()
            action.setToken(status.token)
            if(!navArgs.url.isNullOrBlank()) {
                action.setUrl(navArgs.url)
            }
            navigate(action)
        } else {
            val action = IntroFragmentDirections.actionIntroFragmentToHome()
            action.setToken(status.token)
            if(!navArgs.url.isNullOrBlank()) {
                action.setUrl(navArgs.url)
            }
            navigate(action)
        }
    }

    private fun showUpdateSnackbar() {
        val updateActionName = resources.getString(R.string.update)
        val updateMessage = resources.getString(R.string.new_version_message)
        // If the activity has no view with id main, this is null and the let block skips the
        // snackbar entirely.
        val rootLayout = requireActivity().findViewById<ConstraintLayout>(R.id.main)

        rootLayout?.let {
            // LENGTH_INDEFINITE keeps the snackbar up until the update action or a tap on its body
            // dismisses it.
            val snackbar = Snackbar
                .make(
                    rootLayout,
                    updateMessage,
                    Snackbar.LENGTH_INDEFINITE
                )

            snackbar.setAction(updateActionName) {
                AppUtils.openAppInMarket()
                snackbar.dismiss()
            }

            snackbar.view.setOnClickListener {
                snackbar.dismiss()
            }

            snackbar.show()
        }
    }

    private fun closeIntro() {
        // Finishes the hosting activity, not just this fragment.
        requireActivity().finish()
    }
}
