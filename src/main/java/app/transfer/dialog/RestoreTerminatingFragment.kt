/*
 * When the fragment is destroyed, it asks RestoreService to stop by starting it with the
 * TERMINATE_SERVICE action. requireActivity throws if no activity is attached.
 */
package app.transfer.dialog

import android.content.Intent
import com.lanretix.android.datatransfer.service.RestoreService

abstract class RestoreTerminatingFragment : ViewModelDialogFragment()
{

    override fun onDestroy()
    {
        super.onDestroy()

        val context = requireActivity()

        context.startService(
            Intent(getContext(),
                RestoreService::class.java)
                .setAction("TERMINATE_SERVICE")
        )
    }
}
