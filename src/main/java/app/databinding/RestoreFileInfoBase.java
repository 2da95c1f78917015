/*
 * Base binding for the restore file-info dialog. It holds the info button under two names, the
 * title and detail texts, the view model, and a context stored by setContext.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.MainViewModel;
import com.lanretix.android.datatransfer.view.custom.CustomButton;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;

public abstract class RestoreFileInfoBase extends ViewDataBinding {
    /** The name the dialog uses for infoButton. */
    public final com.lanretix.android.datatransfer.view.custom.CustomButton restoreFileInfoButton;
    public android.content.Context context;

    public final CustomButton infoButton;
    public final CustomTextView detailText;
    public final CustomTextView titleText;
    public MainViewModel viewModel;

    public abstract void setViewModel(MainViewModel mainViewModel);

    public RestoreFileInfoBase(Object bindingComponent, View root, CustomButton button, CustomTextView text, CustomTextView textView) {
        // No observer slots, which matches a subclass that observes no fields.
        super(bindingComponent, root, 0);
        this.infoButton = button;
        // restoreFileInfoButton is assigned after infoButton, so it holds the same button.
        this.restoreFileInfoButton = this.infoButton;
        this.detailText = text;
        this.titleText = textView;
    }

    /** Stores the context the dialog passes (binding.setContext). */
    public void setContext(android.content.Context context) {
        this.context = context;
    }
}
