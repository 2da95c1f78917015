/*
 * Abstract binding for the over-capacity dialog. It has one finish button, exposed under two field
 * names for the same view, and a static inflate that creates the dialog layout without a parent.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lanretix.android.datatransfer.view.custom.CustomButton;

public abstract class RestoreOverCapacityBinding extends ViewDataBinding {
    /** The name the dialog uses for finishButton. */
    public final com.lanretix.android.datatransfer.view.custom.CustomButton restoreOverCapacityDialogFinishButton;

    public final CustomButton finishButton;

    public RestoreOverCapacityBinding(Object viewLayoutInflater, View view, CustomButton finishButton) {
        // No observable local fields; the layout binds no data.
        super(viewLayoutInflater, view, 0);
        this.finishButton = finishButton;
        this.restoreOverCapacityDialogFinishButton = this.finishButton;
    }

    /** Inflates dialog_restore_over_capacity (the generated Dialog*Binding.inflate the dialog calls). */
    public static RestoreOverCapacityBinding inflate(android.view.LayoutInflater inflater) {
        // A null parent with attachToRoot false means the view is not attached anywhere; the
        // caller places it.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lanretix.android.datatransfer.R.layout.dialog_restore_over_capacity, null, false);
    }
}
