/*
 * Shows the restore accounts held by the shared MainViewModel, lets the user pick one, and reports
 * the choice to the calling screen through a fragment result. configureDialog builds the content
 * only when restoreStep is 2; on any other step it returns the dialog with no content view set.
 * One IntRef holds the selected row and is shared by the list's item listener and both button
 * handlers. Confirming saves the index and posts a positive result, while cancelling posts a
 * negative result and asks RestoreService to terminate.
 */
package com.lanretix.android.datatransfer.view.dialog

import list.adapters.RestoreAccountAdapter
import app.device.AnalyticsTracker
import android.app.Dialog
import android.content.Intent
import android.view.LayoutInflater
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.findNavController
import app.transfer.dialog.ViewModelDialogFragment
import com.lanretix.android.datatransfer.R
import com.lanretix.android.datatransfer.service.RestoreService
import app.databinding.RestoreAddressBinding
import ui.onDebounceClicks
import kotlin.jvm.internal.Ref
import org.koin.android.ext.android.inject
import app.viewmodel.MainViewModel

class RestoreAccountListDialog : ViewModelDialogFragment() {

    private val eventLogger by inject<AnalyticsTracker>()

    override fun onResume() {
        super.onResume()
        eventLogger.logPage(40)
    }

    override fun configureDialog(dialog: Dialog, viewModel: ViewModel): Dialog {
        val binding = DataBindingUtil.inflate<RestoreAddressBinding>(
            LayoutInflater.from(activity),
            R.layout.dialog_restore_account_list,
            null,
            false,
            null
        )
        val mainViewModel = (viewModel as MainViewModel)

        binding.model = mainViewModel

        if (mainViewModel.restoreStep == 2) {

            // Mutable holder captured by the lambdas below. It starts at 0, so when no account
            // name matches, the first row stays preselected.
            val selection = Ref.IntRef()
            val list = mainViewModel.getAccounts()

            binding.addressList.adapter = RestoreAccountAdapter(requireContext(), list)

            val selectedAccountName = mainViewModel.getSelectedAccountName()

            // Finds the first account whose name equals the saved one. For example, a saved name
            // matching list[2] sets the selection to 2.
            for ((index, account) in list.withIndex()) {
                if (selectedAccountName == account.accountName) {
                    selection.element = index
                    break
                }
            }

            binding.restoreAddressButton.onDebounceClicks {

                val selectedIndex = selection.element

                // The preference receives the row index, not the account name.
                mainViewModel.setAccountPref(selectedIndex)
                findNavController().popBackStack()

                // Both buttons post under the same request key, so the caller tells confirm from
                // cancel only by the action value in the bundle.
                val resultBundle = bundleOf(getString(R.string.restore_account_list_dialog_action) to getString(R.string.restore_account_list_dialog_action_positive))
                setFragmentResult(getString(R.string.restore_account_list_dialog_request_key), resultBundle)

                // Logs the account type of the row that is selected when the button is pressed.
                eventLogger.logEventWithId(36, 64, list[selection.element].accountType)
            }

            binding.restoreAddressCancelButton.onDebounceClicks {

                findNavController().popBackStack()

                val resultBundle = bundleOf(getString(R.string.restore_account_list_dialog_action) to getString(R.string.restore_account_list_dialog_action_negative))
                setFragmentResult(getString(R.string.restore_account_list_dialog_request_key), resultBundle)

                eventLogger.logEventWithId(36, 65, list[selection.element].accountType)

                // Besides posting the negative result, cancelling ends the restore by sending the
                // TERMINATE_SERVICE action to RestoreService.
                requireActivity().startService(Intent(context, RestoreService::class.java).apply {
                    action = "TERMINATE_SERVICE"
                })
            }

            dialog.setContentView(binding.root)

            // A tap only moves the selection; nothing is saved until the confirm button is
            // pressed.
            binding.addressList.setOnItemClickListener { _, _, position, _ -> selection.element = position }

            // Checks the preselected row so the list shows the same selection the buttons will use
            // before any tap.
            binding.addressList.setItemChecked(selection.element, true)
        }

        // Runs on every step, including when the account list was not built.
        modifyDialogLayout()

        return dialog
    }

    override fun setupViews() {
        // NO-OP
    }
}
