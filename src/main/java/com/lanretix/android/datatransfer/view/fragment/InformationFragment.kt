/*
 * Shows the notice list. When the view is created, a coroutine on the fragment's lifecycleScope
 * flags a notice inquiry on the activity-scoped SettingsViewModel, refreshes the checked notice
 * ids, fetches notices from the view model's repository, maps them on a background dispatcher, and
 * installs an adapter and click listener on the binding's list. isNoticeListLoaded records whether
 * the fetch returned a list, and noticeInquirySent is cleared after either outcome. onViewCreated
 * updates the screen label state.
 */
package com.lanretix.android.datatransfer.view.fragment

import list.adapters.PartInformationAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.lanretix.android.datatransfer.R
import app.databinding.ListTextBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ui.callbacks.InformationItemClickListener
import listener.noticeInfoMappingCoroutine
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.device.AnalyticsTracker
import app.device.DateUtils
import app.viewmodel.SettingsViewModel

class InformationFragment : Fragment() {
	companion object {
		private const val initialIndex: Int = 0
	}

	private val viewModel: SettingsViewModel by activityViewModel()
	val settingsService: DateUtils by inject()
	val trackingService: AnalyticsTracker by inject()

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		val binding =
			ListTextBinding.inflate(inflater, container, false).apply {
				// Uses the fragment's lifecycleScope, not viewLifecycleOwner's, so the coroutine
				// is tied to the fragment rather than to this view.
				lifecycleScope.launch {
					// the binding's own viewModel is not set yet, so use the fragment's one
					this@InformationFragment.viewModel.noticeInquirySent = true
					this@InformationFragment.viewModel.updateCheckedNoticeIdList()
					val informationList = this@InformationFragment.viewModel.noticeRepository.getNotices()
					// On a null result no adapter is installed, so the list stays empty and only
					// the flag reports the failure.
					if (informationList == null) {
						this@InformationFragment.viewModel.isNoticeListLoaded.value = false
					} else {
						val itemList =
							withContext(Dispatchers.Default) {
								informationList.noticeInfoMappingCoroutine(this@InformationFragment)
							}
						val informationAdapter = PartInformationAdapter(requireContext(), itemList)
						list.setAdapter(informationAdapter)
						// The listener gets the same adapter and item list that back the view, so
						// a clicked position refers to these mapped items.
						list.setOnItemClickListener(
							InformationItemClickListener(this@InformationFragment, informationAdapter, itemList),
						)
						list.setDivider(null)
						this@InformationFragment.viewModel.isNoticeListLoaded.value = true
					}
					this@InformationFragment.viewModel.noticeInquirySent = false
				}
			}
		binding.viewModel = viewModel
		binding.lifecycleOwner = viewLifecycleOwner

		return binding.root
	}

	override fun onViewCreated(
		view: View,
		savedInstanceState: Bundle?,
	) {
		viewModel.updateLoginState(getString(R.string.fragment_label_information), true, false)
		viewModel.isNoticeDialogShown = true
	}

	override fun onStart() {
		super.onStart()
		// Sent on every start, so returning to this screen is tracked again.
		trackingService.track(13)
	}
}
