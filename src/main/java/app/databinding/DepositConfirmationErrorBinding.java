/*
 * Binds an error screen to two LiveData fields of MainViewModel. errorMessage fills messageText,
 * and errorDetail is formatted into the transfer_error_code string for titleText, which shows only
 * when the detail is non-empty. setModel and the LiveData callbacks set dirty bits.
 * executeBindings takes them, re-registers the observed LiveData in slots 0 and 1, and updates
 * only the affected views. The bits are 0x1 for a message change, 0x2 for a detail change, 0x4 for
 * a replaced model and 0x8 for a full refresh.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import adapters.BindingAdapters;
import app.viewmodel.MainViewModel;
import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.custom.CustomButton;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;

public final class DepositConfirmationErrorBinding extends ProgressDialogBinding {

    public DepositConfirmationErrorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Six slots; sViewsWithIds places the scroll view, the content layout and the reload
        // button in slots 3 to 5.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, sViewsWithIds));
    }

    private DepositConfirmationErrorBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view,
                (CustomTextView) bindings[2],
                (CustomTextView) bindings[1],
                (CustomButton) bindings[5]);
        this.titleText.setTag(null);
        this.messageText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Sets 0x8 so the first pass reads both LiveData values.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags = 0;
        synchronized (this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String localizedErrorMessage = null;
        MainViewModel localModel = model;
        String errorMessage = null;
        String ErrorDetail = null;
        boolean errorDetailNonNull = false;
        LiveData modelErrorMessage = null;
        LiveData modelErrorDetail = null;
        int tmp3 = 0;

        // 0x0f covers every input bit. For example, a detail change alone gives flags 0x2, which
        // fails 0x0d and passes 0x0e, so only the title is recomputed.
        if ((flags & 0x0fL) != 0) {
            if ((flags & 0x0dL) != 0) {
                if (localModel != null) {
                    modelErrorMessage = localModel.errorMessage;
                }
                // Re-registering slot 0 on each pass keeps the observer on the current model's
                // LiveData after setModel. A later change comes back through onFieldChange with
                // localFieldId 0.
                updateLiveDataRegistration(0, modelErrorMessage);
                if (modelErrorMessage != null) {
                    errorMessage = (String) modelErrorMessage.getValue();
                }
            }

            if ((flags & 0x0eL) != 0) {
                if (localModel != null) {
                    modelErrorDetail = localModel.errorDetail;
                }

                updateLiveDataRegistration(1, modelErrorDetail);
                if (modelErrorDetail != null) {
                    ErrorDetail = (String) modelErrorDetail.getValue();
                }

                // The string is formatted even when the detail is null; that result is then hidden
                // by the GONE visibility below.
                localizedErrorMessage = this.titleText.getResources().getString(R.string.transfer_error_code, ErrorDetail);

                // Null and empty both count as absent, because length 0 fails the > 0 test.
                errorDetailNonNull = (ErrorDetail != null ? ErrorDetail.length() : 0) > 0;
                if ((flags & 0x0eL) != 0) {
                    if (errorDetailNonNull) {
                        flags |= 0x20L;
                    }else {
                        flags |= 0x10L;
                    }
                }

                // GONE rather than INVISIBLE, so a hidden title takes no space in the layout.
                tmp3 = errorDetailNonNull ? View.VISIBLE : View.GONE;
            }
        }

        // Text and visibility change together under 0x0e, so the title is never shown with an old
        // detail.
        if ((flags & 0x0eL) != 0) {
            BindingAdapters.setText(this.titleText, localizedErrorMessage);
            this.titleText.setVisibility(tmp3);
        }

        // The message updates on 0x1, 0x4 or 0x8; a null value is passed to
        // BindingAdapters.setText as is.
        if ((flags & 0x0dL) != 0) {
            BindingAdapters.setText(this.messageText, errorMessage);
        }

    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the updateLiveDataRegistration calls: 0 is errorMessage and 1 is
        // errorDetail. Any other slot reports no change.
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
        // Only a whole-value change sets 0x1; returning true tells ViewDataBinding to schedule a
        // rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    private boolean eErrorDetailFieldChanged(androidx.lifecycle.LiveData eErrorDetailField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Sets 0x2, so the next pass recomputes the title text and its visibility.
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

    /**
     * Maps id-only views to slots 3 to 5, so the reload button reaches the constructor as slot 5.
     */
    public static final SparseIntArray sViewsWithIds;

    static{
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.deposit_confirmation_scroll_view, 3);
        sViewsWithIds.put(R.id.layout_error_content, 4);
        sViewsWithIds.put(R.id.reload_button, 5);
    }

    @Override
    public final void setModel(MainViewModel Model) {
        // A new model sets 0x4, which is in both 0x0d and 0x0e, so both LiveData slots are
        // re-registered against it.
        this.model = Model;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(35);
        requestRebind();
    }

    /**
     * Starts at -1, so the binding reports pending work until the constructor's invalidateAll sets
     * 0x8.
     */
    public long mDirtyFlags = -1;
}
