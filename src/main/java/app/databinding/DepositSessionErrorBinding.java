/*
 * Abstract binding for the deposit-session error dialog, exposing its single button under two
 * field names. It observes no fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.MainViewModel;
import com.lanretix.android.datatransfer.view.custom.CustomButton;

public abstract class DepositSessionErrorBinding extends ViewDataBinding {
    /** The name the dialog uses for button. */
    public final com.lanretix.android.datatransfer.view.custom.CustomButton depositSessionErrorButton;

    @NonNull
    public final CustomButton button;

    public DepositSessionErrorBinding(Object _bindingComponent, View _root, CustomButton button) {
        super(_bindingComponent, _root, 0);
        this.button = button;
        // This must follow the assignment above. Reading this.button any earlier would copy null
        // into the alias.
        this.depositSessionErrorButton = this.button;
    }

    public abstract void setViewModel(MainViewModel viewModel);

}
