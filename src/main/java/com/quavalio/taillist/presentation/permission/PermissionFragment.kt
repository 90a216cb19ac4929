/*
 * Asks for image-reading and camera permissions when the view model's result event arrives, then
 * moves on to the next screen whatever the user answered. onCreateView binds the layout to the
 * view model, and onViewCreated subscribes to result. Each result event calls
 * showPermissionDialog, which builds and starts the request. Both of its callbacks set a flag on
 * the view model and navigate onward, passing along the token and url this fragment received.
 */
package com.quavalio.taillist.presentation.permission

import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.READ_MEDIA_IMAGES
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.TIRAMISU
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.common.Logger
import app.databinding.FragmentPermissionBinding
import app.bridge.UnhandledEventObserver
import kotlinx.coroutines.Job
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import permission.PermissionHelper
import permission.PermissionRequestLauncher
import base.BaseFragment
import viewmodel.PermissionArgs
import viewmodel.PermissionFragmentDirections
import app.viewmodel.StateViewModel

class PermissionFragment : BaseFragment() {

    private lateinit var binding: FragmentPermissionBinding

    /**
     * Koin builds the view model, passing appEventHandler() as its constructor parameter.
     */
    private val viewModel: StateViewModel by viewModel {
        parametersOf(appEventHandler())
    }
    /**
     * Navigation arguments whose token and url are forwarded unchanged to the next destination.
     */
    private val args: PermissionArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentPermissionBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        // Using the view lifecycle rather than the fragment's stops binding updates once the view
        // is destroyed, even if the fragment instance survives.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }


    private fun showPermissionDialog() {
        when {
            // From API 33 on, image access is requested as READ_MEDIA_IMAGES, while older versions
            // use READ_EXTERNAL_STORAGE.
            SDK_INT >= TIRAMISU -> {
                permission.PermissionHelper.createRequestBuilder(requireContext())
                    .addPermission(READ_MEDIA_IMAGES)
                    .addPermission(CAMERA)
                    .setCallback(object : permission.PermissionRequestLauncher.ResultCallback {
                        // Shared by both callbacks. The coroutine runs in the fragment's
                        // lifecycleScope and suspends until the fragment is at least STARTED, so a
                        // result arriving while the fragment is in the background is acted on only
                        // after it returns. The returned Job is ignored by both callers.
                        val next: () -> Job = {
                            Logger.debug("@@ click")
                            lifecycleScope.launchWhenStarted {
                                viewModel.applyFlag(true)

                                // Navigates only while this fragment is still the current
                                // destination, whose label must equal "PermissionFragment". A
                                // later callback after leaving therefore does not fire the action
                                // from another screen.
                                if (findNavController().currentDestination?.label == PermissionFragment::class.simpleName) {
                                    navigate(
                                        PermissionFragmentDirections.actionPermissionFragment().setToken(args.token).setUrl(args.url)
                                    )
                                }
                            }
                        }

                        override fun onAllGranted() {
                            next()
                        }

                        // A denial takes the same path as a full grant, so the user proceeds
                        // either way. The list of denied permissions is not read.
                        override fun onDenied(list: ArrayList<String>?) {
                            next()
                        }
                    })
                    .start()
            }

            else -> {
                // Before API 33 the same flow requests READ_EXTERNAL_STORAGE instead of
                // READ_MEDIA_IMAGES.
                permission.PermissionHelper.createRequestBuilder(requireContext())
                    .addPermission(READ_EXTERNAL_STORAGE)
                    .addPermission(CAMERA)
                    .setCallback(object : permission.PermissionRequestLauncher.ResultCallback {
                        val next: () -> Job = {
                            Logger.debug("@@ click")
                            lifecycleScope.launchWhenStarted {
                                viewModel.applyFlag(true)

                                if (findNavController().currentDestination?.label == PermissionFragment::class.simpleName) {
                                    navigate(
                                        PermissionFragmentDirections.actionPermissionFragment().setToken(args.token).setUrl(args.url)
                                    )
                                }
                            }
                        }

                        override fun onAllGranted() {
                            next()
                        }

                        override fun onDenied(list: ArrayList<String>?) {
                            next()

                        }
                    })
                    .start()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observer is bound to the view lifecycle, so the dialog is only requested while the
        // view exists.
        viewModel.result.observe(viewLifecycleOwner, UnhandledEventObserver {
            showPermissionDialog()
        })
    }
}
