/*
 * Base binding for the over-capacity dialog. It holds the return button under two names, the title
 * text and the view model, and requires a subclass to implement setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.MainViewModel;
import com.lanretix.android.datatransfer.view.custom.CustomButton;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;

public abstract class DepositOverCapacityBase extends ViewDataBinding {
    /** The name the dialog uses for returnButton. */
    public final com.lanretix.android.datatransfer.view.custom.CustomButton depositOverCapacityReturnButton;

    public final CustomButton returnButton;
    public final CustomTextView titleText;
    public MainViewModel viewModel;

    public abstract void setViewModel(MainViewModel mainViewModel);

    public DepositOverCapacityBase(Object bindingComponent, View root, CustomButton button, CustomTextView text) {
        // One local observer slot; the subclass uses slot 0 for the view model's over-capacity
        // LiveData.
        super(bindingComponent, root, 1);
        this.returnButton = button;
        this.depositOverCapacityReturnButton = this.returnButton;
        this.titleText = text;
    }
}
