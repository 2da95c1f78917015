/*
 * Abstract data-binding base for a bar of three buttons and an included TextNoteBinding, with no
 * view model of its own. Each button can be reached under two names that refer to the same object,
 * so code may use either the positional names or the restoreNoWifi names.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lanretix.android.datatransfer.view.custom.CustomButton;

public abstract class ButtonBarBinding2 extends ViewDataBinding {
    /** The name the dialog uses for thirdButton. */
    public final com.lanretix.android.datatransfer.view.custom.CustomButton restoreNoWifiToSettingButton;
    /** The name the dialog uses for secondButton. */
    public final com.lanretix.android.datatransfer.view.custom.CustomButton restoreNoWifiContinueButton;
    /** The name the dialog uses for firstButton. */
    public final com.lanretix.android.datatransfer.view.custom.CustomButton restoreNoWifiCancelButton;
    public final CustomButton firstButton;
    public final CustomButton secondButton;
    public final TextNoteBinding toolbar;
    public final CustomButton thirdButton;

    public ButtonBarBinding2(Object _bindingComponent, View _root, CustomButton firstButton, CustomButton secondButton, TextNoteBinding toolbar, CustomButton thirdButton) {
        super(_bindingComponent, _root, 1);
        this.firstButton = firstButton;
        // Each alias is assigned right after its positional field and copies that reference, so
        // both names always point at the same view.
        this.restoreNoWifiCancelButton = this.firstButton;
        this.secondButton = secondButton;
        this.restoreNoWifiContinueButton = this.secondButton;
        this.toolbar = toolbar;
        this.thirdButton = thirdButton;
        this.restoreNoWifiToSettingButton = this.thirdButton;
    }
}
