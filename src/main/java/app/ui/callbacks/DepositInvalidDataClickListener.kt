/*
 * Handles a thumbnail tap on the deposit invalid-data list: it tries to open the tapped item's
 * file through MainActivity, falls back to a dialog, then logs an analytics event.
 */
package app.ui.callbacks

import com.lanretix.android.datatransfer.view.MainActivity
import com.lanretix.android.datatransfer.view.fragment.DepositInvalidDataErrorFragment
import list.adapters.InvalidInfoAdapter
import app.device.AnalyticsTracker
import java.io.File

class DepositInvalidDataClickListener(private val fragment: DepositInvalidDataErrorFragment) :
    InvalidInfoAdapter.ThumbnailClickListener {
    override fun onItemClick(pos: Int) {
        var dialogShown = false
        val item = fragment.items[pos].thumbnail
        if (fragment.activity is MainActivity) {
            if (item != null) {
                try {
                    (fragment.activity as MainActivity).openFile(
                        File(item.path),
                        item.password, item.fileType
                    )
                } catch (e: java.lang.Exception) {
                    // If opening fails, the item's own title and message are shown instead.
                    fragment.showFileInfoDialog(item.title, item.message)
                }
                dialogShown = true
            }
            // dialogShown is still false here only for an item with no thumbnail, which gets an
            // empty dialog; a host that is not MainActivity shows nothing.
            if (!dialogShown) {
                fragment.showFileInfoDialog("", "")
            }
        }
        AnalyticsTracker.sendEvent(
            fragment.getReporter(),
            31,
            56
        )
    }

}
