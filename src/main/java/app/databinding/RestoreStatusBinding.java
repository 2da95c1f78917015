/*
 * Binds the restore-status error dialog to a MainViewModel. The constructor maps 5 view slots,
 * passes the button and the text views to ButtonTextsBinding and schedules a full rebind.
 * setViewModel and changes to the two LiveData strings set bits in dirtyFlags. executeBindings
 * takes and clears those bits, then updates only the affected views: messageText shows
 * restoreStatusErrorMessage, and titleText shows restoreStatusErrorDetail formatted into a string
 * resource, hidden when the detail is empty. Every access to dirtyFlags holds the binding's lock.
 */
package app.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.custom.CustomButton;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;

import adapters.BindingAdapters;
import app.viewmodel.MainViewModel;

public final class RestoreStatusBinding extends ButtonTextsBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags;

    public RestoreStatusBinding(DataBindingComponent localDataBindingComponent, View rootLayout) {
        // 5 slots: 0 is the root RelativeLayout, 1 and 2 are the text views, 3 is the error title
        // view and 4 is the button. The last two are found through viewIdMap.
        this(localDataBindingComponent, rootLayout, ViewDataBinding.mapBindings(localDataBindingComponent, rootLayout, 5, null, viewIdMap));
    }

    private RestoreStatusBinding(DataBindingComponent localDataBindingComponent, View rootLayout, Object[] arrayValues) {
        // Given ButtonTextsBinding's argument order, slot 2 becomes titleText and slot 1 becomes
        // messageText.
        super(localDataBindingComponent, rootLayout, (CustomButton) arrayValues[4], (CustomTextView) arrayValues[2], (CustomTextView) arrayValues[1]);
        // -1 is replaced by the full-rebind bit when invalidateAll runs at the end of this
        // constructor.
        this.dirtyFlags = -1L;

        CustomTextView ctvErrorTitle = (CustomTextView) arrayValues[3];

        ((RelativeLayout) arrayValues[0]).setTag(null);
        this.titleText.setTag(null);
        this.messageText.setTag(null);
        rootLayout.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    // Dirty bits: 0x1 message changed, 0x2 detail changed, 0x4 view model set, 0x8 full rebind.
    @Override
    public final void executeBindings() {
        long l;
        // The snapshot and the reset happen under the lock, so bits set while the views are
        // updated wait for the next pass.
        synchronized (this) {
            l = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        MainViewModel localMainViewModel = this.viewModel;

        String detailStr = null;
        String formatStr = null;
        int visibility = 0;
        String messageStr = null;

        if ((0xF & l) != 0L) {
            // 0xD (message, view model, full rebind) decides whether the message is re-read.
            if ((l & 0xD) != 0L) {
                LiveData<String> messageLiveData = null;
                if (localMainViewModel != null) {
                    messageLiveData = localMainViewModel.restoreStatusErrorMessage;
                }
                // Registers the message LiveData in slot 0, which onFieldChange maps to bit 1.
                updateLiveDataRegistration(0, messageLiveData);

                if (messageLiveData != null) {
                    messageStr = (String) messageLiveData.getValue();
                }
            }

            // 0xE (detail, view model, full rebind) decides whether the title is recomputed.
            if ((l & 0xE) != 0L)
            {
                LiveData<String> detailLiveData = null;
                if (localMainViewModel != null) {
                    detailLiveData = localMainViewModel.restoreStatusErrorDetail;
                }
                updateLiveDataRegistration(1, detailLiveData);

                if (detailLiveData != null) {
                    detailStr = (String) detailLiveData.getValue();
                }

                // Example: a detail of "disk full" has length 9, so the title shows the formatted
                // resource with visibility 0 (VISIBLE). A null or empty detail gives length 0 and
                // visibility 8 (GONE).
                int detailLen = 0;
                if (detailStr != null) {
                    detailLen = detailStr.length();
                }
                Resources res = this.titleText.getResources();
                formatStr = res.getString(R.string.restore_status_error_dialog_message, detailStr);

                boolean formatVisible = detailLen > 0;
                if ((l & 0xE) != 0L) {
                    if (formatVisible) {
                        l |= 0x20L;
                    } else {
                        l |= 0x10L;
                    }
                }
                visibility = formatVisible ? 0 : 8;
            }
        }

        // The views are written only after every value is read. A change to the message alone (bit
        // 1) leaves the title and its visibility unchanged.
        if ((l & 0xE) != 0L) {
            BindingAdapters.setText(this.titleText, formatStr);
            this.titleText.setVisibility(visibility);
        }

        if ((l & 0xD) != 0L) {
            BindingAdapters.setText(this.messageText, messageStr);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone is enough because both masks include it.
            this.dirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localId, Object localObject, int fieldId) {
        // Only field id 0 sets a bit. Returning true lets the binding rebind, and returning false
        // ignores the change.
        switch (localId) {
            case 1: {
                androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) localObject;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2L;
                    }
                    return true;
                }
                return false;
            }
            case 0: {
                androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) localObject;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1L;
                    }
                    return true;
                }
                return false;
            }
            default:
                return false;
        }
    }

    @Override
    public final void setViewModel(MainViewModel mainViewModel) {

        this.viewModel = mainViewModel;

        synchronized (this) {
            // Bit 4 lies in both masks, so a new view model re-reads and re-registers both
            // LiveData values.
            this.dirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(35);

        this.requestRebind();
    }

    static {
        viewIdMap.put(R.id.restore_status_error_title, 3);
        viewIdMap.put(R.id.restore_status_error_button, 4);
    }
}
