/*
 * Holds a layout's single text view in a binding that reserves no observer slots and binds no
 * model.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lanretix.android.datatransfer.view.custom.CustomTextView;

public abstract class SingleTextBinding extends ViewDataBinding {

  public final CustomTextView textView;

  public SingleTextBinding(Object bindingComponent, View root, CustomTextView textView) {
    super(bindingComponent, root, 0);
    this.textView = textView;
  }
}
