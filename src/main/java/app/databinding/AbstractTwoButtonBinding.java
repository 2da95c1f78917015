package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lanretix.android.datatransfer.view.custom.CustomButton;

/**
 * Base for a layout with two buttons and no observed fields (count 0).
 */
public abstract class AbstractTwoButtonBinding
        extends ViewDataBinding {

    public final CustomButton cancelButton;

    public final CustomButton suspendButton;

    public AbstractTwoButtonBinding(final Object bindingComponent, final View root, final CustomButton cancelButton,
                                    final CustomButton suspendButton) {
        super(bindingComponent, root, 0);
        this.cancelButton = cancelButton;
        this.suspendButton = suspendButton;
    }

}
