package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.MainViewModel;

import com.lanretix.android.datatransfer.view.custom.CustomButton;

/**
 * Base class for a layout with one action button bound to a MainViewModel.
 */
public abstract class BaseOneButtonBinding extends ViewDataBinding {

    // views
    @NonNull
    public final CustomButton actionButton;

    public BaseOneButtonBinding(Object _bindingComponent, View _root, CustomButton actionButton) {
        super(_bindingComponent, _root, 0);
        this.actionButton = actionButton;
    }

    public abstract void setViewModel(@Nullable MainViewModel ViewModel);
}
