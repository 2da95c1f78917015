/*
 * Shows a non-cancelable alert with a title, a message and one positive button that dismisses it,
 * built with the platform AlertDialog and no view model.
 */
package com.lanretix.android.datatransfer.view.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.lanretix.android.datatransfer.R

class SettingServerUpdatedDialog: DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.au_servers_dialog_title))
            .setMessage(R.string.au_servers_dialog_message)
            .setPositiveButton(
                R.string.au_servers_dialog_positive_message
            ) { _, _ -> dismiss() }
        // Setting this on the DialogFragment blocks back-press and outside-touch dismissal, so the
        // positive button is the only way to close the alert.
        isCancelable = false
        return builder.create()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
