/*
 * Abstract binding for the login error dialog. It holds its back button under two names, its title
 * view, and the SettingsViewModel that subclasses bind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.SettingsViewModel;
import com.lanretix.android.datatransfer.view.custom.CustomButton;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;

public abstract class LoginErrorBindingBase2 extends ViewDataBinding {
    /** The name the dialog uses for backButton. */
    public final com.lanretix.android.datatransfer.view.custom.CustomButton loginErrorBackButton;

    public SettingsViewModel viewModel;

    public final CustomButton backButton;

    public final CustomTextView titleView;

    public LoginErrorBindingBase2(Object _bindingComponent, View _root, CustomButton backButton, CustomTextView titleView) {
        // One observable slot is reserved, which LoginErrorBinding2 uses for errorMessage.
        super(_bindingComponent, _root, 1);
        this.backButton = backButton;
        this.loginErrorBackButton = this.backButton;
        this.titleView = titleView;
    }

    public abstract void setViewModel(SettingsViewModel viewModel);

    /** Inflates dialog_settings_login_error (the generated Dialog*Binding.inflate the dialog calls). */
    public static LoginErrorBindingBase2 inflate(android.view.LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the binding of a detached view for the
        // caller to place; if this layout maps to a binding of another class, the cast fails.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lanretix.android.datatransfer.R.layout.dialog_settings_login_error, null, false);
    }
}
