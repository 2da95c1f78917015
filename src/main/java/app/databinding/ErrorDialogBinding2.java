/*
 * Abstract binding for a dialog with a close button, a title and a message, and a bindable
 * mViewModel that subclasses set through setViewModel. The constructor passes 2 as the
 * observable-field count and exposes closeButton under a second name. The static inflate builds
 * the binding from the dialog_sms_unusual layout with no parent.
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

public abstract class ErrorDialogBinding2 extends ViewDataBinding {
    /** The name the dialog uses for closeButton. */
    public final com.lanretix.android.datatransfer.view.custom.CustomButton smsErrorCloseButton;
    /**
     * A separate field from mViewModel; SmsErrorDialogBinding2.setViewModel writes mViewModel, not
     * this one.
     */
    public app.viewmodel.MainViewModel viewModel;

    @Bindable
    public MainViewModel mViewModel;

    @NonNull
    public final CustomButton closeButton;
    @NonNull
    public final CustomTextView messageView;
    @NonNull
    public final CustomTextView titleView;

    /**
     * Parameters arrive as button, title, message, while fields are assigned in another order. The
     * two text views share a type, so callers must keep this order.
     */
    public ErrorDialogBinding2(Object bindingComponent, View view, CustomButton closeButton, CustomTextView titleView, CustomTextView messageView) {
        super(bindingComponent, view, 2);

        this.closeButton = closeButton;
        // smsErrorCloseButton is the same object as closeButton.
        this.smsErrorCloseButton = this.closeButton;
        this.messageView = messageView;
        this.titleView = titleView;
    }

    public abstract void setViewModel(@Nullable MainViewModel viewModel);

    /** Inflates dialog_sms_unusual (the generated Dialog*Binding.inflate the dialog calls). */
    public static ErrorDialogBinding2 inflate(android.view.LayoutInflater inflater) {
        // A null root with attachToRoot false returns a view with no parent, which can be set as a
        // dialog's content.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lanretix.android.datatransfer.R.layout.dialog_sms_unusual, null, false);
    }
}
