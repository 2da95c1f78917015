/*
 * Abstract binding for a container with three included progress cards and an action button, plus a
 * view-model field and an abstract setter.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.MainViewModel;

import com.lanretix.android.datatransfer.view.custom.CustomButton;

public abstract class ThreeCardBinding extends ViewDataBinding {

    public static final int NO_ID = 0;

    public final CustomButton actionButton;
    public final ItemProgressBinding cardOne;
    public final ItemProgressBinding cardThree;
    public final ItemProgressBinding cardTwo;
    public final ConstraintLayout container;

    public MainViewModel viewModel;

    public ThreeCardBinding(Object bindingComponent, View view, ItemProgressBinding cardOne, ItemProgressBinding cardTwo, ItemProgressBinding cardThree, ConstraintLayout container, CustomButton actionButton) {
        // Reserves six local field slots for observables that a subclass may register.
        super(bindingComponent, view, 6);
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.cardThree = cardThree;
        this.container = container;
        this.actionButton = actionButton;
    }


    public abstract void setViewModel(MainViewModel mainViewModel);

    /**
     * Returns actionButton itself, so callers of this getter and users of the field act on the
     * same view.
     */
    public CustomButton getRestoreLowBatterySuspendButton() {
        return actionButton;
    }
}
