/*
 * Abstract data-binding class for a layout with one action button and two text views. It holds a
 * MainViewModel that subclasses apply through setViewModel. The button is exposed under two field
 * names that reference the same view, so code using either name acts on one button.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lanretix.android.datatransfer.view.custom.CustomButton;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;

import app.viewmodel.MainViewModel;

public abstract class ButtonTextBinding extends ViewDataBinding {
    /** The name the dialog uses for actionButton. */
    public final com.lanretix.android.datatransfer.view.custom.CustomButton apiErrorCloseButton;

    public final CustomButton actionButton;
    public final CustomTextView apiErrorMessage;
    public final CustomTextView apiErrorTitle;
    public MainViewModel viewModel;
    public ButtonTextBinding(Object viewLayoutInflater, View view, CustomButton actionButton, CustomTextView titleText, CustomTextView descriptionText) {
        // The 2 tells ViewDataBinding how many observable local fields a subclass may register.
        super(viewLayoutInflater, view, 2);
        this.actionButton = actionButton;
        this.apiErrorCloseButton = this.actionButton;
        this.apiErrorMessage = titleText;
        this.apiErrorTitle = descriptionText;
    }


    public abstract void setViewModel(MainViewModel viewModel);

}
