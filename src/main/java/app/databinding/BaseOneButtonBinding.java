/*
 * Abstract binding for a one-button dialog layout that holds the button under two names and a
 * MainViewModel field, and inflates dialog_restore_session_error with no parent.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.MainViewModel;

import com.lanretix.android.datatransfer.view.custom.CustomButton;

public abstract class BaseOneButtonBinding extends ViewDataBinding {
    /** The name the dialog uses for actionButton. */
    public final com.lanretix.android.datatransfer.view.custom.CustomButton restoreSessionErrorButton;
    /**
     * A plain public field with no change notification; subclasses decide whether setViewModel
     * writes it.
     */
    public app.viewmodel.MainViewModel viewModel;

    // views
    @NonNull
    public final CustomButton actionButton;

    public BaseOneButtonBinding(Object _bindingComponent, View _root, CustomButton actionButton) {
        super(_bindingComponent, _root, 0);
        this.actionButton = actionButton;
        // Both names refer to the same button instance, so a listener set through either one
        // applies to the single view.
        this.restoreSessionErrorButton = this.actionButton;
    }

    public abstract void setViewModel(@Nullable MainViewModel ViewModel);

    /** Inflates dialog_restore_session_error (the generated Dialog*Binding.inflate the dialog calls). */
    public static BaseOneButtonBinding inflate(android.view.LayoutInflater inflater) {
        // A null parent with attachToRoot false returns a detached view tree, which the caller
        // attaches.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lanretix.android.datatransfer.R.layout.dialog_restore_session_error, null, false);
    }
}
