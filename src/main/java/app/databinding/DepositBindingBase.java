/*
 * Base binding for a deposit dialog that holds two CustomButton views, each under two names. The
 * constructor stores each button once and then points its alias at that same field, so both names
 * always refer to one view.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lanretix.android.datatransfer.view.custom.CustomButton;

public abstract class DepositBindingBase extends ViewDataBinding {
    /** The name the dialog uses for confirmButton. */
    public final com.lanretix.android.datatransfer.view.custom.CustomButton otherDepositedDataStopButton;
    /** The name the dialog uses for closeButton. */
    public final com.lanretix.android.datatransfer.view.custom.CustomButton otherDepositedDataDepositDataButton;

    public final CustomButton closeButton;

    public final CustomButton confirmButton;

    public DepositBindingBase(Object _bindingComponent, View _root, CustomButton closeButton, CustomButton confirmButton) {
        // No observable slots are reserved, since nothing in this binding is watched.
        super(_bindingComponent, _root, 0);
        this.closeButton = closeButton;
        this.otherDepositedDataDepositDataButton = this.closeButton;
        this.confirmButton = confirmButton;
        this.otherDepositedDataStopButton = this.confirmButton;
    }
}
