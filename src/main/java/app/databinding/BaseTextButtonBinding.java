package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.InitialViewModel;

import com.lanretix.android.datatransfer.view.custom.CustomButton;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;

/**
 * Base class for a message text with one action button, bound to an InitialViewModel; no
 * observable fields are registered.
 */
public abstract class BaseTextButtonBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    @NonNull
    public final CustomTextView messageText;
    @NonNull
    public final CustomButton actionButton;


    public BaseTextButtonBinding(Object _bindingComponent, View _root, CustomTextView messageText, CustomButton actionButton) {
        super(_bindingComponent, _root, 0);
        this.messageText = messageText;
        this.actionButton = actionButton;
    }
    public abstract void setViewModel(@Nullable InitialViewModel ViewModel);

    /** Inflates fragment_onboarding into this binding, as a generated binding's static inflate does. */
    public static BaseTextButtonBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lanretix.android.datatransfer.R.layout.fragment_onboarding, root, attachToRoot);
    }

    /** Lets Kotlin screens write `binding.viewModel = vm` (which calls setViewModel); the view model is kept by the layout, not read back here. */
    public app.viewmodel.InitialViewModel getViewModel() {
        return null;
    }
}
