/*
 * Abstract holder for a button-bar layout's container and its single button, built with no
 * observed fields (local field count 0).
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.MainViewModel;
import com.lanretix.android.datatransfer.view.custom.CustomButton;

public abstract class ButtonBarBinding extends ViewDataBinding {

    public static final int ROOT_INDEX = 0;

    @NonNull
    public final LinearLayoutCompat buttonBar;

    @NonNull
    public final CustomButton button;

    public ButtonBarBinding(Object _bindingComponent, View _root, LinearLayoutCompat buttonBar, CustomButton button) {
        super(_bindingComponent, _root, 0);
        this.buttonBar = buttonBar;
        this.button = button;
    }

    /**
     * Whatever is passed here, getViewModel below always returns null.
     */
    public abstract void setViewModel(@Nullable MainViewModel viewModel);

    /**
     * Returns the same view as the button field, under the name its callers use.
     */
    public CustomButton getRestoreInvalidDataErrorNextButton() {
        return button;
    }

    /**
     * Returns buttonBar under a container name.
     */
    public LinearLayoutCompat getContainer() {
        return buttonBar;
    }

    /** Lets Kotlin write `binding.viewModel = ...` (setViewModel); the layout binds nothing from it. */
    public MainViewModel getViewModel() {
        return null;
    }
}
