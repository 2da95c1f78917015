/*
 * Runs one of two deferred fragment actions, chosen by type. Type 0 resumes the main activity,
 * navigates to the restoring screen and starts the restore. Any other type clears the loading
 * state, opens the SMS unusual dialog and publishes the busy error message. The target must be the
 * fragment class that matches the type, since each branch casts it without a check.
 */
package app.ui.callbacks;

import androidx.fragment.app.Fragment;

import androidx.navigation.fragment.NavHostFragment;

import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.MainActivity;
import com.lanretix.android.datatransfer.view.fragment.RestoreDisconnectedFragment;
import com.lanretix.android.datatransfer.view.fragment.TransferOtherDataFragment;

public final class DelayedFragmentRunnable implements Runnable {
    public final int type;
    public final Fragment target;

    public DelayedFragmentRunnable(Fragment target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                {
                    RestoreDisconnectedFragment this_apply = (RestoreDisconnectedFragment) this.target;
                    MainActivity mainActivity = (MainActivity) this_apply.requireActivity();
                    mainActivity.postResume();
                    NavHostFragment.findNavController(this_apply).navigate(R.id.action_global_restore_restoring_fragment);
                    // startRestore is called after navigate, so the restoring screen is already
                    // the current destination when the restore begins.
                    this_apply.getMainViewModel().startRestore();
                    return;
                }
            default:
                {
                    TransferOtherDataFragment this_apply = (TransferOtherDataFragment) this.target;
                    this_apply.getViewModel().setLoading(false);
                    NavHostFragment.findNavController(this_apply).navigate(R.id.action_transfer_other_data_fragment_to_sms_unusual_dialog);
                    // errorMessage is set after the navigate call, so its observers see the new
                    // value with the dialog already the current destination.
                    this_apply.getViewModel().errorMessage.setValue(this_apply.getString(R.string.error_message_sms_busy));
                    return;
                }
        }
    }
}
