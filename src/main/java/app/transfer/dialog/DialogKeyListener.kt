/*
 * Consumes every back-key event of a dialog and rebuilds its views on release; other keys return
 * false and get the dialog's normal handling.
 */
package app.transfer.dialog

import android.content.DialogInterface
import android.view.KeyEvent

/**
 * Key listener of the full-screen dialogs: the back key (on release) runs the dialog's setupViews
 * instead of cancelling the dialog.
 */
class DialogKeyListener(private val fragment: BaseDialogFragment) : DialogInterface.OnKeyListener
{
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean
    {
        if (keyCode != KeyEvent.KEYCODE_BACK) return false
        if (event?.action == KeyEvent.ACTION_UP) fragment.setupViews()
        // True for the down event too, so the dialog never cancels on back.
        return true
    }
}
