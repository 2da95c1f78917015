/*
 * Declares the abstract binding for a dialog with a title, a message and one positive button. It
 * keeps the three views passed to its constructor and a bindable MainViewModel that subclasses set
 * through setViewModel. It passes 0 as the observable-field count, so this layer watches no
 * LiveData.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.MainViewModel;
import com.lanretix.android.datatransfer.view.custom.CustomButton;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;

public abstract class ApiErrorDialogBinding2 extends ViewDataBinding {
    /** The name the dialog uses for positiveButton. */
    public final com.lanretix.android.datatransfer.view.custom.CustomButton depositFileInfoButton;

    @Bindable
    public MainViewModel mViewModel;

    @NonNull
    public final CustomButton positiveButton;
    @NonNull
    public final CustomTextView messageView;
    @NonNull
    public final CustomTextView titleView;

    public ApiErrorDialogBinding2(Object bindingComponent, View view, CustomButton positiveButton, CustomTextView messageView, CustomTextView titleView) {
        super(bindingComponent, view, 0);

        this.positiveButton = positiveButton;
        // depositFileInfoButton is the same button object as positiveButton, so a listener set
        // through either name acts on one view.
        this.depositFileInfoButton = this.positiveButton;
        this.messageView = messageView;
        this.titleView = titleView;
    }

    public abstract void setViewModel(@Nullable MainViewModel viewModel);
}
