/*
 * Click handler for the optional update dialog's dismiss choice, together with the goOnWithStart
 * step that both optional-update buttons call. goOnWithStart picks the next step from
 * InitialViewModel.isTermsAgreed: it starts the main activity when the terms are agreed, and
 * navigates to onboarding when they are not.
 */
package listener

import android.content.DialogInterface
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import app.viewmodel.InitialViewModel
import com.lanretix.android.datatransfer.R
import com.lanretix.android.datatransfer.view.InitialActivity
import org.koin.androidx.viewmodel.ext.android.getActivityViewModel

/**
 * The optional right button of the optional update dialog ("later"): the dialog closes and the
 * start goes on as it does without it (the version check is already marked done).
 */
class SemiForcedPositiveClickListener(private val fragment: DialogFragment) : DialogInterface.OnClickListener
{
    override fun onClick(dialog: DialogInterface?, which: Int)
    {
        fragment.goOnWithStart()
    }
}

/**
 * The start after the optional update dialog, as SplashFragment takes it when no update is asked
 * for: the top screen once the terms are agreed, onboarding before.
 */
internal fun DialogFragment.goOnWithStart()
{
    // When the host is not an InitialActivity, the call returns with nothing done, since
    // startMainActivity exists only there.
    val activity = requireActivity() as? InitialActivity ?: return
    if (getActivityViewModel<InitialViewModel>().isTermsAgreed()) {
        activity.startMainActivity()
    } else {
        // The action pops the dialog and the empty start screen under it.
        findNavController().navigate(R.id.action_semi_forced_update_dialog_to_onboarding_fragment)
    }
}
