/*
 * Describes a dialog layout with a title, a message and one button, bound to a MainViewModel, and
 * inflates it from fragment_transfer_error through DataBindingUtil.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.MainViewModel;
import com.lanretix.android.datatransfer.view.custom.CustomButton;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;

public abstract class ProgressDialogBinding extends ViewDataBinding {

  public static final int DEFAULT_FLAGS;

  static {
    DEFAULT_FLAGS = 0;
  }

  public MainViewModel model;

  public final CustomTextView titleText;

  public final CustomTextView messageText;

  public final CustomButton cancelButton;

  /** Name the screens use for cancelButton (the same view). */
  public final CustomButton reloadButton;

  public ProgressDialogBinding(Object bindingComponent, View root, CustomTextView titleText,
      CustomTextView messageText, CustomButton cancelButton) {
    // Two local observer slots are reserved for values a subclass observes.
    super(bindingComponent, root, 2);
    this.titleText = titleText;
    this.messageText = messageText;
    this.cancelButton = cancelButton;
    // reloadButton and cancelButton are one view, so a click listener set through either name
    // replaces one set through the other.
    this.reloadButton = cancelButton;
  }

  public abstract void setModel(MainViewModel model);

    /** Inflates fragment_transfer_error into this binding, as a generated binding's static inflate does. */
    public static ProgressDialogBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the caller adds the
        // view itself.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lanretix.android.datatransfer.R.layout.fragment_transfer_error, root, attachToRoot);
    }
}
