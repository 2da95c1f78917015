/*
 * Abstract binding that holds one CustomButton under two names, button and loginButton, both set
 * from the single constructor argument, with no observable field slots.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lanretix.android.datatransfer.view.custom.CustomButton;

public abstract class SingleButtonBinding extends ViewDataBinding {
    public final CustomButton button;

    /** Name the screens use for button (the same view). */
    public final CustomButton loginButton;

    public SingleButtonBinding(Object bindingComponent, View view, CustomButton button) {
        super(bindingComponent, view, 0);
        this.button = button;
        this.loginButton = button;
    }
}
