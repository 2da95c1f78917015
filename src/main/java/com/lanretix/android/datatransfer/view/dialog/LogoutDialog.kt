package com.lanretix.android.datatransfer.view.dialog

import android.app.Dialog
import android.view.LayoutInflater
import androidx.activity.m_2
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import app.transfer.dialog.SecondaryViewModelDialogFragment
import com.lanretix.android.datatransfer.R
import coroutine.CoroutineLauncher
import databinding.DialogLogoutBinding
import ui.bind
import app.viewmodel.SettingsViewModel

/**
 * ログアウトのダイアログです。
 *
 *
 */
class LogoutDialog : SecondaryViewModelDialogFragment() {

    /**
     * Set when the layout is built; reading it before setLayout throws.
     */
    lateinit var logoutViewModel: SettingsViewModel

    override fun setLayout(dialog: Dialog, viewModel: ViewModel): Dialog {
        val binding = DataBindingUtil.inflate<DialogLogoutBinding>(
            LayoutInflater.from(h()), R.layout.dialog_logout,
            null, false, null
        ).apply {
            logoutButton.bind {
                // Runs the token deletion in a coroutine tied to this dialog rather than on the
                // click thread.
                CoroutineLauncher.launch(
                    m_2.p(this@LogoutDialog),
                    block = LogoutTokenDeleteCoroutine(this@LogoutDialog, null)
                )
            }
            // Cancel and back press both close the dialog without starting the logout coroutine.
            cancelButton.bind {
                //閉じる
                e0(false, false)
            }

            logoutViewModel  = viewModel as SettingsViewModel
            this.viewModel = logoutViewModel
            // Uses U() as the binding's lifecycle owner.
            lifecycleOwner = U()
        }

        dialog.setContentView(binding.root)
        return dialog

    }

    override fun onBackPressed() {
        e0(false, false)
    }

}
