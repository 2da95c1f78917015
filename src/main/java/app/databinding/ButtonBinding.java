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
    /** Name the screens use for actionButton (the same view). */
    public final CustomButton nextButton;

    public ButtonBinding(Object localObject, View localView, CustomButton localCustomButton) {
        super(localObject, localView, 0);
        this.actionButton = localCustomButton;
        this.nextButton = actionButton;
    }

    static {
        defaultValue = 0;
    }

    /** Inflates fragment_onboarding_permission into this binding, as a generated binding's static inflate does. */
    public static ButtonBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lanretix.android.datatransfer.R.layout.fragment_onboarding_permission, root, attachToRoot);
    }
}
