/*
 * Base for full-screen dialog fragments. createDialog builds a titleless, non-cancelable dialog in
 * AppDialogTheme, and subclasses adjust it through configureDialog. onStart then stretches its
 * window to match parent, and onCreateView attaches a key listener.
 */
package app.transfer.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModel
import com.lanretix.android.datatransfer.R

abstract class BaseDialogFragment : DialogFragment()
{

    open fun setupViews() = onBackPressed()

    /**
     * By default the dialog passes through setLayout unchanged; subclasses call this with !!, so
     * an override returning null throws.
     */
    open fun configureDialog(dialog: Dialog, viewModel: ViewModel): Dialog? = setLayout(dialog, viewModel)

    /** The name some dialogs use for configureDialog. */
    open fun setLayout(dialog: Dialog, viewModel: ViewModel): Dialog = dialog

    /** The name some dialogs use for setupViews (the back key). */
    open fun onBackPressed() {}

    final override fun onStart()
    {
        super.onStart()
        // Runs after super.onStart has shown the dialog, so the match-parent size applies to a
        // live window.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /** Makes the shown dialog's window fill the screen again (as onStart does). */
    fun modifyDialogLayout()
    {
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    fun createDialog(): Dialog =
        Dialog(
            requireContext(),
            R.style.AppDialogTheme,
        )
            .apply {
                window?.requestFeature(Window.FEATURE_NO_TITLE)
                setCancelable(false)
            }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?
    {
        // requireDialog throws if no dialog exists yet.
        requireDialog().setOnKeyListener(DialogKeyListener(this))

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    companion object
    {
        @JvmField
        val DEFAULT_OPTIONS = 0
    }
}
