/*
 * Abstract data-binding base holding one CustomButton and a SettingsViewModel that a subclass
 * binds through setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.SettingsViewModel;

import com.lanretix.android.datatransfer.view.custom.CustomButton;

public abstract class SingleButtonBinding2 extends ViewDataBinding {
    public static final int NONE;
    public SettingsViewModel viewModel;
    public final CustomButton button;

    static {
        NONE = 0;
    }

    public SingleButtonBinding2(Object _bindingComponent, View _root, CustomButton button) {
        super(_bindingComponent, _root, 1);
        this.button = button;
    }

    public abstract void setViewModel(SettingsViewModel viewModel);

    /**
     * Returns the same object as button under a second name, so callers using either name reach
     * the same view.
     */
    public CustomButton getContactCompleteReturnToTopButton() {
        return button;
    }
}
