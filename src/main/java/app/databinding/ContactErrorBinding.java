/*
 * Binds a contact error dialog to a SettingsViewModel. The constructor maps the views under the
 * root into an array, hands the button and text views to the superclass and schedules a full
 * rebind. setViewModel and LiveData changes reported to onFieldChange set bits in dirtyFlags.
 * executeBindings takes and clears those bits, then updates only the views they cover: the title
 * shows inquiryErrorDetail formatted into a string resource and is hidden when that detail is
 * empty, and the message shows inquiryErrorMessage. Every read and write of dirtyFlags holds the
 * binding's lock.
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
import app.viewmodel.SettingsViewModel;

public final class ContactErrorBinding extends TwoButtonDialogBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags;

    public ContactErrorBinding(DataBindingComponent localDataBindingComponent, View localView) {
        // mapBindings returns 4 slots: 0 is the root RelativeLayout and 3 is the close button
        // found through viewIdMap. Slots 1 and 2 are the text views passed to the superclass.
        this(localDataBindingComponent, localView, ViewDataBinding.mapBindings(localDataBindingComponent, localView, 4, null, viewIdMap));
    }

    private ContactErrorBinding(DataBindingComponent localDataBindingComponent, View localView, Object[] arrayOfObject) {
        super(localDataBindingComponent, localView, (CustomButton) arrayOfObject[3], (CustomTextView) arrayOfObject[2], (CustomTextView) arrayOfObject[1]);
        // -1 marks every bit dirty until invalidateAll, at the end of this constructor, replaces
        // it with the full-rebind bit.
        this.dirtyFlags = -1L;

        this.titleText.setTag(null);
        this.messageText.setTag(null);
        ((RelativeLayout) arrayOfObject[0]).setTag(null);
        localView.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    // Dirty bits: 0x1 detail changed, 0x2 message changed, 0x4 view model set, 0x8 full rebind.
    @Override
    public final void executeBindings() {
        long dirty;
        // The snapshot and the reset happen in one locked step, so a bit set while the views are
        // being updated is kept for the next pass.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        SettingsViewModel localSettingsViewModel = this.viewModel;

        String resGetStr = null;
        int visibility = 0;
        String detail = null;
        String message = null;

        if ((0xF & dirty) != 0L) {

            if ((dirty & 0xD) != 0L) {
                LiveData<String> detailData = null;

                if (localSettingsViewModel != null) {
                    detailData = localSettingsViewModel.inquiryErrorDetail;
                }
                // Registers the detail LiveData as local slot 0, so its changes reach
                // onFieldChange case 0. With a null view model the slot is given null.
                updateLiveDataRegistration(0, detailData);

                if (detailData != null) {
                    detail = (String) detailData.getValue();
                }
                int detailLen = 0;
                if (detail != null) {
                    detailLen = detail.length();
                }
                Resources res = this.titleText.getResources();
                // Example: a detail of "E12" has length 3, so the title shows the formatted
                // resource with visibility 0 (VISIBLE). A null or empty detail gives length 0 and
                // visibility 8 (GONE).
                resGetStr = res.getString(R.string.api_error_dialog_message, new Object[]{detail});
                boolean formatVisible = detailLen > 0;
                if ((dirty & 0xD) != 0L) {
                    if (formatVisible) {
                        dirty |= 0x20L;
                    } else {
                        dirty |= 0x10L;
                    }
                }
                visibility = formatVisible ? 0 : 8;
            }

            if ((dirty & 0xE) != 0L) {
                LiveData<String> inquiryMessage = null;
                if (localSettingsViewModel != null) {
                    inquiryMessage = localSettingsViewModel.inquiryErrorMessage;
                }
                updateLiveDataRegistration(1, inquiryMessage);
                if (inquiryMessage != null) {
                    message = (String) inquiryMessage.getValue();
                }
            }
        }

        // The views are written only after all values are read, and only for the bits that were
        // set. A change to the message alone (bit 2) leaves the title and its visibility
        // unchanged.
        if ((dirty & 0xD) != 0L) {
            BindingAdapters.setText(this.titleText, resGetStr);
            this.titleText.setVisibility(visibility);
        }
        if ((dirty & 0xE) != 0L) {
            BindingAdapters.setText(this.messageText, message);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs the flags: bit 8 alone is enough because both the 0xD
            // and 0xE masks include it.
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
        // Slot 1 is the message LiveData and sets bit 2; slot 0 is the detail LiveData and sets
        // bit 1. Only field id 0 sets a bit, and returning true asks for a rebind.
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
        }
        return false;
    }

    @Override
    public final void setViewModel(SettingsViewModel localSettingsViewModel) {

        this.viewModel = localSettingsViewModel;

        // Bit 4 lies in both masks, so a new view model re-reads and re-registers both LiveData
        // values.
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(35);

        this.requestRebind();
    }

    static {
        viewIdMap.put(R.id.contact_error_close_button, 3);
    }
}
