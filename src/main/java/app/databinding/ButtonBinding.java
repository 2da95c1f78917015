package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lanretix.android.datatransfer.view.custom.CustomButton;

/**
 * Single button with no observables, so the count passed to super is 0.
 */
public abstract class ButtonBinding extends ViewDataBinding {

    public static final int defaultValue;

    public final CustomButton actionButton;
    public ButtonBinding(Object localObject, View localView, CustomButton localCustomButton) {
        super(localObject, localView, 0);
        this.actionButton = localCustomButton;
    }

    static {
        defaultValue = 0;
    }
}
