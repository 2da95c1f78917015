/*
 * Abstract data-binding base for a layout with one button and two text views, plus a MainViewModel
 * variable that a subclass binds through setModel. The constructor tells ViewDataBinding there are
 * 2 observable local fields and stores the three views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanretix.android.datatransfer.view.custom.CustomButton;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;
import app.viewmodel.MainViewModel;

public abstract class ActionTextBinding extends ViewDataBinding {
  /** The name the dialog uses for button. */
  public final com.lanretix.android.datatransfer.view.custom.CustomButton restoreErrorButton;
  public android.content.Context context;
  // views
  @NonNull
  public final CustomButton button;
  @NonNull
  public final CustomTextView title;
  @NonNull
  public final CustomTextView message;
  // variables
  public MainViewModel model;

  public ActionTextBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      @NonNull CustomButton button,
      @NonNull CustomTextView title,
      @NonNull CustomTextView message) {
    super(_bindingComponent, _root, 2);
    this.button = button;
    // Assigned from the field just set, so restoreErrorButton and button hold the same view; both
    // are final and cannot drift apart.
    this.restoreErrorButton = this.button;
    this.title = title;
    this.message = message;
  }
  public abstract void setModel(@Nullable MainViewModel model);
}
