/*
 * Turns a non-empty error message into a navigation to the top login-error dialog, but only while
 * the observing fragment is still the nav controller's current destination.
 */
package observer

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.findNavController
import com.lanretix.android.datatransfer.R

/**
 * Watches a screen's LOLa error message: a non-empty message opens the top login-error dialog,
 * once, while the screen is still the current destination. `type` tells the screens apart (the
 * transfer error screen passes 5); it is kept for them and does not change what happens.
 */
class ErrorBindingBase(private val fragment: Fragment, val type: Int) : Observer<String?> {
    override fun onChanged(value: String?) {
        // Null and empty messages both return here, so clearing the message never navigates.
        if (value.isNullOrEmpty()) {
            return
        }
        val navController = fragment.findNavController()
        // A dialog destination is not a FragmentNavigator.Destination, so the safe cast yields
        // null once the dialog is showing, and a repeated message opens no second dialog.
        if ((navController.currentDestination as? FragmentNavigator.Destination)?.className == fragment.javaClass.name) {
            navController.navigate(R.id.top_login_error_dialog)
        }
    }
}
