package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.MainViewModel;

import com.lanretix.android.datatransfer.view.custom.CustomButton;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;

/**
 * Base for a layout with a header icon and title, three included item rows and two buttons, all
 * driven by a MainViewModel.
 */
public abstract class ButtonLayoutBinding extends ViewDataBinding {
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
     * The model last passed to setViewModel. It may be null until one is set.
     */
    public MainViewModel viewModel;

    public ButtonLayoutBinding(Object bindingComponent, View view, CustomButton actionButton, ImageView icon, CustomTextView title, ConstraintLayout contentLayout, ConstraintLayout footerLayout, CompletedDataItemBaseBinding actionItem, CompletedDataItemBaseBinding secondaryAction, CompletedDataItemBaseBinding tertiaryAction, CustomButton confirmButton) {
        // 15 is the number of observable local fields the subclass tracks, which sizes its
        // listener slots.
        super(bindingComponent, view, 15);
        this.actionButton = actionButton;
        this.icon = icon;
        this.title = title;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.actionItem = actionItem;
        this.secondaryAction = secondaryAction;
        this.tertiaryAction = tertiaryAction;
        this.confirmButton = confirmButton;
    }

    public abstract void setViewModel(MainViewModel mainViewModel);
}
