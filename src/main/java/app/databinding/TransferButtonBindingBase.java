/*
 * Abstract binding with an action button, a title text view, a description text view, and the
 * MainViewModel that subclasses bind; the button can also be reached as depositErrorButton.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.MainViewModel;
import com.lanretix.android.datatransfer.view.custom.CustomButton;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;

public abstract class TransferButtonBindingBase extends ViewDataBinding {
    /** The name the dialog uses for actionButton. */
    public final com.lanretix.android.datatransfer.view.custom.CustomButton depositErrorButton;

    public final CustomButton actionButton;

    public final CustomTextView titleView;

    public final CustomTextView descriptionView;

    public MainViewModel viewModel;

    public TransferButtonBindingBase(
            Object _bindingComponent,
            View _root,
            CustomButton actionButton,
            CustomTextView titleView,
            CustomTextView descriptionView) {
        // Two observable slots are reserved for subclasses.
        super(_bindingComponent, _root, 2);
        this.actionButton = actionButton;
        // The alias is set from the field after the field is assigned, so both names hold the same
        // view.
        this.depositErrorButton = this.actionButton;
        this.titleView = titleView;
        this.descriptionView = descriptionView;
    }

    public abstract void setViewModel(MainViewModel viewModel);
}
