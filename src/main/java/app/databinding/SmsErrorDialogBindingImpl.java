/*
 * Binds the SMS error dialog to the model's errorMessage and errorDetail LiveData. The message
 * goes to closeText, and the detail is formatted into the inquiry text, which is hidden when the
 * detail is empty. dirtyFlags collects bits from invalidateAll, setModel and the two LiveData
 * observers. executeBindings consumes them under the lock and refreshes only the views whose bits
 * are set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import adapters.BindingAdapters;
import app.viewmodel.MainViewModel;
import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.custom.CustomButton;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;

public final class SmsErrorDialogBindingImpl extends SmsErrorDialogBinding {

  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  public long dirtyFlags = -1;

  static {
    VIEW_IDS.put(R.id.dialog_deposit_suspend_scroll_view, 3);
    VIEW_IDS.put(R.id.sms_error_inquiry_button, 4);
    VIEW_IDS.put(R.id.sms_error_close_button, 5);
  }

  public SmsErrorDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, VIEW_IDS));
  }

  private SmsErrorDialogBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 5 becomes scrollButton, slot 4 inquiryButton, slot 2 inquiryText and slot 1 closeText;
    // slot 3 is walked but kept in no field.
    super(bindingComponent, root, ((CustomButton) bindings[5]), ((CustomTextView) bindings[2]), ((CustomButton) bindings[4]), ((CustomTextView) bindings[1]));
    ((RelativeLayout) bindings[0]).setTag(null);
    this.inquiryText.setTag(null);
    this.closeText.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // No other method sets 0x8, and it is in both masks below, so every view refreshes.
      dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // 35 is the variable id of the model
    if (35 == variableId) {
      setModel((MainViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public final void setModel(MainViewModel Model) {
    this.model = Model;
    synchronized(this) {
      // 0x4 is also in both masks, so a new model rebinds both texts and re-points both observers.
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(35);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Id 0 is errorMessage (bit 0x1) and id 1 is errorDetail (bit 0x2), matching the
    // updateLiveDataRegistration calls below.
    switch (localFieldId) {
      case 0 :
        return onChangeModelErrorMessage((LiveData) object, fieldId);
      case 1 :
        return onChangeModelErrorDetail((LiveData) object, fieldId);
    }
    return false;
  }
  private boolean onChangeModelErrorMessage(LiveData ModelErrorMessage, int fieldId) {
    // field id 0 stands for any change
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelErrorDetail(LiveData ModelErrorDetail, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the flags under the lock keeps bits set during this pass for the next
      // one.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    MainViewModel model = this.model;
    String modelErrorMessageGetValue = null;
    String modelErrorDetailGetValue = null;
    String inquiryTextMessage = null;
    int inquiryTextVisibility = 0;

    if ((dirtyFlags & 0xfL) != 0) {
        // 0xd is 0x8, 0x4 and 0x1, so an errorDetail change alone skips this block and leaves
        // closeText as it is.
        if ((dirtyFlags & 0xdL) != 0) {
          LiveData<String> modelErrorMessage = null;
          if (model != null) {
            modelErrorMessage = model.errorMessage;
          }
          // With a null model this passes null and the observer on slot 0 is dropped, so closeText
          // gets null.
          updateLiveDataRegistration(0, modelErrorMessage);

          if (modelErrorMessage != null) {
            modelErrorMessageGetValue = modelErrorMessage.getValue();
          }
        }
        if ((dirtyFlags & 0xeL) != 0) {
          LiveData<String> modelErrorDetail = null;
          if (model != null) {
            modelErrorDetail = model.errorDetail;
          }
          updateLiveDataRegistration(1, modelErrorDetail);

          if (modelErrorDetail != null) {
            modelErrorDetailGetValue = modelErrorDetail.getValue();
          }

          // The format string is filled even when the detail is null; the visibility below hides
          // the text in that case.
          inquiryTextMessage = this.inquiryText.getResources().getString(R.string.api_error_dialog_message, modelErrorDetailGetValue);
          // the inquiry text is only shown when there is an error detail
          boolean hasErrorDetail = ((modelErrorDetailGetValue != null) ? modelErrorDetailGetValue.length() : 0) > 0;
          if((dirtyFlags & 0xeL) != 0) {
            if(hasErrorDetail) {
                dirtyFlags |= 0x20L;
            }
            else {
                dirtyFlags |= 0x10L;
            }
          }

          // For example, a detail of "" or null has length 0, so the text is GONE; "X1" has length
          // 2 and keeps the default 0, View.VISIBLE.
          if (!hasErrorDetail) {
            inquiryTextVisibility = View.GONE;
          }
        }
    }
    if ((dirtyFlags & 0xeL) != 0) {
      // Text and visibility are applied together, so when the detail goes from empty to non-empty
      // the view becomes visible again.
      BindingAdapters.setText(this.inquiryText, inquiryTextMessage);
      this.inquiryText.setVisibility(inquiryTextVisibility);
    }
    if ((dirtyFlags & 0xdL) != 0) {
      BindingAdapters.setText(this.closeText, modelErrorMessageGetValue);
    }
  }
}
