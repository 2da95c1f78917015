/*
 * Abstract binding for the about-restore layout, exposing its close button and remaining-size text
 * and holding the view model a subclass sets. The base is built with one observed field slot,
 * which AboutRestoreBindingImpl uses for the remaining-size LiveData.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.MainViewModel;
import com.lanretix.android.datatransfer.view.custom.CustomButton;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;

public abstract class DepositConfirmationBinding extends ViewDataBinding {

    public static final int ROOT_INDEX = 0;

    @NonNull
    public final CustomButton closeButton;

    @NonNull
    public final CustomTextView remainingText;

    public DepositConfirmationBinding(Object _bindingComponent, View _root, CustomButton closeButton, CustomTextView remainingText) {
        super(_bindingComponent, _root, 1);
        this.closeButton = closeButton;
        this.remainingText = remainingText;
    }

    public abstract void setViewModel(@Nullable MainViewModel viewModel);

    /**
     * Written by the subclass setViewModel and read during executeBindings. It stays null until
     * set.
     */
    @Nullable
    public MainViewModel viewModel = null;

    /**
     * Inflates fragment_about_restore through DataBindingUtil, which returns the binding class
     * registered for that layout.
     */
    public static DepositConfirmationBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lanretix.android.datatransfer.R.layout.fragment_about_restore, root, attachToRoot);
    }

    /**
     * Returns closeButton under the name its callers use.
     */
    public CustomButton getAboutRestoreCloseButton() {
        return closeButton;
    }
}
