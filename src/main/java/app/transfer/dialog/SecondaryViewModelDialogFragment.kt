/*
 * Supplies the dialog for its subclasses. A fresh createDialog result goes with the
 * activity-shared SettingsViewModel through configureDialog, and a null return makes !! throw.
 */
package app.transfer.dialog

import android.app.Dialog
import android.os.Bundle
import app.viewmodel.SettingsViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

abstract class SecondaryViewModelDialogFragment :
    BaseDialogFragment()
{

    private val secondaryViewModel: SettingsViewModel by sharedViewModel()

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog
            = configureDialog(
        dialog = createDialog(),
        viewModel = secondaryViewModel,
    )!!
}
