/*
 * Abstract binding for the tutorial layout. It holds the width-limited content layout, the root,
 * the included toolbar binding and a DetailViewModel set by a subclass. The base reserves five
 * observed field slots.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.DetailViewModel;
import com.lanretix.android.datatransfer.view.custom.MaxWidthLayout;

public abstract class TutorialBinding extends ViewDataBinding {

    @NonNull
    public final MaxWidthLayout contentLayout;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ToolbarBinding toolbarBinding;

    /** Name the screens use for toolbarBinding (the same view). */
    public final ToolbarBinding onboardingPermissionToolbar;

    public TutorialBinding(Object _bindingComponent, View _root, MaxWidthLayout contentLayout, ConstraintLayout rootLayout, ToolbarBinding footerItem) {
        super(_bindingComponent, _root, 5);
        this.contentLayout = contentLayout;
        this.rootLayout = rootLayout;
        // The footerItem argument is the included toolbar binding.
        this.toolbarBinding = footerItem;
        // Reads the field assigned just above, so it aliases the same ToolbarBinding and must stay
        // after that line.
        this.onboardingPermissionToolbar = toolbarBinding;
    }

    public abstract void setViewModel(@Nullable DetailViewModel viewModel);

    @Nullable
    public DetailViewModel viewModel = null;

}
