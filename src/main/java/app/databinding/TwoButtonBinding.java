/*
 * Abstract binding that holds two CustomButtons, each under two field names, with no observable
 * field slots.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lanretix.android.datatransfer.view.custom.CustomButton;

public abstract class TwoButtonBinding extends ViewDataBinding {
    /** The name the dialog uses for secondaryButton. */
    public final com.lanretix.android.datatransfer.view.custom.CustomButton restoreIntroduceAppTryButton;
    /** The name the dialog uses for primaryButton. */
    public final com.lanretix.android.datatransfer.view.custom.CustomButton restoreIntroduceAppLaterButton;
    public final CustomButton primaryButton;
    public final CustomButton secondaryButton;

    /**
     * Arguments arrive primary first, then secondary. Each alias is copied from its primary field
     * right after that field is set, so an alias never holds a different object.
     */
    public TwoButtonBinding(Object bindingComponent, View view, CustomButton primaryButton, CustomButton secondaryButton) {
        super(bindingComponent, view, 0);
        this.primaryButton = primaryButton;
        this.restoreIntroduceAppLaterButton = this.primaryButton;
        this.secondaryButton = secondaryButton;
        this.restoreIntroduceAppTryButton = this.secondaryButton;
    }
}
