/*
 * Handles a thumbnail tap on the restore invalid-data list: it opens the tapped item's file
 * through MainActivity, shows an info message if that fails, then logs an analytics event.
 */
package app.ui.callbacks

import com.lanretix.android.datatransfer.view.MainActivity
import com.lanretix.android.datatransfer.view.fragment.RestoreInvalidDataErrorFragment
import list.adapters.InvalidInfoAdapter
import app.device.AnalyticsTracker
import java.io.File

class RestoreInvalidDataClickListener(private val fragment: RestoreInvalidDataErrorFragment) :
    InvalidInfoAdapter.ThumbnailClickListener {
    override fun onItemClick(pos: Int) {
        var dialogShown = false
        val item = fragment.items[pos].thumbnail
        if (fragment.activity is MainActivity) {
            if (item != null) {
                // Unlike DepositInvalidDataClickListener, this passes no file type taken from the
                // item to openFile.
                try {
                    (fragment.activity as MainActivity).openFile(
                        File(item.path),
                        item.password,
                        ""
                    )
                } catch (e: java.lang.Exception) {
                    fragment.showFileInfoMessage(item.title, item.message)
                }
                dialogShown = true
            }
            // dialogShown is still false here only for an item with no thumbnail, which gets an
            // empty message; a host that is not MainActivity gets no message.
            if (!dialogShown) {
                fragment.showFileInfoMessage("", "")
            }
        }
        AnalyticsTracker.sendEvent(
            fragment.getAnalytics(),
            50,
            84
        )
    }

}
