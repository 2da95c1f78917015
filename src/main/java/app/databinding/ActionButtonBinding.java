/*
 * Abstract data binding base for a layout with one CustomButton and a MainViewModel slot; it
 * registers no observable fields (count 0), and subclasses decide what setViewModel does.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lanretix.android.datatransfer.view.custom.CustomButton;

import app.viewmodel.MainViewModel;

public abstract class ActionButtonBinding extends ViewDataBinding {
    public app.viewmodel.MainViewModel viewModel;
    /** The name the dialog uses for actionButton. */
    public final com.lanretix.android.datatransfer.view.custom.CustomButton closeButton;

    public final CustomButton actionButton;

    public ActionButtonBinding(Object localObject, View localView, CustomButton localCustomButton) {
        super(localObject, localView, 0);
        this.actionButton = localCustomButton;
        this.closeButton = this.actionButton;
    }

    /**
     * LowBatteryDialogBinding implements this as an empty method, so viewModel is not set through
     * it there.
     */
    public abstract void setViewModel(MainViewModel localMainViewModel);
}
