/*
 * Abstract binding for the unstable-network restore layout, with three included
 * ItemProgressBinding rows, a container, two buttons and a MainViewModel set through setViewModel.
 * The static inflate creates this layout through DataBindingUtil. The two getters return the
 * existing buttons under the names of their use: retry is primaryButton and suspend is
 * secondaryButton.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lanretix.android.datatransfer.view.custom.CustomButton;

import app.viewmodel.MainViewModel;

public abstract class SummaryPanelBinding extends ViewDataBinding {

    public final ItemProgressBinding firstItem;
    public final ItemProgressBinding secondItem;
    public final ItemProgressBinding thirdItem;
    public final ConstraintLayout container;
    public final CustomButton primaryButton;
    public final CustomButton secondaryButton;
    public MainViewModel viewModel;

    public static final int panelFlag = 0;

    public SummaryPanelBinding(Object viewLayoutInflater, View view, ItemProgressBinding firstItem, ItemProgressBinding secondItem, ItemProgressBinding thirdItem, ConstraintLayout container, CustomButton primaryButton, CustomButton secondaryButton) {
        // The 6 reserves six observable local fields for a subclass to register.
        super(viewLayoutInflater, view, 6);
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
        this.container = container;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }


    public abstract void setViewModel(MainViewModel viewModel);

    public static SummaryPanelBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false the view is not added to root, which then only supplies layout
        // params.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lanretix.android.datatransfer.R.layout.fragment_restore_unstable_network, root, attachToRoot);
    }

    public CustomButton getRestoreUnstableNetworkSuspendButton() {
        return secondaryButton;
    }

    public CustomButton getRestoreUnstableNetworkRetryButton() {
        return primaryButton;
    }
}
