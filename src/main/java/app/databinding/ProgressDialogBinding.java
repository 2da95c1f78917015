package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.MainViewModel;
import com.lanretix.android.datatransfer.view.custom.CustomButton;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;

/**
 * Binding for a progress dialog with a title, a message and a cancel button.
 */
public abstract class ProgressDialogBinding extends ViewDataBinding {

  public static final int DEFAULT_FLAGS;

  static {
    DEFAULT_FLAGS = 0;
  }

  public MainViewModel model;

  public final CustomTextView titleText;

  public final CustomTextView messageText;

  public final CustomButton cancelButton;

  public ProgressDialogBinding(Object bindingComponent, View root, CustomTextView titleText,
      CustomTextView messageText, CustomButton cancelButton) {
    // Reserves two observed field slots for values taken from the model.
    super(bindingComponent, root, 2);
    this.titleText = titleText;
    this.messageText = messageText;
    this.cancelButton = cancelButton;
  }

  public abstract void setModel(MainViewModel model);
}
