/*
 * LiveData observer shared by four fragments, with type selecting how a new value is handled. Type
 * 0 reacts to a deposit flag, and types 1 and 2 push progress values into the depositing and
 * restoring progress views. Any other type opens the settings login error dialog when a non-empty
 * message arrives. The fragment must be the class that matches the type, since each branch casts
 * it.
 */
package app.ui.callbacks;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.fragment.DepositDataFragment;
import com.lanretix.android.datatransfer.view.fragment.DepositingFragment;
import com.lanretix.android.datatransfer.view.fragment.RestoringFragment;
import com.lanretix.android.datatransfer.view.fragment.SettingFragment;

import androidx.navigation.fragment.NavHostFragment;
import app.backup.DepositLimitType;

public final class FragmentLiveDataObserver implements Observer {
    public final int type;
    public final Fragment fragment;

    @Override
    public final void onChanged(Object value) {
        switch (type) {
            case 0:
                {
                    DepositDataFragment depositDataFragment = (DepositDataFragment) this.fragment;
                    Boolean b = (Boolean) value;
                    if (b) {
                        depositDataFragment.getAnalytics().trackScreen(27);
                        // The deposit is done: the reminder goes off three days before its data is deleted.
                        depositDataFragment.getViewModel().setReminderAlarm(DepositLimitType.DEPOSIT);
                        // Setting the event back to false re-enters this observer with false,
                        // which skips the block, so screen tracking and the reminder run once for
                        // each true value.
                        depositDataFragment.getViewModel().depositEvent.setValue(Boolean.FALSE);
                    }
                    return;
                }
            case 1:
                {
                    DepositingFragment depositingFragment = (DepositingFragment) this.fragment;
                    Integer number = (Integer) value;
                    if (number != null) {
                        int intValue = number.intValue();
                        // Negative values such as -1 and null are ignored, leaving the depositing
                        // bar at its last progress; 0 and above are applied.
                        if (intValue > -1) {
                            depositingFragment.lowerRightProgress.progressLayout.progressView.setProgress(intValue);
                        }
                    }
                    return;
                }
            case 2:
                {
                    RestoringFragment restoringFragment = (RestoringFragment) this.fragment;
                    Integer number = (Integer) value;
                    if (number != null) {
                        int intValue = number.intValue();
                        // Same rule as the depositing branch: -1 leaves the restoring bar
                        // unchanged, while 42 sets it to 42.
                        if (intValue > -1) {
                            restoringFragment.group1Progress.progressLayout.progressView.setProgress(intValue);
                        }
                    }
                    return;
                }
            default:
                {
                    SettingFragment settingFragment = (SettingFragment) this.fragment;
                    String message = (String) value;
                    // An empty message leaves the screen as it is; only a non-empty one opens the
                    // login error dialog.
                    if (message.length() > 0) {
                        NavHostFragment.findNavController(settingFragment).navigate(R.id.action_setting_fragment_to_settings_login_error_dialog);
                    }
                    return;
                }
        }
    }

    public FragmentLiveDataObserver(Fragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }
}
