/*
 * When the fragment is destroyed, it asks DepositService to stop by starting it with the
 * TERMINATE_SERVICE action. requireActivity throws if no activity is attached.
 */
package app.transfer.dialog

import android.content.Intent
import com.lanretix.android.datatransfer.service.DepositService

abstract class DepositTerminatingFragment : ViewModelDialogFragment()
{

    override fun onDestroy()
    {
        super.onDestroy()

        val context = requireActivity()

        context.startService(
            Intent(getContext(),
                DepositService::class.java)
                .setAction("TERMINATE_SERVICE")
        )
    }
}
