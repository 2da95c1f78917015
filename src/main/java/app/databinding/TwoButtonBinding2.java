/*
 * Abstract binding for two buttons, each also exposed under a second field name. Subclasses
 * implement setViewModel, and the constructor passes 0 observable fields to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.MainViewModel;
import com.lanretix.android.datatransfer.view.custom.CustomButton;

public abstract class TwoButtonBinding2 extends ViewDataBinding {
    /** The name the dialog uses for negativeButton. */
    public final com.lanretix.android.datatransfer.view.custom.CustomButton restoreCheckOverCapacityRestorePartButton;
    /** The name the dialog uses for positiveButton. */
    public final com.lanretix.android.datatransfer.view.custom.CustomButton restoreCheckOverCapacitySuspendButton;
    public android.content.Context context;

    @NonNull
    public final CustomButton negativeButton;
    @NonNull
    public final CustomButton positiveButton;

    /**
     * negativeButton comes first; OverCapacityBinding passes its slot 3 and slot 4 buttons in that
     * order.
     */
    public TwoButtonBinding2(Object bindingComponent, View view, CustomButton negativeButton, CustomButton positiveButton) {
        super(bindingComponent, view, 0);

        this.negativeButton = negativeButton;
        // Each alias is assigned after its button, since reading this.negativeButton or
        // this.positiveButton earlier would give null.
        this.restoreCheckOverCapacityRestorePartButton = this.negativeButton;
        this.positiveButton = positiveButton;
        this.restoreCheckOverCapacitySuspendButton = this.positiveButton;
    }

    public abstract void setViewModel(@Nullable MainViewModel viewModel);
}
