/*
 * Abstract binding base for a screen with three included ItemProgressBinding rows, primary and
 * secondary buttons and a ConstraintLayout, bound to a MainViewModel by a subclass's setModel. The
 * constructor declares six observable local fields to ViewDataBinding. The static inflate loads
 * fragment_restore_disconnected through DataBindingUtil, and the two getters map the secondary
 * button to suspend and the primary button to continue.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lanretix.android.datatransfer.view.custom.CustomButton;
import app.viewmodel.MainViewModel;

public abstract class ThreeOptionBinding extends ViewDataBinding {
  /**
   * Set to 0 in the static block; not read in this class.
   */
  public static final int DEFAULT_VALUE;
  // views
  @NonNull
  public final ItemProgressBinding itemOne;
  @NonNull
  public final ItemProgressBinding itemTwo;
  @NonNull
  public final ItemProgressBinding itemThree;
  @NonNull
  public final CustomButton primaryButton;
  @NonNull
  public final ConstraintLayout layout;
  @NonNull
  public final CustomButton secondaryButton;
  // variables
  public MainViewModel model;

  static {
    DEFAULT_VALUE = 0;
  }

  public ThreeOptionBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      @NonNull ItemProgressBinding itemOne,
      @NonNull ItemProgressBinding itemTwo,
      @NonNull ItemProgressBinding itemThree,
      @NonNull CustomButton primaryButton,
      @NonNull ConstraintLayout layout,
      @NonNull CustomButton secondaryButton) {
    super(_bindingComponent, _root, 6);
    this.itemOne = itemOne;
    this.itemTwo = itemTwo;
    this.itemThree = itemThree;
    this.primaryButton = primaryButton;
    this.layout = layout;
    this.secondaryButton = secondaryButton;
  }
  public abstract void setModel(@Nullable MainViewModel model);

    public static ThreeOptionBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The result is cast through the generic return type and throws ClassCastException if the
        // layout belongs to another binding class.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lanretix.android.datatransfer.R.layout.fragment_restore_disconnected, root, attachToRoot);
    }

    public CustomButton getRestoreDisconnectedSuspendButton() {
        return secondaryButton;
    }

    public CustomButton getRestoreDisconnectedContinueButton() {
        return primaryButton;
    }
}
