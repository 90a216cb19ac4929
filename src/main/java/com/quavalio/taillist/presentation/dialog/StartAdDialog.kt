/*
 * Shows a data-bound start-ad dialog backed by StartAdViewModel, following the close-ad dialog
 * except that it has no finish event. The layout is inflated with the view lifecycle as its owner,
 * and onViewCreated calls init before it observes events. Each URL event goes to navigateToUrl
 * under the "url" key, and a dismiss event pops this screen.
 */
package com.quavalio.taillist.presentation.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.NavigationFragment
import app.bridge.UnhandledEventObserver
import app.databinding.DialogStartAdBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import viewmodel.StartAdViewModel

class StartAdDialog : NavigationFragment(), KoinComponent {

    val viewModel: StartAdViewModel by viewModel()
    lateinit var binding: DialogStartAdBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogStartAdBinding.inflate(inflater, container, false).also {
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
                    // The deep-link entry and the close-ad dialog use this same "url" key for
                    // their argument bundles.
                    putString("url", url)
                }
            )
        })

        viewModel.dismissEvent.observe(viewLifecycleOwner) { navigateUp() }
    }
}
