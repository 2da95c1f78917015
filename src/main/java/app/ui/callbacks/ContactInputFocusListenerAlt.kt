/*
 * Behaves the same as ContactInputFocusListener: gaining focus is ignored, and on focus loss the
 * fragment's context supplies the input method service.
 */
package app.ui.callbacks

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.lanretix.android.datatransfer.view.fragment.ContactInputFragment

/**
 * Hides the soft keyboard when the input loses focus.
 */
class ContactInputFocusListenerAlt(private val fragment: ContactInputFragment) :
    View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (!hasFocus) {
            val imm =
                fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // The view's window token picks which window's keyboard to hide, and flags 0 sets
            // neither the implicit-only nor the not-always limit.
            imm.hideSoftInputFromWindow(v.windowToken, 0)
        }
    }
}
