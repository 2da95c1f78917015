/*
 * Binds the SMS error dialog to MainViewModel's errorMessage and errorDetail LiveData. The message
 * fills messageView. The detail is formatted with api_error_dialog_message into titleView, which
 * is shown only for a non-empty detail. setViewModel and the LiveData callbacks set dirty bits
 * (0x1 message, 0x2 detail, 0x4 model, 0x8 full). executeBindings takes the bits, re-registers the
 * LiveData observers in slots 0 and 1, and updates only the views those bits cover.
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
import app.viewmodel.MainViewModel;
import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.custom.CustomButton;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;

public final class SmsErrorDialogBinding2 extends ErrorDialogBinding2 {

    @Override
    public final void setViewModel(@Nullable MainViewModel viewModel)
    {
        this.mViewModel = viewModel;
        synchronized(this) {
            // A new model sets 0x4, which passes both 0x0d and 0x0e, so both LiveData slots move
            // to the new model on the next pass.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(35);
        requestRebind();
    }
    public SmsErrorDialogBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Four slots: the root at 0, the tagged message and title at 1 and 2, and the close
        // button, mapped by id, at 3.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
    }

    private SmsErrorDialogBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Passed as closeButton, titleView, messageView, so the title is slot 2 and the message is
        // slot 1.
        super(bindingComponent, view,
                (CustomButton) bindings[3],
                (CustomTextView) bindings[2],
                (CustomTextView) bindings[1]);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.titleView.setTag(null);
        this.messageView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Sets 0x8 so the first pass reads both LiveData values.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags = 0;
        synchronized (this) {
            // Reading and zeroing the flags in one locked step keeps a bit set during the pass for
            // the next one.
            flags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String errorMessage = null;
        MainViewModel localele = mViewModel;
        int tmp3 = 0;
        String ErrorDetail = null;
        String localizedErrorMessage = null;
        LiveData modelErrorMessage = null;
        LiveData modelErrorDetail = null;
        boolean errorDetailNonNull = false;

        // For example, an errorMessage change gives flags 0x1, which passes 0x0d but not 0x0e, so
        // only messageView is rewritten.
        if ((flags & 0x0fL) != 0) {
            if ((flags & 0x0dL) != 0) {
                if (localele != null) {
                    modelErrorMessage = localele.errorMessage;
                }
                // Registering slot 0 on each message pass keeps the observer on the current
                // model's errorMessage.
                updateLiveDataRegistration(0, modelErrorMessage);
                if (modelErrorMessage != null) {
                    errorMessage = (String) modelErrorMessage.getValue();
                }
            }

            if ((flags & 0x0eL) != 0) {
                if (localele != null) {
                    modelErrorDetail = localele.errorDetail;
                }

                // Slot 1 tracks errorDetail; its changes come back through onFieldChange with
                // localFieldId 1.
                updateLiveDataRegistration(1, modelErrorDetail);
                if (modelErrorDetail != null) {
                    ErrorDetail = (String) modelErrorDetail.getValue();
                }

                // Formatted even when the detail is null; the GONE visibility below hides that
                // text.
                localizedErrorMessage = this.titleView.getResources().getString(R.string.api_error_dialog_message, ErrorDetail);

                // Null and empty details both give length 0 and fail the > 0 test.
                errorDetailNonNull = (ErrorDetail != null ? ErrorDetail.length() : 0) > 0;
                if ((flags & 0x0eL) != 0) {
                    if (errorDetailNonNull) {
                        flags |= 0x20L;
                    }else {
                        flags |= 0x10L;
                    }
                }

                // GONE removes the title from the layout entirely when there is no detail.
                tmp3 = errorDetailNonNull ? View.VISIBLE : View.GONE;
            }
        }

        // Title text and visibility change together under the detail mask.
        if ((flags & 0x0eL) != 0) {
            BindingAdapters.setText(this.titleView, localizedErrorMessage);
            this.titleView.setVisibility(tmp3);
        }

        // The message updates on 0x1, 0x4 or 0x8; a null value goes to BindingAdapters.setText
        // unchanged.
        if ((flags & 0x0dL) != 0) {
            BindingAdapters.setText(this.messageView, errorMessage);
        }

    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the registrations above: 0 is errorMessage and 1 is errorDetail.
        switch (localFieldId) {
            case 0:
                return someFieldHasChanged((androidx.lifecycle.LiveData) object, fieldId);
            case 1:
                return eErrorDetailFieldChanged((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }

    // fieldId 0 is BR._all
    private boolean someFieldHasChanged(androidx.lifecycle.LiveData ModelErrorMessageField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Sets 0x1; returning true tells ViewDataBinding to schedule a rebind.
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    private boolean eErrorDetailFieldChanged(androidx.lifecycle.LiveData eErrorDetailField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Sets 0x2, so the title and its visibility are recomputed on the next pass.
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x8 alone passes every mask in executeBindings.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    public static final SparseIntArray sViewsWithIds;

    static{
        // The close button has an id but no binding expression, so it is mapped to slot 3 here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sms_error_close_button, 3);
    }



    /**
     * Starts at -1, so the binding reports pending work before the constructor's invalidateAll
     * sets 0x8.
     */
    public long mDirtyFlags = -1;
}
