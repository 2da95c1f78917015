/*
 * Base binding for a screen with a title, an action button, a content layout and three included
 * progress-item bindings. Its static inflate produces the restore-failure result layout, and
 * getRestoreFailureResultBackButton returns the same action button.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.MainViewModel;
import com.lanretix.android.datatransfer.view.custom.CustomButton;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;

public abstract class ProgressItemsLayoutBase extends ViewDataBinding {
    public static final int defaultFlag = 0;
    public final CustomButton actionButton;
    public final ConstraintLayout contentLayout;
    public final ItemProgressBinding firstItem;
    public final ItemProgressBinding secondItem;
    public final ItemProgressBinding thirdItem;
    public final CustomTextView titleText;
    public MainViewModel viewModel;

    public abstract void setViewModel(MainViewModel mainViewModel);

    public ProgressItemsLayoutBase(Object bindingComponent, View root, ItemProgressBinding firstItem, ItemProgressBinding secondItem, ItemProgressBinding thirdItem, CustomTextView titleText, CustomButton actionButton, ConstraintLayout contentLayout) {
        // Three local observer slots are reserved for the subclass.
        super(bindingComponent, root, 3);
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
    }

    public static ProgressItemsLayoutBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil.inflate returns its result cast to the caller's type, so the layout's
        // binding must extend this class, or the return throws ClassCastException.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lanretix.android.datatransfer.R.layout.fragment_restore_failure_result, root, attachToRoot);
    }

    public CustomButton getRestoreFailureResultBackButton() {
        // This is the same object as actionButton; no separate view exists for it.
        return actionButton;
    }
}
