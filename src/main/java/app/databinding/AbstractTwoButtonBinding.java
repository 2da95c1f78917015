/*
 * Holds the cancel and suspend buttons of the restore-suspend dialog and exposes each again under
 * a restoreSuspend-prefixed name that points to the same view. inflate builds
 * dialog_restore_suspend without a parent, as a dialog's content view is built.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lanretix.android.datatransfer.view.custom.CustomButton;

public abstract class AbstractTwoButtonBinding
        extends ViewDataBinding {
    /** The names the dialog uses for suspendButton and cancelButton. */
    public final CustomButton restoreSuspendSuspendButton;
    public final CustomButton restoreSuspendCancelButton;

    public final CustomButton cancelButton;

    public final CustomButton suspendButton;

    /**
     * Argument order is cancel first, then suspend; swapping them would wire each name to the
     * other button.
     */
    public AbstractTwoButtonBinding(final Object bindingComponent, final View root, final CustomButton cancelButton,
                                    final CustomButton suspendButton) {
        super(bindingComponent, root, 0);
        this.cancelButton = cancelButton;
        this.suspendButton = suspendButton;
        this.restoreSuspendSuspendButton = this.suspendButton;
        this.restoreSuspendCancelButton = this.cancelButton;
    }

    /** Inflates dialog_restore_suspend (the generated Dialog*Binding.inflate the dialog calls). */
    public static AbstractTwoButtonBinding inflate(android.view.LayoutInflater inflater) {
        // With a null parent and attach false, the view stays detached, so no parent layout params
        // apply to its root.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lanretix.android.datatransfer.R.layout.dialog_restore_suspend, null, false);
    }
}
