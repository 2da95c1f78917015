/*
 * Abstract binding base for a layout with one button and one text view, bound to a MainViewModel
 * through a subclass's setModel. The constructor declares one observable local field and also
 * exposes the button as loginErrorButton. setMainViewModel only forwards to setModel, so both
 * setter names reach the same subclass logic.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanretix.android.datatransfer.view.custom.CustomButton;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;
import app.viewmodel.MainViewModel;

public abstract class SingleActionBinding extends ViewDataBinding {
  /** The name the dialog uses for button. */
  public final com.lanretix.android.datatransfer.view.custom.CustomButton loginErrorButton;
  // views
  @NonNull
  public final CustomButton button;
  @NonNull
  public final CustomTextView text;
  // variables
  public MainViewModel model;

  public SingleActionBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      @NonNull CustomButton button,
      @NonNull CustomTextView text) {
    super(_bindingComponent, _root, 1);
    this.button = button;
    this.loginErrorButton = this.button;
    this.text = text;
  }
  public abstract void setModel(@Nullable MainViewModel model);

  /** The name the dialog uses for setModel. */
  public void setMainViewModel(app.viewmodel.MainViewModel model) {
    setModel(model);
  }
}
