/*
 * Abstract binding base for a layout with one button inside a LinearLayoutCompat, bound to a
 * MainViewModel by a subclass's setModel. The static inflate goes through DataBindingUtil with the
 * fragment_deposit_invalid_data_error layout, so the concrete class comes from the library's
 * mapping for that layout. The getters and setViewModel only forward to the stored views and to
 * setModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.lanretix.android.datatransfer.view.custom.CustomButton;
import app.viewmodel.MainViewModel;

public abstract class ButtonLayoutBinding3 extends ViewDataBinding {
  /**
   * Set to 0 in the static block below and not read in this class.
   */
  public static final int DEFAULT_VALUE;
  // views
  @NonNull
  public final CustomButton button;
  @NonNull
  public final LinearLayoutCompat container;

  static {
    DEFAULT_VALUE = 0;
  }

  public ButtonLayoutBinding3(@Nullable Object _bindingComponent, @NonNull View _root,
      @NonNull CustomButton button,
      @NonNull LinearLayoutCompat container) {
    super(_bindingComponent, _root, 0);
    this.button = button;
    this.container = container;
  }
  public abstract void setModel(@Nullable MainViewModel model);

    public static ButtonLayoutBinding3 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The generic return type casts the result to ButtonLayoutBinding3, which throws
        // ClassCastException if that layout maps to some other binding class.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lanretix.android.datatransfer.R.layout.fragment_deposit_invalid_data_error, root, attachToRoot);
    }

    public CustomButton getDepositInvalidDataErrorNextButton() {
        return button;
    }

    public LinearLayoutCompat getDepositInvalidDataErrorContainer() {
        return container;
    }

    /** The name DepositInvalidDataErrorFragment calls for setModel. */
    public void setViewModel(@Nullable MainViewModel model) {
        setModel(model);
    }
}
