/*
 * Shows a data-bound close-ad dialog backed by BannerViewModel and turns the view model's events
 * into navigation. onCreateView inflates the layout and gives it the view model and the view
 * lifecycle, then onViewCreated calls init and observes three events. A URL event opens the URL
 * through navigateToUrl, a finish event closes the whole host activity, and a dismiss event only
 * pops this screen.
 */
package com.quavalio.taillist.presentation.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.NavigationFragment
import app.bridge.UnhandledEventObserver
import app.databinding.DialogCloseAdBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import viewmodel.BannerViewModel

class CloseAdDialog : NavigationFragment(), KoinComponent {

    val viewModel: BannerViewModel by viewModel()
    lateinit var binding: DialogCloseAdBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Using the view lifecycle as the binding's owner means layout observers stop when the
        // view is destroyed, even if the fragment lives on.
        binding = DialogCloseAdBinding.inflateWithParent(inflater, container, false).also {
            it.lifecycleOwner = viewLifecycleOwner
            it.viewModel = viewModel
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.init()

        viewModel.urlEvent.observe(viewLifecycleOwner, UnhandledEventObserver { url ->
            navigateToUrl(
                Bundle().apply {
                    putString("url", url)
                }
            )
        })

        // This ends the host activity, not just this dialog, unlike dismissEvent below.
        viewModel.finishEvent.observe(viewLifecycleOwner) { requireActivity().finish() }
        viewModel.dismissEvent.observe(viewLifecycleOwner) { navigateUp() }
    }
}
