/*
 * Each observer looks the data binding up again from the fragment's current view on every change
 * instead of holding it, so it never writes into a destroyed view. Before the view exists or after
 * it is gone, the lookup gives null and the value is dropped until the next change.
 */
package app.ui.callbacks

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.databinding.AbstractDialogBinding
import logging.Logger
import state.ScreenMode

/*
 * The observers DepositDataFragment puts on the session figures it resets in onResume and that
 * MainViewModel.updateUserSessionInfo refreshes from the server: each writes its figure into the
 * deposit data screen's rows (itemPrimary address, itemSecondary pictures, itemTertiary videos).
 * [index] is the number the fragment passes; it is only logged.
 */

/** The screen's binding, once the fragment has a view. */
private fun Fragment.depositDataBinding(): AbstractDialogBinding? =
    view?.let { DataBindingUtil.getBinding<AbstractDialogBinding>(it) }

/** The address book's size text (MainViewModel.depositText). */
class ResultCallbackWrapper(private val fragment: Fragment, private val index: Int) : Observer<String> {
    override fun onChanged(value: String) {
        // Shown as given; no formatting happens here.
        fragment.depositDataBinding()?.itemPrimary?.setStatusText(value)
    }
}

/** The restore panel's mode (MainViewModel.depositStatus): logged with the screen's figures. */
class ItemObserver(private val fragment: Fragment, private val index: Int) : Observer<ScreenMode> {
    override fun onChanged(value: ScreenMode) {
        // Nothing on screen changes for a mode.
        Logger.log("deposit data [$index] restore mode: $value")
    }
}

/** The pictures' count (MainViewModel.restoreCount). */
class CountObserver(private val fragment: Fragment, private val index: Int) : Observer<Int> {
    override fun onChanged(value: Int) {
        // The count goes into the secondary row's date text as its decimal string, so 12 shows as
        // "12".
        fragment.depositDataBinding()?.itemSecondary?.setDateText(value.toString())
    }
}

/** The videos' size text (MainViewModel.transferText). */
class ActivityResultCallbackImpl(private val fragment: Fragment, private val index: Int) : Observer<String> {
    override fun onChanged(value: String) {
        fragment.depositDataBinding()?.itemTertiary?.setStatusText(value)
    }
}

/** The videos' count (MainViewModel.transferCount). */
class TextObserver(private val fragment: Fragment, private val index: Int) : Observer<Int> {
    override fun onChanged(value: Int) {
        // The tertiary row carries both video figures: the size text from
        // ActivityResultCallbackImpl and the count here in its date text.
        fragment.depositDataBinding()?.itemTertiary?.setDateText(value.toString())
    }
}

/** The size of everything held (MainViewModel.otherText): logged with the screen's figures. */
class ProgressObserver(private val fragment: Fragment, private val index: Int) : Observer<String> {
    override fun onChanged(value: String) {
        Logger.log("deposit data [$index] used size: $value")
    }
}
