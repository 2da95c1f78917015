/*
 * Abstract binding for a confirmation screen with a root layout, a close button and three included
 * TransferItemBindingBase rows. Each of the button and rows is also reachable under a second field
 * name. setViewModel is left to subclasses, getViewModel reads mViewModel back, and inflate builds
 * the binding from the fragment_restore_confirmation layout. The constructor passes 16 as the
 * observable-field count.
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

public abstract class DataSummaryBinding extends ViewDataBinding {

    public static final int NONE = 0;
    @Bindable
    public MainViewModel mViewModel;

    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final CustomButton closeButton;
    @NonNull
    public final TransferItemBindingBase summaryA;
    @NonNull
    public final TransferItemBindingBase summaryB;
    @NonNull
    public final TransferItemBindingBase summaryC;
    // RestoreConfirmationFragment's names: the restore button and the address, picture and video rows.
    public final CustomButton restoreConfirmationRestoreButton;
    public final TransferItemBindingBase listCheckboxAddress;
    public final TransferItemBindingBase listCheckboxPicture;
    public final TransferItemBindingBase listCheckboxVideo;

    /**
     * The parameter order is root, the three rows, then closeButton. The rows share a type, so a
     * swap would still compile.
     */
    public DataSummaryBinding(Object bindingComponent, View view, ConstraintLayout root, TransferItemBindingBase summaryA, TransferItemBindingBase summaryB, TransferItemBindingBase summaryC, CustomButton closeButton) {
        super(bindingComponent, view, 16);

        this.root = root;
        this.summaryA = summaryA;
        this.summaryB = summaryB;
        this.summaryC = summaryC;
        this.closeButton = closeButton;
        // Each alias refers to the same object as its counterpart, so a listener or change made
        // through either name acts on one view.
        this.restoreConfirmationRestoreButton = closeButton;
        this.listCheckboxAddress = summaryA;
        this.listCheckboxPicture = summaryB;
        this.listCheckboxVideo = summaryC;
    }

    public abstract void setViewModel(@Nullable MainViewModel viewModel);

    /** With setViewModel, Kotlin's binding.viewModel. */
    @Nullable
    public MainViewModel getViewModel() {
        // Returns whatever was last stored in mViewModel; it is null until something assigns it.
        return mViewModel;
    }

    public static DataSummaryBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout params, and the view is not added to
        // it.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lanretix.android.datatransfer.R.layout.fragment_restore_confirmation, root, attachToRoot);
    }
}
