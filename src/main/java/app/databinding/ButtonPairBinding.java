/*
 * Abstract data binding base for a layout with two CustomButtons and no observable fields. Each
 * button is also exposed under a second name: contactSuspendButton for the first and
 * contactSuspendCancelButton for the second, and both names hold the same objects.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lanretix.android.datatransfer.view.custom.CustomButton;

public abstract class ButtonPairBinding extends ViewDataBinding {
    /** The name the dialog uses for firstButton. */
    public final com.lanretix.android.datatransfer.view.custom.CustomButton contactSuspendButton;
    /** The name the dialog uses for secondButton. */
    public final com.lanretix.android.datatransfer.view.custom.CustomButton contactSuspendCancelButton;

    public final CustomButton firstButton;
    public final CustomButton secondButton;

    /**
     * Argument order matters: the first button becomes firstButton and the second becomes
     * secondButton.
     */
    public ButtonPairBinding(Object localObject, View localView, CustomButton localCustomButton1, CustomButton LocalCustomButton2) {
        super(localObject, localView, 0);

        this.firstButton = localCustomButton1;
        this.contactSuspendButton = this.firstButton;
        this.secondButton = LocalCustomButton2;
        this.contactSuspendCancelButton = this.secondButton;
    }
}
