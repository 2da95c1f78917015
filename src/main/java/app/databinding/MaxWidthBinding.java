/*
 * Abstract binding for a MaxWidthLayout root that holds an included loading-screen binding and a
 * toolbar binding, with an abstract setter for a SettingsViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.SettingsViewModel;

import com.lanretix.android.datatransfer.view.custom.MaxWidthLayout;

public abstract class MaxWidthBinding extends ViewDataBinding {
    public final LoadingScreenBinding2 loadingScreen;
    public final MaxWidthLayout rootLayout;
    public final ToolbarBinding toolbar;
    /** The name SettingsActivity reads for the toolbar include. */
    public final ToolbarBinding settingsToolbar;

    public SettingsViewModel viewModel;

    public MaxWidthBinding(Object bindingComponent, View view, MaxWidthLayout rootLayout, LoadingScreenBinding2 rowItem, ToolbarBinding toolbarBinding) {
        super(bindingComponent, view, 7);
        this.rootLayout = rootLayout;
        this.loadingScreen = rowItem;
        // toolbar and settingsToolbar hold the same ToolbarBinding, and the loading-screen include
        // arrives as the rowItem parameter.
        this.toolbar = toolbarBinding;
        this.settingsToolbar = toolbarBinding;
    }

    public abstract void setViewModel(SettingsViewModel settingsViewModel);
}
