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
}
