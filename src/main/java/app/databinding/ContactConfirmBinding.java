/*
 * Abstract binding for a contact confirmation layout: a message text view plus modify and send
 * buttons, with a SettingsViewModel stored by the subclass's setViewModel. The two getters return
 * the same button instances as the public fields, under names that match the layout's view ids.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lanretix.android.datatransfer.view.custom.CustomButton;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;

import app.viewmodel.SettingsViewModel;

public abstract class ContactConfirmBinding extends ViewDataBinding {

    public final CustomTextView messageText;
    public final CustomButton modifyButton;
    public final CustomButton sendButton;
    public SettingsViewModel viewModel;

    public static final int includedFlag = 0;

    public ContactConfirmBinding(Object viewLayoutInflater, View view, CustomTextView messageText, CustomButton modifyButton, CustomButton sendButton) {
        // Zero observable local fields, so nothing here is watched for changes.
        super(viewLayoutInflater, view, 0);
        this.messageText = messageText;
        this.modifyButton = modifyButton;
        this.sendButton = sendButton;
    }

    public abstract void setViewModel(SettingsViewModel viewModel);

    public CustomButton getContactConfirmSendButton() {
        return sendButton;
    }

    public CustomButton getContactConfirmModifyTextButton() {
        return modifyButton;
    }
}
