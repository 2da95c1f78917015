/*
 * Click handler that opens the optional-update store URL from the activity-scoped
 * InitialViewModel, then continues start-up through goOnWithStart so the app still reaches its
 * next screen.
 */
package listener

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.DialogFragment
import app.viewmodel.InitialViewModel
import org.koin.androidx.viewmodel.ext.android.getActivityViewModel

/**
 * The left (always shown) button of the optional update dialog: opens the store page
 * (VersionInfo.appOptUrl); the start goes on underneath, as after the other button.
 */
class SemiForcedNegativeClickListener(private val fragment: DialogFragment) : DialogInterface.OnClickListener
{
    override fun onClick(dialog: DialogInterface?, which: Int)
    {
        val url = fragment.getActivityViewModel<InitialViewModel>().versionCheckState.appOptUrl
        fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        // Unlike the forced-update listener, nothing here finishes the activity; start-up goes on
        // right after the view intent is sent.
        fragment.goOnWithStart()
    }
}
