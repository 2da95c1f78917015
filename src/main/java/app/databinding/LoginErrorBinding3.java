/*
 * Concrete binding for a login error screen that shows the model's loginErrorMessage LiveData in a
 * text view. setModel marks bit 0x2, a LiveData change marks 0x1 through onFieldChange, and
 * invalidateAll sets 0x4. Whenever any of the three bits is set, executeBindings registers the
 * current model's LiveData in local slot 0 and copies its current value into text.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import adapters.BindingAdapters;
import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.custom.CustomButton;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;
import app.viewmodel.MainViewModel;

public final class LoginErrorBinding3 extends SingleActionBinding {

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.login_error_title, 2);
    sViewsWithIds.put(R.id.login_error_button, 3);
  }

  // status bit map
  public long mDirtyFlags = -1L;

  public LoginErrorBinding3(
      @NonNull DataBindingComponent root,
      @NonNull View view) {
    // 4 slots: root 0, text 1, and the title and button from sViewsWithIds at 2 and 3; the title
    // is not passed to the base.
    this(root, view, ViewDataBinding.mapBindings(root, view, 4, null, sViewsWithIds));
  }
  private LoginErrorBinding3(DataBindingComponent root, View view, Object[] bindings) {
    super(root, view
        , (CustomButton) bindings[3]
        , (CustomTextView) bindings[1]
        );
    this.text.setTag(null);
    ((RelativeLayout) bindings[0]).setTag(null);
    view.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void setModel(@Nullable MainViewModel Model) {
    this.model = Model;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(35);
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    MainViewModel model = this.model;
    LiveData<String> modelLoginErrorMessage = null;
    String modelLoginErrorMessageUnboxed = null;

    if ((dirtyFlags & 0x7L) != 0) {

                if (model != null) {
                    // The field is read on each pass, so a new model or a replaced LiveData is
                    // picked up.
                    modelLoginErrorMessage = model.loginErrorMessage;
                }
                // Registering null drops the earlier observer in slot 0, so a model swap stops
                // updates from the old LiveData; LiveData is only observed once a lifecycle owner
                // is set on the binding.
                updateLiveDataRegistration(0, modelLoginErrorMessage);


                if (modelLoginErrorMessage != null) {
                    // getValue is null until the LiveData holds a value, and setText then gets
                    // null.
                    modelLoginErrorMessageUnboxed = modelLoginErrorMessage.getValue();
                }
    }
    if ((dirtyFlags & 0x7L) != 0) {
        BindingAdapters.setText(this.text, modelLoginErrorMessageUnboxed);
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only slot 0 is ever registered, so any other id is ignored.
    if (localFieldId != 0) {
      return false;
    }
    return onChangeModelLoginErrorMessage((androidx.lifecycle.LiveData) object, fieldId);
  }

  // field id 0 stands for a change of all properties
  private boolean onChangeModelLoginErrorMessage(androidx.lifecycle.LiveData modelLoginErrorMessage, int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
        // 0x1 lies inside the 0x7 mask, so the next pass reloads the message; returning true makes
        // the base class schedule that rebind.
        mDirtyFlags |= 0x1L;
      }
      return true;
  }
}
