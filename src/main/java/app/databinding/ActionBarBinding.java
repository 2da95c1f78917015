/*
 * Abstract data-binding base for an action bar: one button, title and subtitle text views, and a
 * MainViewModel that a subclass takes through setViewModel and turns into view state.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lanretix.android.datatransfer.view.custom.CustomButton;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;

import app.viewmodel.MainViewModel;

public abstract class ActionBarBinding extends ViewDataBinding {
    /** The name the dialog uses for actionButton. */
    public final com.lanretix.android.datatransfer.view.custom.CustomButton depositStatusErrorButton;
    public MainViewModel viewModel;
    public final CustomButton actionButton;
    public final CustomTextView titleText;
    public final CustomTextView subtitleText;

    public ActionBarBinding(Object _bindingComponent, View _root, CustomButton actionButton, CustomTextView titleText, CustomTextView subtitleText) {
        super(_bindingComponent, _root, 2);
        this.actionButton = actionButton;
        // Both names hold the same button object, so a listener or text set through either reaches
        // one view.
        this.depositStatusErrorButton = this.actionButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setViewModel(MainViewModel viewModel);
}
