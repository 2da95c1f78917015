/*
 * Runnable that reports an SMS timeout: it opens the SMS error dialog, then sets the timeout
 * message with error code DT003. Unlike showTimeoutError in RcsStatusCheckCoroutine, it leaves the
 * loading state untouched and uses a different code.
 */
package app.ui.callbacks;

import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.fragment.TransferOtherDataFragment;

import androidx.navigation.fragment.NavHostFragment;

public final class SmsTimeoutRunnable implements Runnable {
    public final TransferOtherDataFragment fragment;

    public SmsTimeoutRunnable(TransferOtherDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        TransferOtherDataFragment this_apply = this.fragment;
        NavHostFragment.findNavController(this_apply).navigate(R.id.action_transfer_other_data_fragment_to_sms_error_dialog);
        this_apply.getViewModel().errorMessage.setValue(this_apply.getString(R.string.error_message_sms_timeout));
        this_apply.getViewModel().errorCode.setValue("DT003");
    }
}
