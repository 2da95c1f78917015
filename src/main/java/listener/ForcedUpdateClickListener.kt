/*
 * Click handler for the forced update dialog. It reads the store URL from the activity-scoped
 * InitialViewModel, opens it with an ACTION_VIEW intent, and then finishes the host activity.
 */
package listener

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.DialogFragment
import app.viewmodel.InitialViewModel
import org.koin.androidx.viewmodel.ext.android.getActivityViewModel

/**
 * The only button of the forced update dialog: opens the store page (VersionInfo.appUrl) and closes
 * the app, which cannot be used without the update.
 */
class ForcedUpdateClickListener(private val fragment: DialogFragment) : DialogInterface.OnClickListener
{
    override fun onClick(dialog: DialogInterface?, which: Int)
    {
        val url = fragment.getActivityViewModel<InitialViewModel>().versionCheckState.appUrl
        // The view intent is sent before finish, so it is already on its way when the activity
        // closes.
        fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        fragment.requireActivity().finish()
    }
}
