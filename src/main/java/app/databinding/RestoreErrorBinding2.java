/*
 * Concrete binding for a restore error dialog that shows the model's restoreErrorMessage in
 * message and, when restoreErrorDetail is non-empty, a title formatted from it. Each LiveData has
 * its own local slot and dirty bit (message slot 0, bit 0x1; detail slot 1, bit 0x2), setModel
 * sets 0x4 and invalidateAll 0x8. executeBindings recomputes only the side whose mask is hit,
 * registers that LiveData again, then updates the matching view, so a change in one LiveData never
 * touches the other view.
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

public final class RestoreErrorBinding2 extends ActionTextBinding {

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.restore_error_title, 3);
    sViewsWithIds.put(R.id.restore_error_button, 4);
  }

  // status bit map
  public long mDirtyFlags = -1L;

  public RestoreErrorBinding2(
      @NonNull DataBindingComponent root,
      @NonNull View view) {
    // 5 slots: root 0, message 1, title 2, the restore_error_title view 3 and the button 4.
    this(root, view, ViewDataBinding.mapBindings(root, view, 5, null, sViewsWithIds));
  }
  private RestoreErrorBinding2(DataBindingComponent root, View view, Object[] bindings) {
    super(root, view
        , (CustomButton) bindings[4]
        , (CustomTextView) bindings[2]
        , (CustomTextView) bindings[1]
        );
    ((RelativeLayout) bindings[0]).setTag(null);
    this.title.setTag(null);
    this.message.setTag(null);
    view.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // 0x8 is inside both 0xd and 0xe, so a full invalidation rebinds both views and registers
      // both LiveData again.
      mDirtyFlags = 0x8L;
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
      mDirtyFlags |= 0x4L;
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
    LiveData<String> modelRestoreErrorMessage = null;
    String modelRestoreErrorMessageUnboxed = null;
    int titleVisibility = 0;
    int stringLength = 0;
    boolean hasDetail = false;
    String titleGetResourcesGetStringRestoreErrorDialogMessageModelRestoreErrorDetailUnboxed = null;
    LiveData<String> modelRestoreErrorDetail = null;
    String modelRestoreErrorDetailUnboxed = null;

    // 0xf covers every bit; 0xd is message, model and invalidation, and 0xe is detail, model and
    // invalidation.
    if ((dirtyFlags & 0xfL) != 0) {


        if ((dirtyFlags & 0xdL) != 0) {

                if (model != null) {
                    modelRestoreErrorMessage = model.restoreErrorMessage;
                }
                // Registering null clears slot 0, so a swapped-out model no longer drives the
                // message.
                updateLiveDataRegistration(0, modelRestoreErrorMessage);


                if (modelRestoreErrorMessage != null) {
                    modelRestoreErrorMessageUnboxed = modelRestoreErrorMessage.getValue();
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {

                if (model != null) {
                    modelRestoreErrorDetail = model.restoreErrorDetail;
                }
                updateLiveDataRegistration(1, modelRestoreErrorDetail);


                if (modelRestoreErrorDetail != null) {
                    modelRestoreErrorDetailUnboxed = modelRestoreErrorDetail.getValue();
                }


                // Example: a detail of length 1 gives hasDetail true and a VISIBLE title; a null
                // or empty detail gives length 0 and GONE.
                stringLength = modelRestoreErrorDetailUnboxed != null ? modelRestoreErrorDetailUnboxed.length() : 0;
                // The format runs whether or not a detail exists; the visibility set below decides
                // whether it is seen.
                titleGetResourcesGetStringRestoreErrorDialogMessageModelRestoreErrorDetailUnboxed = this.title.getResources().getString(R.string.restore_error_dialog_message, modelRestoreErrorDetailUnboxed);
                hasDetail = stringLength > 0;
                if((dirtyFlags & 0xeL) != 0) {
                    if(hasDetail) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                // the title is only shown when there is detail text
                titleVisibility = ((hasDetail) ? (View.VISIBLE) : (View.GONE));
        }
    }
    if ((dirtyFlags & 0xeL) != 0) {
        // Both run only under the detail mask, so a message-only change leaves the title
        // untouched.
        BindingAdapters.setText(this.title, titleGetResourcesGetStringRestoreErrorDialogMessageModelRestoreErrorDetailUnboxed);
        this.title.setVisibility(titleVisibility);
    }
    if ((dirtyFlags & 0xdL) != 0) {
        BindingAdapters.setText(this.message, modelRestoreErrorMessageUnboxed);
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot ids match the updateLiveDataRegistration calls: 0 is the message, 1 the detail; any
    // other id is ignored.
    switch (localFieldId) {
      case 0:
        return onChangeModelRestoreErrorMessage((androidx.lifecycle.LiveData) object, fieldId);
      case 1:
        return onChangeModelRestoreErrorDetail((androidx.lifecycle.LiveData) object, fieldId);
    }
    return false;
  }

  // field id 0 stands for a change of all properties
  private boolean onChangeModelRestoreErrorMessage(androidx.lifecycle.LiveData modelRestoreErrorMessage, int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
        // 0x1 is in 0xd but not 0xe, so only the message view is refreshed.
        mDirtyFlags |= 0x1L;
      }
      return true;
  }
  /**
   * Bit 0x2 is in 0xe only, so just the title text and visibility are recomputed.
   */
  private boolean onChangeModelRestoreErrorDetail(androidx.lifecycle.LiveData modelRestoreErrorDetail, int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
  }
}
