/*
 * Holds the views of a dialog layout with a title, a message and one action button, the button
 * also reachable as depositExtractErrorButton, plus the MainViewModel it is bound to. Storing and
 * rebinding the model is left to a subclass's setModel.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.MainViewModel;
import com.lanretix.android.datatransfer.view.custom.CustomButton;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;

public abstract class ActionBinding extends ViewDataBinding {
  public MainViewModel getViewModel() { return model; }
  /**
   * Goes through the abstract setModel, so the subclass decides how the model is stored and
   * rebound.
   */
  public void setViewModel(MainViewModel viewModel) { setModel(viewModel); }
  /** The name the dialog uses for actionButton. */
  public final com.lanretix.android.datatransfer.view.custom.CustomButton depositExtractErrorButton;

  public MainViewModel model;

  public final CustomButton actionButton;

  public final CustomTextView titleText;

  public final CustomTextView messageText;

  public ActionBinding(Object bindingComponent, View root, CustomButton actionButton,
      CustomTextView titleText, CustomTextView messageText) {
    // The 2 reserves two local observer slots in ViewDataBinding for values a subclass watches.
    super(bindingComponent, root, 2);
    this.actionButton = actionButton;
    this.depositExtractErrorButton = this.actionButton;
    this.titleText = titleText;
    this.messageText = messageText;
  }

  public abstract void setModel(MainViewModel model);
}
