/*
 * Declares the abstract view holder for a layout with a title, an icon, two buttons, three
 * included item rows and two constraint sections. Each of these views is exposed under two field
 * names. The constructor stores each view once and then copies that reference into its second
 * name, so both names point at the same object. A concrete subclass supplies setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.MainViewModel;

import com.lanretix.android.datatransfer.view.custom.CustomButton;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;

public abstract class ButtonLayoutBinding extends ViewDataBinding {
    /** The name the dialog uses for actionButton. */
    public final com.lanretix.android.datatransfer.view.custom.CustomButton closeButton;
    /** The name the dialog uses for confirmButton. */
    public final com.lanretix.android.datatransfer.view.custom.CustomButton restoreButton;
    /** The name the dialog uses for icon. */
    public final android.widget.ImageView depositedDateLoadingSpinner;
    /** The name the dialog uses for actionItem. */
    public final CompletedDataItemBaseBinding listCompletedAddress;
    /** The name the dialog uses for secondaryAction. */
    public final CompletedDataItemBaseBinding listCompletedPicture;
    /** The name the dialog uses for tertiaryAction. */
    public final CompletedDataItemBaseBinding listCompletedVideo;
    public final CustomButton actionButton;
    public final CompletedDataItemBaseBinding actionItem;
    public final CustomButton confirmButton;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout footerLayout;
    public final ImageView icon;
    public final CompletedDataItemBaseBinding secondaryAction;
    public final CompletedDataItemBaseBinding tertiaryAction;
    public final CustomTextView title;

    /**
     * Not set by the constructor, so it stays null until something assigns it.
     */
    public MainViewModel viewModel;

    public ButtonLayoutBinding(Object bindingComponent, View view, CustomButton actionButton, ImageView icon, CustomTextView title, ConstraintLayout contentLayout, ConstraintLayout footerLayout, CompletedDataItemBaseBinding actionItem, CompletedDataItemBaseBinding secondaryAction, CompletedDataItemBaseBinding tertiaryAction, CustomButton confirmButton) {
        // Reserves 15 local field slots in ViewDataBinding for observables that a subclass may
        // register.
        super(bindingComponent, view, 15);
        this.actionButton = actionButton;
        // Each alias is assigned after its primary field by reading this.actionButton, so the pair
        // shares one reference. Both fields are final, so the two names cannot drift apart later.
        this.closeButton = this.actionButton;
        this.icon = icon;
        this.depositedDateLoadingSpinner = this.icon;
        this.title = title;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.actionItem = actionItem;
        this.listCompletedAddress = this.actionItem;
        this.secondaryAction = secondaryAction;
        this.listCompletedPicture = this.secondaryAction;
        this.tertiaryAction = tertiaryAction;
        this.listCompletedVideo = this.tertiaryAction;
        this.confirmButton = confirmButton;
        this.restoreButton = this.confirmButton;
    }

    public abstract void setViewModel(MainViewModel mainViewModel);
}
