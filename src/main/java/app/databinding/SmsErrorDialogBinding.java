package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.MainViewModel;
import com.lanretix.android.datatransfer.view.custom.CustomButton;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;

/**
 * Binding for the SMS error dialog; the model supplies the texts shown in it.
 */
public abstract class SmsErrorDialogBinding extends ViewDataBinding {

  public MainViewModel model;

  public final CustomButton scrollButton;

  public final CustomTextView inquiryText;

  public final CustomButton inquiryButton;

  public final CustomTextView closeText;

  public SmsErrorDialogBinding(Object bindingComponent, View root,
      CustomButton scrollButton, CustomTextView inquiryText, CustomButton inquiryButton,
      CustomTextView closeText) {
    // Two observable fields are tracked: the error message and the error detail.
    super(bindingComponent, root, 2);
    this.scrollButton = scrollButton;
    this.inquiryText = inquiryText;
    this.inquiryButton = inquiryButton;
    this.closeText = closeText;
  }

  public abstract void setModel(MainViewModel model);
}
