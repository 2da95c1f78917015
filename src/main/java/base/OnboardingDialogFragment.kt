/*
 * Builds every start-flow dialog through one final onCreateDialog, which passes createDialog's
 * result and the shared view model to configureDialog.
 */
package base

import android.app.Dialog
import android.os.Bundle
import android.view.ViewGroup
import app.transfer.dialog.BaseDialogFragment
import app.viewmodel.InitialViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Like ViewModelDialogFragment, for the dialogs of the start flow (InitialActivity): subclasses
 * receive the activity-scoped InitialViewModel.
 */
abstract class OnboardingDialogFragment : BaseDialogFragment()
{

    /**
     * Resolved lazily from the activity's scope on first access, so the activity and all dialogs
     * of the flow share one instance.
     */
    private val initialViewModel: InitialViewModel by sharedViewModel()

    /**
     * A null from configureDialog throws NullPointerException here.
     */
    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog
        = configureDialog(createDialog(), initialViewModel)!!

    /** Makes the dialog's window fill the screen (again after its content is set). */
    fun setupWindow()
    {
        // Does nothing while no dialog exists.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
