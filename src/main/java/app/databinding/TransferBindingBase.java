/*
 * Abstract binding for the deposit-disconnected fragment. It keeps an action button, a secondary
 * button, a content layout and three nested progress-item bindings, and holds the MainViewModel
 * that subclasses bind. It also exposes the two buttons under the names the screen uses.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.MainViewModel;
import com.lanretix.android.datatransfer.view.custom.CustomButton;

public abstract class TransferBindingBase extends ViewDataBinding {

    public final CustomButton actionButton;

    public final ConstraintLayout contentLayout;

    public final CustomButton secondaryButton;

    public final ItemProgressBinding firstItemView;

    public final ItemProgressBinding secondItemView;

    public final ItemProgressBinding thirdItemView;

    public MainViewModel viewModel;

    public static final int noId = 0;

    public TransferBindingBase(
            Object _bindingComponent,
            View _root,
            CustomButton actionButton,
            ConstraintLayout contentLayout,
            CustomButton secondaryButton,
            ItemProgressBinding firstItemView,
            ItemProgressBinding secondItemView,
            ItemProgressBinding thirdItemView) {
        // Six observable slots are reserved for the fields a subclass watches.
        super(_bindingComponent, _root, 6);
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
        this.secondaryButton = secondaryButton;
        this.firstItemView = firstItemView;
        this.secondItemView = secondItemView;
        this.thirdItemView = thirdItemView;
    }

    public abstract void setViewModel(MainViewModel viewModel);

    public static TransferBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The concrete binding class comes from the data binding mapper for this layout, and the
        // assignment casts it to this type.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lanretix.android.datatransfer.R.layout.fragment_deposit_disconnected, root, attachToRoot);
    }

    /**
     * Returns secondaryButton itself, so listeners set through either name land on the same view.
     */
    public CustomButton getDepositDisconnectedSuspendButton() {
        return secondaryButton;
    }

    public CustomButton getDepositDisconnectedContinueButton() {
        return actionButton;
    }
}
