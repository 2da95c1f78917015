/*
 * Abstract binding for a result screen. It holds a back button, two layouts, four text views and
 * two included IconTitleBinding cards, plus a bindable MainViewModel set by subclasses. The
 * getters give the cards and the button the names a fragment reads, each returning a stored field.
 * inflate builds the binding from the fragment_transfer_other_data layout, and the constructor
 * passes 2 as the observable-field count.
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

public abstract class RestoreResultBinding extends ViewDataBinding {

    public static final int NONE = 0;
    @Bindable
    public MainViewModel mViewModel;

    @NonNull
    public final CustomButton backButton;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final CustomTextView detailView;
    @NonNull
    public final ConstraintLayout errorLayout;
    @NonNull
    public final IconTitleBinding firstCard;
    @NonNull
    public final CustomTextView messageView;
    @NonNull
    public final CustomTextView codeView;
    @NonNull
    public final IconTitleBinding secondCard;
    @NonNull
    public final CustomTextView titleView;

    /**
     * Nine views arrive in the order shown, which mixes cards, layouts and text views. Several
     * share a type, so a swapped argument would still compile; callers must follow this order
     * exactly.
     */
    public RestoreResultBinding(Object bindingComponent, View view, CustomButton backButton, ConstraintLayout contentLayout, ConstraintLayout errorLayout, IconTitleBinding firstCard, CustomTextView titleView, IconTitleBinding secondCard, CustomTextView detailView, CustomTextView messageView, CustomTextView codeView) {
        super(bindingComponent, view, 2);

        this.backButton = backButton;
        this.contentLayout = contentLayout;
        this.errorLayout = errorLayout;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.titleView = titleView;
        this.detailView = detailView;
        this.messageView = messageView;
        this.codeView = codeView;
    }

    public abstract void setViewModel(@Nullable MainViewModel viewModel);

    // The names TransferOtherDataFragment reads (Kotlin properties over these getters).
    @Nullable
    public MainViewModel getViewModel() {
        // Returns the current mViewModel, which is null until setViewModel's implementation stores
        // one.
        return mViewModel;
    }

    /** The mail app card (first part_icon_button include). */
    public IconTitleBinding getTransferMailDataButton() {
        // Returns the firstCard field as is.
        return firstCard;
    }

    /** The message app card (second part_icon_button include). */
    public IconTitleBinding getTransferMessageDataButton() {
        // Returns the secondCard field as is.
        return secondCard;
    }

    public CustomButton getCheckHowToRestoreDataButton() {
        // The same object as backButton, under the name the fragment uses.
        return backButton;
    }

    public static RestoreResultBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // If the layout maps to another binding class, the inferred cast on the return fails with
        // ClassCastException.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lanretix.android.datatransfer.R.layout.fragment_transfer_other_data, root, attachToRoot);
    }
}
