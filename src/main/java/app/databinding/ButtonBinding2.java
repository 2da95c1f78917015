package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanretix.android.datatransfer.view.custom.CustomButton;
import app.viewmodel.MainViewModel;

/**
 * Base for a single button bound to a MainViewModel.
 */
public abstract class ButtonBinding2 extends ViewDataBinding {
  // views
  @NonNull
  public final CustomButton button;

  public ButtonBinding2(@Nullable Object _bindingComponent, @NonNull View _root,
      @NonNull CustomButton button) {
    // No observed fields and no stored model variable.
    super(_bindingComponent, _root, 0);
    this.button = button;
  }
  public abstract void setModel(@Nullable MainViewModel model);
}
