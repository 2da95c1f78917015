/*
 * Base binding for a list screen. It holds a max-width content layout, an included loading-screen
 * binding, an included toolbar binding and a divider view, and requires a subclass to store the
 * view model.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.MainViewModel;
import com.lanretix.android.datatransfer.view.custom.MaxWidthLayout;

public abstract class PartListBase extends ViewDataBinding {
    public final MaxWidthLayout contentLayout;
    public final LoadingScreenBinding2 contentItem;
    public final View divider;

    public final ToolbarBinding footerItem;
    public MainViewModel viewModel;

    /** The names MainActivity reads: the toolbar include, and the view over the header that a tap moves the tutorial on. */
    public final ToolbarBinding mainToolbar;
    public final View tutorialHeaderLayout;

    public abstract void setViewModel(MainViewModel mainViewModel);

    public PartListBase(Object bindingComponent, View root, MaxWidthLayout contentLayout, LoadingScreenBinding2 content, ToolbarBinding footer, View divider) {
        // Twelve local observer slots are reserved for the subclass.
        super(bindingComponent, root, 12);
        this.contentLayout = contentLayout;
        this.contentItem = content;
        this.footerItem = footer;
        this.divider = divider;
        // mainToolbar is the footer toolbar binding and tutorialHeaderLayout is the divider view:
        // one object each under two names.
        this.mainToolbar = footer;
        this.tutorialHeaderLayout = divider;
    }
}
