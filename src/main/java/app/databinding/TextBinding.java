/*
 * Abstract binding base holding one CustomTextView label and a String variable that a subclass
 * binds through setText; it declares no observable local fields to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanretix.android.datatransfer.view.custom.CustomTextView;

public abstract class TextBinding extends ViewDataBinding {
  // views
  @NonNull
  public final CustomTextView label;
  // variables
  public String text;

  public TextBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      @NonNull CustomTextView label) {
    super(_bindingComponent, _root, 0);
    this.label = label;
  }
  public abstract void setText(@Nullable String text);
}
