/*
 * Holds a MaxWidthLayout and looks up the suspend button from the root once, at construction.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lanretix.android.datatransfer.view.custom.MaxWidthLayout;

public abstract class MaxWidthBindingBase extends ViewDataBinding {

    public final MaxWidthLayout maxWidthLayout;
    /** The suspend button of part_suspend_button (the deposit screens' footerButton.suspendButton). */
    public final View suspendButton;

    public MaxWidthBindingBase(Object _bindingComponent, View _root, MaxWidthLayout maxWidthLayout) {
        super(_bindingComponent, _root, 0);
        this.maxWidthLayout = maxWidthLayout;
        // findViewById returns null when the layout has no view with this id, so callers must
        // check for null.
        this.suspendButton = _root.findViewById(com.lanretix.android.datatransfer.R.id.suspend_button);
    }
}
