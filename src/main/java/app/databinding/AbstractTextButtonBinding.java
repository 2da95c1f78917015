/*
 * Holds a message text and one action button for the permission layout, plus the MainViewModel a
 * subclass binds. inflate builds fragment_permission through DataBindingUtil, and getNextButton
 * hands out the action button under a second name.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.MainViewModel;

import com.lanretix.android.datatransfer.view.custom.CustomButton;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;

public abstract class AbstractTextButtonBinding
        extends ViewDataBinding {

    public static final int UNSET_ID = 0;

    public final CustomButton actionButton;

    public final CustomTextView messageText;

    public MainViewModel viewModel;

    public AbstractTextButtonBinding(final Object bindingComponent, final View root,
                                     final CustomTextView messageText, final CustomButton actionButton) {
        // Reserves one observable field slot for the subclass.
        super(bindingComponent, root, 1);
        this.messageText = messageText;
        this.actionButton = actionButton;
    }

    public abstract void setViewModel(final MainViewModel viewModel);

    public static AbstractTextButtonBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lanretix.android.datatransfer.R.layout.fragment_permission, root, attachToRoot);
    }

    /**
     * Returns the same view as actionButton; no separate next button exists.
     */
    public CustomButton getNextButton() {
        return actionButton;
    }
}
