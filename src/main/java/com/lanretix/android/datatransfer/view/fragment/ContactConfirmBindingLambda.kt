/*
 * Sends the contact inquiry from the confirm screen. The inquiry-sent flag stays true only while
 * the suspending send runs. The send's result then decides where to navigate.
 */
package com.lanretix.android.datatransfer.view.fragment

import androidx.navigation.fragment.findNavController
import com.lanretix.android.datatransfer.R

class ContactConfirmBindingLambda(private val fragment: ContactConfirmFragment) {

    suspend fun invoke() {
        fragment.getViewModel().setInquirySent(true)
        val isSuccessful = fragment.getViewModel().sendInquiry()
        fragment.getViewModel().setInquirySent(false)

        val direction = if (isSuccessful) {
            // Only a successful send marks the view model as logged in; the error path leaves that
            // value as it was.
            fragment.getViewModel().loggedIn = true
            R.id.action_contact_confirm_fragment_to_contact_complete_fragment
        } else {
            R.id.action_contact_confirm_fragment_to_contact_error_dialog
        }
        fragment.findNavController().navigate(direction)

        fragment.getTracker().trackEvent(11, 27)
    }
}
