/*
 * Declares the binding for the deposit-data layout: it holds the title, message, content
 * container, OK button and three completed-item sub-bindings that a concrete subclass receives
 * after mapping the inflated views. Callers get an instance through inflate, then pass a
 * MainViewModel to setViewModel, which the subclass implements. The OK button is also exposed as
 * depositDataNextButton, so both names refer to the same view.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.MainViewModel;

import com.lanretix.android.datatransfer.view.custom.CustomButton;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;

public abstract class AbstractDialogBinding
        extends ViewDataBinding {

    public static final int UNSET_ID = 0;

    public final ConstraintLayout contentLayout;

    public final CustomButton okButton;

    public final CompletedDataItemBaseBinding itemPrimary;

    public final CompletedDataItemBaseBinding itemSecondary;

    public final CompletedDataItemBaseBinding itemTertiary;

    public final CustomTextView messageText;

    public final CustomTextView titleText;

    public MainViewModel viewModel;

    public AbstractDialogBinding(final Object bindingComponent, final View root,
                                 final CustomTextView titleText, final ConstraintLayout contentLayout,
                                 final CustomTextView messageText, final CustomButton okButton,
                                 final CompletedDataItemBaseBinding itemPrimary, final CompletedDataItemBaseBinding itemSecondary, final CompletedDataItemBaseBinding itemTertiary) {
        // The 11 tells ViewDataBinding how many observable local fields this binding may track.
        super(bindingComponent, root, 11);
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.messageText = messageText;
        this.okButton = okButton;
        this.itemPrimary = itemPrimary;
        this.itemSecondary = itemSecondary;
        this.itemTertiary = itemTertiary;
        // This is an alias, not a second view: both fields hold the same button reference.
        this.depositDataNextButton = okButton;
    }

    /** DepositDataFragment's name for the next button. */
    public final CustomButton depositDataNextButton;

    public abstract void setViewModel(final MainViewModel viewModel);

    /**
     * DataBindingUtil returns the binding for fragment_deposit_data, typed as this class. With
     * attachToRoot false, the view is built but not added to root.
     */
    public static AbstractDialogBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lanretix.android.datatransfer.R.layout.fragment_deposit_data, root, attachToRoot);
    }
}
