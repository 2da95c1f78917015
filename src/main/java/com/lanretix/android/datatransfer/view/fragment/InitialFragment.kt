/*
 * Routes app start as soon as its view is created. It reads update requirements from the
 * activity-scoped InitialViewModel and navigates to the forced update dialog, the optional update
 * dialog, or onboarding.
 */
package com.lanretix.android.datatransfer.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.lanretix.android.datatransfer.R
import app.databinding.SimpleLayoutBinding2 as FragmentInitialBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.viewmodel.InitialViewModel

class InitialFragment : Fragment() {
	// VM
	private val viewModel: InitialViewModel by activityViewModel()

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View {
		// The binding is still inflated and returned, so the fragment has a view while the
		// navigation below proceeds.
		val binding =
			FragmentInitialBinding.inflate(inflater, container, false).apply {
				this.viewModel = this@InitialFragment.viewModel
				lifecycleOwner = viewLifecycleOwner
			}
		when {
			// The checks run in order, so a required update takes precedence over an optional one.
			// Onboarding is chosen only when neither check applies.
			viewModel.isAppUpdateRequired() ->
				findNavController().navigate(R.id.action_initial_fragment_to_forced_update_dialog)
			viewModel.isAppOptionalUpdateRequired() ->
				findNavController().navigate(R.id.action_initial_fragment_to_semi_forced_update_dialog)
			else ->
				findNavController().navigate(R.id.action_initial_fragment_to_onboarding_fragment)
		}
		return binding.root
	}
}
