/*
 * Abstract binding for a screen with a title, an action button, a container and three included
 * ItemProgressBinding rows, plus a bindable MainViewModel set through setViewModel. The
 * constructor stores each view and passes 3 as the observable-field count. inflate builds the
 * binding through DataBindingUtil from the fragment_deposit_failure_result layout.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.MainViewModel;
import com.lanretix.android.datatransfer.view.custom.CustomButton;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;

public abstract class CompletedDataListBinding extends ViewDataBinding {

    public static final int NONE = 0;
    @Bindable
    public MainViewModel mViewModel;

    @NonNull
    public final CustomButton actionButton;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ItemProgressBinding firstItem;
    @NonNull
    public final ItemProgressBinding secondItem;
    @NonNull
    public final ItemProgressBinding thirdItem;
    @NonNull
    public final CustomTextView titleView;

    public CompletedDataListBinding(Object bindingComponent, View view, CustomTextView titleView, CustomButton actionButton, ConstraintLayout container, ItemProgressBinding firstItem, ItemProgressBinding secondItem, ItemProgressBinding thirdItem) {
        super(bindingComponent, view, 3);

        this.actionButton = actionButton;
        this.container = container;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
        this.titleView = titleView;
    }

    public abstract void setViewModel(@Nullable MainViewModel viewModel);

    /**
     * The return type is inferred from the generic inflate. If the layout maps to a different
     * binding class, the inferred cast fails with ClassCastException.
     */
    public static CompletedDataListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lanretix.android.datatransfer.R.layout.fragment_deposit_failure_result, root, attachToRoot);
    }

    /**
     * A second name for actionButton; both return the same view.
     */
    public CustomButton getDepositFailureResultBackButton() {
        return actionButton;
    }
}
