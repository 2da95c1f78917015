/*
 * Builds each dialog by passing createDialog's result and the activity-shared MainViewModel
 * through configureDialog; a null result throws at the !!.
 */
package app.transfer.dialog

import android.app.Dialog
import android.os.Bundle
import app.viewmodel.MainViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

abstract class ViewModelDialogFragment : BaseDialogFragment()
{

    private val viewModel: MainViewModel by sharedViewModel()

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog
        = configureDialog(createDialog(), viewModel)!!
}
