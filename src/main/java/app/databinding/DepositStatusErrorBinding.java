/*
 * Shows a deposit error taken from a main view model. The formatted error message goes into
 * titleText and the error subtitle into subtitleText, and each is fed by its own LiveData. A
 * change in either LiveData, a new view model and a full invalidation set separate bits in
 * dirtyFlags. This lets executeBindings refresh only the text whose inputs changed. The message
 * line is also shown or hidden depending on whether the message is empty.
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

public final class DepositStatusErrorBinding extends ActionBarBinding {
  /**
   * Only the title and button views are found by id. Slots 1 and 2 hold the two bound text views,
   * which are found by their binding tags.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.deposit_status_error_title, 3);
    sViewsWithIds.put(R.id.deposit_status_error_button, 4);
  }

  /**
   * Bit 0x1 marks a subtitle change, 0x2 a message change, 0x4 a new view model and 0x8 a full
   * invalidation.
   */
  public long dirtyFlags = -1L;

  public DepositStatusErrorBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private DepositStatusErrorBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, (CustomButton) bindings[4], (CustomTextView) bindings[2],
        (CustomTextView) bindings[1]);
    titleText.setTag(null);
    subtitleText.setTag(null);
    ((RelativeLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    String depositErrorSubtitlegetAccessor = null;
    String depositErrorMessagegetAccessor = null;
    String depositErrorMessageText = null;
    int titleTextVisibility = View.VISIBLE;
    LiveData viewModelDepositErrorSubtitle3 = null;
    LiveData viewModelDepositErrorMessage3 = null;
    MainViewModel viewModel = this.viewModel;

    if ((dirtyFlags & 0xfL) != 0) {

        // Mask 0xd covers bits 0x1, 0x4 and 0x8, so the subtitle path runs for those. A change to
        // the message alone leaves the subtitle untouched.
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.depositErrorSubtitle
                    viewModelDepositErrorSubtitle3 = viewModel.depositErrorSubtitle;
                }
                // Registering in slot 0 sends later subtitle changes to onFieldChange with
                // localFieldId 0. A null LiveData clears the slot.
                updateLiveDataRegistration(0, viewModelDepositErrorSubtitle3);


                if (viewModelDepositErrorSubtitle3 != null) {
                    // read viewModel.depositErrorSubtitle value
                    depositErrorSubtitlegetAccessor = (String) viewModelDepositErrorSubtitle3.getValue();
                }
        }
        // Mask 0xe covers bits 0x2, 0x4 and 0x8. A subtitle-only change (0x1) skips this block, so
        // titleText keeps its previous text and visibility.
        if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.depositErrorMessage
                    viewModelDepositErrorMessage3 = viewModel.depositErrorMessage;
                }
                // Slot 1 is the message LiveData. Its changes arrive in onFieldChange with
                // localFieldId 1 and set bit 0x2.
                updateLiveDataRegistration(1, viewModelDepositErrorMessage3);


                if (viewModelDepositErrorMessage3 != null) {
                    // read viewModel.depositErrorMessage value
                    depositErrorMessagegetAccessor = (String) viewModelDepositErrorMessage3.getValue();
                }

                // A null message counts as length 0, so null and an empty string are handled the
                // same way.
                int depositErrorMessageLength = depositErrorMessagegetAccessor != null ? depositErrorMessagegetAccessor.length() : 0;
                // The message is formatted into the string resource even when it is null or empty.
                // For example, a message of E1 has length 2 and the line is shown. An empty
                // message has length 0 and the line goes GONE.
                depositErrorMessageText = titleText.getResources().getString(R.string.deposit_status_error_dialog_message, depositErrorMessagegetAccessor);
                boolean hasDepositErrorMessage = depositErrorMessageLength > 0;
            if((dirtyFlags & 0xeL) != 0) {
                if(hasDepositErrorMessage) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // the message line is hidden when there is no error message
                if (!hasDepositErrorMessage) {
                    titleTextVisibility = View.GONE;
                }
        }
    }
    // Text and visibility are written together, so a hidden line still holds the latest formatted
    // text.
    if ((dirtyFlags & 0xeL) != 0) {
        BindingAdapters.setText(this.titleText, depositErrorMessageText);
        this.titleText.setVisibility(titleTextVisibility);
    }
    if ((dirtyFlags & 0xdL) != 0) {
        BindingAdapters.setText(this.subtitleText, depositErrorSubtitlegetAccessor);
    }
}
@Override
public boolean hasPendingBindings() {
    synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
}

@Override
public void invalidateAll() {
    synchronized(this) {
            // Assigning 0x8 passes both the 0xd and 0xe masks, so the next pass rebuilds the
            // subtitle and the message.
            dirtyFlags = 0x8L;
        }
        requestRebind();
}

@Override
public boolean onFieldChange(
        int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
            case 0 :
                return onChangeViewModelDepositErrorSubtitle((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                return onChangeViewModelDepositErrorMessage((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
}
private boolean onChangeViewModelDepositErrorSubtitle(androidx.lifecycle.LiveData ViewModelDepositErrorSubtitle, int fieldId) {
    // Only field id 0 marks the subtitle dirty. Other ids return false.
    if (fieldId == 0) {
        synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
    }
    return false;
}
private boolean onChangeViewModelDepositErrorMessage(androidx.lifecycle.LiveData ViewModelDepositErrorMessage, int fieldId) {
    // Only field id 0 marks the message dirty. Other ids return false.
    if (fieldId == 0) {
        synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
    }
    return false;
}


@Override
public void setViewModel(MainViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 passes both masks, so a new view model refreshes both texts from its
            // LiveData.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
}

}
