/*
 * Declares the base binding for a dialog with message and title text views and no observed fields.
 * Subclasses fill the message and flag fields through setText and setRequired.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lanretix.android.datatransfer.view.custom.CustomTextView;

public abstract class ErrorDialogBinding extends ViewDataBinding {
  public final CustomTextView messageView;

  public final CustomTextView titleView;

  public String message;

  public Boolean flag;

  public ErrorDialogBinding(Object _bindingComponent, View _root,
      CustomTextView messageView, CustomTextView titleView) {
    super(_bindingComponent, _root, 0);
    this.messageView = messageView;
    this.titleView = titleView;
  }

  public abstract void setText(String message);

  public abstract void setRequired(Boolean flag);
}
