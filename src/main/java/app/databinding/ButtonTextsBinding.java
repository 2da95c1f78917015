/*
 * Abstract data binding base for the restore-status error dialog, with one action button, a title
 * text, a message text and a MainViewModel that RestoreStatusBinding reads when it binds.
 * restoreStatusErrorButton is the same object as actionButton.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lanretix.android.datatransfer.view.custom.CustomButton;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;

import app.viewmodel.MainViewModel;

public abstract class ButtonTextsBinding extends ViewDataBinding {
    /** The name the dialog uses for actionButton. */
    public final com.lanretix.android.datatransfer.view.custom.CustomButton restoreStatusErrorButton;
    public MainViewModel viewModel;

    public final CustomButton actionButton;
    public final CustomTextView titleText;
    public final CustomTextView messageText;

    public ButtonTextsBinding(Object localObject, View localView, CustomButton localCustomButton, CustomTextView localCustomTextView1, CustomTextView localCustomTextView2) {
        // The local field count of 2 gives subclasses two observable slots, which
        // RestoreStatusBinding fills with ids 0 and 1 for its two LiveData strings.
        super(localObject, localView, 2);

        this.actionButton = localCustomButton;
        this.restoreStatusErrorButton = this.actionButton;
        // The first text view becomes titleText and the second becomes messageText, and
        // RestoreStatusBinding relies on this order.
        this.titleText = localCustomTextView1;
        this.messageText = localCustomTextView2;
    }

    public abstract void setViewModel(MainViewModel localMainViewModel);

    /** Inflates dialog_restore_status_error (the generated Dialog*Binding.inflate the dialog calls). */
    public static ButtonTextsBinding inflate(android.view.LayoutInflater inflater) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lanretix.android.datatransfer.R.layout.dialog_restore_status_error, null, false);
    }
}
