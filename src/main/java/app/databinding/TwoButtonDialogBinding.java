/*
 * Abstract binding for a dialog with a title, a message and a button. It holds a SettingsViewModel
 * that subclasses bind through setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.SettingsViewModel;
import com.lanretix.android.datatransfer.view.custom.CustomButton;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;

public abstract class TwoButtonDialogBinding extends ViewDataBinding {
    /** The name the dialog uses for button. */
    public final com.lanretix.android.datatransfer.view.custom.CustomButton contactErrorCloseButton;

    public SettingsViewModel viewModel;

    public final CustomButton button;

    public final CustomTextView titleText;

    public final CustomTextView messageText;

    public TwoButtonDialogBinding(Object bindingComponent, View root, CustomButton button, CustomTextView titleText, CustomTextView messageText) {
        // Reserves two local observable field slots for the subclass.
        super(bindingComponent, root, 2);
        this.button = button;
        // Set after button, so both names hold the same view.
        this.contactErrorCloseButton = this.button;
        this.titleText = titleText;
        this.messageText = messageText;
    }

    public abstract void setViewModel(SettingsViewModel viewModel);
}
