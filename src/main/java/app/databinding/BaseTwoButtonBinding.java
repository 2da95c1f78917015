/*
 * Abstract binding for a two-button layout with a SettingsViewModel field, where each button can
 * also be reached under a second name.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.SettingsViewModel;

import com.lanretix.android.datatransfer.view.custom.CustomButton;

public abstract class BaseTwoButtonBinding extends ViewDataBinding {
    /**
     * A plain public field with no change notification; writing it is left to subclasses'
     * setViewModel.
     */
    public app.viewmodel.SettingsViewModel viewModel;
    /** The name the dialog uses for negativeButton. */
    public final com.lanretix.android.datatransfer.view.custom.CustomButton logoutButton;
    /** The name the dialog uses for positiveButton. */
    public final com.lanretix.android.datatransfer.view.custom.CustomButton cancelButton;

    // views
    @NonNull
    public final CustomButton negativeButton;
    @NonNull
    public final CustomButton positiveButton;

    /**
     * positiveButton comes first and negativeButton second, so swapping them at a call site swaps
     * both pairs of names.
     */
    public BaseTwoButtonBinding(Object _bindingComponent, View _root, CustomButton positiveButton, CustomButton negativeButton) {
        super(_bindingComponent, _root, 0);
        this.positiveButton = positiveButton;
        // cancelButton is the same object as positiveButton, and logoutButton below is the same
        // object as negativeButton.
        this.cancelButton = this.positiveButton;
        this.negativeButton = negativeButton;
        this.logoutButton = this.negativeButton;
    }

    public abstract void setViewModel(@Nullable SettingsViewModel ViewModel);
}
