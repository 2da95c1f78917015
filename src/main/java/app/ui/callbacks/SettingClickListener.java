/*
 * Click listener that, on any click of its view, navigates from the settings fragment to the
 * server settings screen through the fragment's NavController.
 */
package app.ui.callbacks;

import android.view.View;

import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.fragment.SettingFragment;

import androidx.navigation.fragment.NavHostFragment;

public final class SettingClickListener implements View.OnClickListener {
    public final SettingFragment fragment;

    public SettingClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SettingFragment this_apply = this.fragment;
        // findNavController throws IllegalStateException if the fragment is not inside a
        // navigation host.
        NavHostFragment.findNavController(this_apply).navigate(R.id.action_settings_to_server);
    }
}
