/*
 * Declares the SMS error dialog's views: a scroll button, an inquiry button and two texts, with a
 * MainViewModel field. inflate builds it from dialog_sms_error with no parent, so the caller
 * attaches the returned root itself.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.MainViewModel;
import com.lanretix.android.datatransfer.view.custom.CustomButton;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;

public abstract class SmsErrorDialogBinding extends ViewDataBinding {
  /** The name the dialog uses for scrollButton. */
  public final com.lanretix.android.datatransfer.view.custom.CustomButton smsErrorCloseButton;
  /** The name the dialog uses for inquiryButton. */
  public final com.lanretix.android.datatransfer.view.custom.CustomButton smsErrorInquiryButton;

  public MainViewModel model;

  public final CustomButton scrollButton;

  public final CustomTextView inquiryText;

  public final CustomButton inquiryButton;

  public final CustomTextView closeText;

  public SmsErrorDialogBinding(Object bindingComponent, View root,
      CustomButton scrollButton, CustomTextView inquiryText, CustomButton inquiryButton,
      CustomTextView closeText) {
    // Two observer slots, which the implementing class uses for the model's errorMessage and
    // errorDetail LiveData.
    super(bindingComponent, root, 2);
    this.scrollButton = scrollButton;
    // smsErrorCloseButton is the scroll button itself, so click listeners set through either name
    // replace each other.
    this.smsErrorCloseButton = this.scrollButton;
    this.inquiryText = inquiryText;
    this.inquiryButton = inquiryButton;
    this.smsErrorInquiryButton = this.inquiryButton;
    this.closeText = closeText;
  }

  public abstract void setModel(MainViewModel model);

    /** Inflates dialog_sms_error (the generated Dialog*Binding.inflate the dialog calls). */
    public static SmsErrorDialogBinding inflate(android.view.LayoutInflater inflater) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lanretix.android.datatransfer.R.layout.dialog_sms_error, null, false);
    }
}
