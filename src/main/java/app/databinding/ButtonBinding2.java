/*
 * Abstract binding base for a layout holding one CustomButton, with a subclass binding a
 * MainViewModel through setModel; the constructor declares no observable local fields to
 * ViewDataBinding and exposes the same button under a second final field,
 * depositHeavyTrafficButton.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanretix.android.datatransfer.view.custom.CustomButton;
import app.viewmodel.MainViewModel;

public abstract class ButtonBinding2 extends ViewDataBinding {
  /** The name the dialog uses for button. */
  public final com.lanretix.android.datatransfer.view.custom.CustomButton depositHeavyTrafficButton;
  // views
  @NonNull
  public final CustomButton button;

  public ButtonBinding2(@Nullable Object _bindingComponent, @NonNull View _root,
      @NonNull CustomButton button) {
    super(_bindingComponent, _root, 0);
    this.button = button;
    this.depositHeavyTrafficButton = this.button;
  }
  public abstract void setModel(@Nullable MainViewModel model);
}
