/*
 * Abstract binding for a suspend dialog that holds two buttons, cancel and suspend, and no data
 * variables. Each button is also exposed under a second field name that points to the same view,
 * so code can use either name.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lanretix.android.datatransfer.view.custom.CustomButton;

public abstract class DepositSuspendBinding2 extends ViewDataBinding {
    /** The name the dialog uses for suspendButton. */
    public final com.lanretix.android.datatransfer.view.custom.CustomButton depositSuspendSuspendButton;
    /** The name the dialog uses for cancelButton. */
    public final com.lanretix.android.datatransfer.view.custom.CustomButton depositSuspendCancelButton;

    public final CustomButton cancelButton;
    public final CustomButton suspendButton;

    public DepositSuspendBinding2(Object viewLayoutInflater, View view, CustomButton cancelButton, CustomButton suspendButton) {
        // Zero observable local fields, since the layout binds no data.
        super(viewLayoutInflater, view, 0);
        this.cancelButton = cancelButton;
        this.depositSuspendCancelButton = this.cancelButton;
        this.suspendButton = suspendButton;
        this.depositSuspendSuspendButton = this.suspendButton;
    }

}
