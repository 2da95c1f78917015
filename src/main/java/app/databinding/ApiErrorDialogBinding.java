/*
 * Binds an error dialog's title and message to two LiveData strings on a MainViewModel. Setting
 * the view model or a LiveData change sets bits in dirtyFlags and schedules a rebind.
 * executeBindings then takes a snapshot of those bits and re-reads only the LiveData whose masks
 * match. It registers observers for them and writes the title text, the message text and the
 * message visibility. The message shows only when the detail string is non-empty, and
 * invalidateAll sets a bit that every mask contains, so the first pass after construction updates
 * every view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import app.viewmodel.MainViewModel;

import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.custom.CustomButton;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;

import adapters.BindingAdapters;

public final class ApiErrorDialogBinding extends ButtonTextBinding {

    // views
    public static final SparseIntArray VIEW_ID_MAP;

    static {
        // Puts the close button's view id at slot 3 of the array mapBindings fills, so the
        // constructor can hand it to the superclass.
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.api_error_close_button, 3);
    }

    // variables
    public long dirtyFlags;

    public ApiErrorDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills four slots, which the private constructor casts to the expected view
        // types; a layout whose types differ throws ClassCastException there.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEW_ID_MAP));
    }

    private ApiErrorDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (CustomButton) bindings[3], (CustomTextView) bindings[2], (CustomTextView) bindings[1]);
        this.dirtyFlags = -1L;

        // Clears the layout tags that mapBindings used to locate these views.
        this.apiErrorMessage.setTag(null);
        this.apiErrorTitle.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        // Lets DataBindingUtil.getBinding(root) return this binding.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long __dirtyFlags;

        // The flags are read and zeroed under the same lock the setters use, so a change that
        // arrives during this pass sets a bit for the next pass instead of being lost.
        synchronized(this) {
            __dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        MainViewModel viewModel = this.viewModel;
        String viewModelErrorDetailGetValue = null;
        String viewModelErrorMessageGetValue = null;
        int apiErrorMessageVisibility = View.VISIBLE;
        String apiErrorMessageText = null;

        // Bit 1 means errorMessage changed, 2 errorDetail changed, 4 a view model was set and 8 a
        // full invalidation; mask 13 (1|4|8) covers the title inputs and 14 (2|4|8) the message
        // inputs.
        if ((__dirtyFlags & 15L) != 0L) {

            if ((__dirtyFlags & 13L) != 0L) {
                LiveData viewModelErrorMessage = null;
                if (viewModel != null) {
                    // read viewModel.errorMessage
                    viewModelErrorMessage = viewModel.errorMessage;
                }
                // Observes this LiveData under local id 0, which onFieldChange routes back to bit
                // 1; with a null view model the LiveData and the title text both stay null.
                updateLiveDataRegistration(0, viewModelErrorMessage);
                if (viewModelErrorMessage != null) {
                    viewModelErrorMessageGetValue = (String) viewModelErrorMessage.getValue();
                }
            }
            if ((__dirtyFlags & 14L) != 0L) {
                LiveData viewModelErrorDetail = null;
                if (viewModel != null) {
                    // read viewModel.errorDetail
                    viewModelErrorDetail = viewModel.errorDetail;
                }
                updateLiveDataRegistration(1, viewModelErrorDetail);
                if (viewModelErrorDetail != null) {
                    viewModelErrorDetailGetValue = (String) viewModelErrorDetail.getValue();
                }
                // read @string/api_error_dialog_message
                apiErrorMessageText = this.apiErrorMessage.getResources().getString(R.string.api_error_dialog_message, viewModelErrorDetailGetValue);
                // read viewModel.errorDetail.getValue().length > 0
                boolean hasErrorDetail = (viewModelErrorDetailGetValue != null ? viewModelErrorDetailGetValue.length() : 0) > 0;
                if ((__dirtyFlags & 14L) != 0) {
                    if (hasErrorDetail) {
                        __dirtyFlags |= 32L;
                    } else {
                        __dirtyFlags |= 16L;
                    }
                }
                if (!hasErrorDetail) {
                    apiErrorMessageVisibility = View.GONE;
                }
            }
        }

        // Only views whose inputs changed are touched, so a title-only change (bit 1) leaves the
        // message view alone.
        if ((__dirtyFlags & 14L) != 0) {
            BindingAdapters.setTextContent(this.apiErrorMessage, apiErrorMessageText);
            this.apiErrorMessage.setVisibility(apiErrorMessageVisibility);
        }
        if ((__dirtyFlags & 13L) != 0) {
            BindingAdapters.setTextContent(this.apiErrorTitle, viewModelErrorMessageGetValue);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Only this binding's own flags count, since it holds no included bindings.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 8 overwrites any pending bits and lies in masks 13, 14 and 15, so the next pass
            // rebinds every view.
            this.dirtyFlags = 8L;
        }

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                // Local id 0 is the errorMessage observer and 1 the errorDetail observer, the same
                // ids given to updateLiveDataRegistration.
                return onChangeViewModelErrorMessage((androidx.lifecycle.LiveData) object, fieldId);
            }
            case 1: {
                return onChangeViewModelErrorDetail((androidx.lifecycle.LiveData) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeViewModelErrorMessage(androidx.lifecycle.LiveData ViewModelErrorMessage, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 sets bit 1 and returns true, which makes the framework request a
            // rebind; any other id returns false.
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelErrorDetail(androidx.lifecycle.LiveData ViewModelErrorDetail, int fieldId) {
        switch (fieldId) {
            // Same handling for errorDetail, setting bit 2, which only masks 14 and 15 contain.
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setViewModel(@Nullable MainViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 4 lies in both 13 and 14, so a new view model makes the next pass re-read and
            // re-observe both LiveData fields.
            this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
}
