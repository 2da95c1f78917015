/*
 * Click handler for the server settings screen. It reads two radio groups from the binding and
 * stores the checked option of each as a number in the view model, then opens the server updated
 * dialog. Each group is tested in a fixed order, and the first checked option wins.
 */
package app.ui.callbacks;

import android.view.View;

import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.fragment.SettingServerFragment;

import androidx.navigation.fragment.NavHostFragment;

import app.databinding.AbstractRadioGroupBinding;

public final class ServerSettingClickListener implements View.OnClickListener {
    public final AbstractRadioGroupBinding binding;
    public final SettingServerFragment fragment;

    public ServerSettingClickListener(AbstractRadioGroupBinding abstractRadioGroupBinding, SettingServerFragment settingServerFragment) {
        this.binding = abstractRadioGroupBinding;
        this.fragment = settingServerFragment;
    }

    @Override
    public final void onClick(View view) {
        AbstractRadioGroupBinding this_apply = this.binding;
        SettingServerFragment this$0 = this.fragment;
        // Primary choices map as optionFour 1, optionFive 2, optionSeven 3 and optionSix 4; if
        // none is checked, the primary selection is left unchanged.
        if (this_apply.optionFour.isChecked()) {
            this$0.getViewModel().setPrimarySelection(1);
        } else if (this_apply.optionFive.isChecked()) {
            this$0.getViewModel().setPrimarySelection(2);
        } else if (this_apply.optionSeven.isChecked()) {
            this$0.getViewModel().setPrimarySelection(3);
        } else if (this_apply.optionSix.isChecked()) {
            this$0.getViewModel().setPrimarySelection(4);
        }
        // Secondary choices map as optionTwo 1, optionThree 2 and optionOne 3, again leaving the
        // value unchanged when none is checked.
        if (this_apply.optionTwo.isChecked()) {
            this$0.getViewModel().setSecondarySelection(1);
        } else if (this_apply.optionThree.isChecked()) {
            this$0.getViewModel().setSecondarySelection(2);
        } else if (this_apply.optionOne.isChecked()) {
            this$0.getViewModel().setSecondarySelection(3);
        }
        // Navigation happens whether or not any option was checked.
        NavHostFragment.findNavController(this$0).navigate(R.id.action_server_setting_fragment_to_server_updated_dialog);
    }
}
