/*
 * Abstract data-binding base for a restore progress screen: three included ItemProgressBinding
 * rows, a description text, a suspend button, a footer layout, and a MainViewModel that a subclass
 * binds. The static inflate builds the binding for fragment_restore_suspend, and
 * getRestoreSuspendBackButton returns suspendButton under another name.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.MainViewModel;

import com.lanretix.android.datatransfer.view.custom.CustomButton;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;

public abstract class RestoreProgressBaseBinding extends ViewDataBinding {
    public static final int NONE;
    public MainViewModel viewModel;
    public final ItemProgressBinding firstProgress;
    public final ItemProgressBinding secondProgress;
    public final ItemProgressBinding thirdProgress;
    public final CustomTextView descriptionText;
    public final CustomButton suspendButton;
    public final ConstraintLayout footer;

    static {
        NONE = 0;
    }

    public RestoreProgressBaseBinding(Object _bindingComponent, View _root, ItemProgressBinding firstProgress, ItemProgressBinding secondProgress, ItemProgressBinding thirdProgress, CustomTextView descriptionText, CustomButton suspendButton, ConstraintLayout footer) {
        super(_bindingComponent, _root, 3);
        this.firstProgress = firstProgress;
        this.secondProgress = secondProgress;
        this.thirdProgress = thirdProgress;
        this.descriptionText = descriptionText;
        this.suspendButton = suspendButton;
        this.footer = footer;
    }

    public abstract void setViewModel(MainViewModel viewModel);

    public static RestoreProgressBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil infers the return type, so the binding generated for
        // fragment_restore_suspend must be a RestoreProgressBaseBinding subclass, or a
        // ClassCastException follows.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lanretix.android.datatransfer.R.layout.fragment_restore_suspend, root, attachToRoot);
    }

    /**
     * Returns the same object as suspendButton; there is no separate back button.
     */
    public CustomButton getRestoreSuspendBackButton() {
        return suspendButton;
    }
}
