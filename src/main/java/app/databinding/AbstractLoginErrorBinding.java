/*
 * Holds the back button and message text of a login error view, together with the InitialViewModel
 * the subclass binds its message from. The back button is also published as loginErrorBackButton.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.InitialViewModel;

import com.lanretix.android.datatransfer.view.custom.CustomButton;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;

public abstract class AbstractLoginErrorBinding
        extends ViewDataBinding {
    /** The name the dialog uses for backButton. */
    public final CustomButton loginErrorBackButton;

    public final CustomButton backButton;

    public final CustomTextView messageText;

    public InitialViewModel viewModel;

    public AbstractLoginErrorBinding(final Object bindingComponent, final View root, final CustomButton backButton,
                                     final CustomTextView messageText) {
        // One observable slot, which LoginErrorBindingImpl uses for the error-message LiveData.
        super(bindingComponent, root, 1);
        this.backButton = backButton;
        this.loginErrorBackButton = this.backButton;
        this.messageText = messageText;
    }

    public abstract void setViewModel(final InitialViewModel viewModel);
}
