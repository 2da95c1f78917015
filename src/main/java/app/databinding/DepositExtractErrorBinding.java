/*
 * Binds a deposit-extract error layout to MainViewModel's depositErrorMessage and
 * depositErrorDetail LiveData. The message goes straight into messageText. The detail is formatted
 * with deposit_extract_error_dialog_message into titleText, which is visible only for a non-empty
 * detail. Dirty bits are 0x1 for a message change, 0x2 for a detail change, 0x4 for setModel and
 * 0x8 for invalidateAll. executeBindings reads the LiveData only for the parts whose bits are set
 * and keeps both observers registered on the current model.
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

public final class DepositExtractErrorBinding extends ActionBinding {

    public DepositExtractErrorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Five slots: the root at 0, the two tagged text views, and the two ids from sViewsWithIds
        // at 3 and 4.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, sViewsWithIds));
    }

    private DepositExtractErrorBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view,
                (CustomButton) bindings[4],
                (CustomTextView) bindings[2],
                (CustomTextView) bindings[1]);
        this.titleText.setTag(null);
        this.messageText.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Sets 0x8 and requests a rebind, so the first pass fills both views.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags = 0;
        synchronized (this) {
            // Takes and clears the flags under the same lock the setters use, so no bit set during
            // the pass is dropped.
            flags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String depositErrorMessage = null;
        String errorDetail = null;
        int detailLength = 0;
        boolean errorDetailNonNull = false;
        LiveData depositErrorMessageLive = null;
        LiveData depositErrorDetailLive = null;
        MainViewModel localModel = model;
        String modelDepositErrorMessageLocalizedDescriptionA = null;
        int tmp3 = 0;

        // For example, setModel gives flags 0x4, which passes 0x0d and 0x0e, so both message and
        // detail are re-read from the new model.
        if ((flags & 0x0fL) != 0) {
            if ((flags & 0x0dL) != 0) {
                if (localModel != null) {
                    depositErrorMessageLive = localModel.depositErrorMessage;
                }

                // Slot 0 follows depositErrorMessage; calling it on every message pass moves the
                // observer when the model changes.
                updateLiveDataRegistration(0, depositErrorMessageLive);
                if (depositErrorMessageLive != null) {
                    depositErrorMessage = (String) depositErrorMessageLive.getValue();
                }
            }
            if ((flags & 0x0eL) != 0) {
                if (localModel != null) {
                    depositErrorDetailLive = localModel.depositErrorDetail;
                }

                // Slot 1 follows depositErrorDetail, and its changes arrive in onFieldChange as
                // localFieldId 1.
                updateLiveDataRegistration(1, depositErrorDetailLive);
                if (depositErrorDetailLive != null) {
                    errorDetail = (String) depositErrorDetailLive.getValue();
                }
                // A null detail counts as length 0, so it is treated like an empty string.
                detailLength = (errorDetail != null)?errorDetail.length() : 0;

                // Formatted even for a null or empty detail; such text is hidden by the visibility
                // set below.
                modelDepositErrorMessageLocalizedDescriptionA = this.titleText.getResources().getString(R.string.deposit_extract_error_dialog_message, errorDetail);

                errorDetailNonNull = detailLength > 0;
                if ((flags & 0x0eL) != 0) {
                    if (errorDetailNonNull) {
                        flags |= 0x20L;
                    }else {
                        flags |= 0x10L;
                    }
                }

                // For example, a detail of "E12" has length 3, so the title is VISIBLE; an empty
                // or null detail gives GONE.
                tmp3 = errorDetailNonNull ? View.VISIBLE : View.GONE;
            }
        }

        // The title's text and visibility are written together under the detail mask.
        if ((flags & 0x0eL) != 0) {
            BindingAdapters.setText(this.titleText, modelDepositErrorMessageLocalizedDescriptionA);
            this.titleText.setVisibility(tmp3);
        }

        // Message text updates on 0x1, 0x4 or 0x8.
        if ((flags & 0x0dL) != 0) {
            BindingAdapters.setText(this.messageText, depositErrorMessage);
        }

    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the message LiveData and slot 1 the detail LiveData; other slots return false.
        switch (localFieldId) {
            case 0:
                return someFieldHasChanged((androidx.lifecycle.LiveData) object, fieldId);
            case 1:
                return eErrorDetailFieldChanged((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }

    // fieldId 0 is BR._all
    private boolean someFieldHasChanged(androidx.lifecycle.LiveData ModelDepositErrorMessageField, int fieldId) {
        // Sets 0x1, so only the message branch runs on the next pass.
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
                // Sets 0x2, so the next pass reformats the title and recomputes its visibility.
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
            // Replaces all bits with 0x8, which every mask in executeBindings includes.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * The title and the button have ids but no binding expressions, so they are mapped to slots 3
     * and 4 here.
     */
    public static final SparseIntArray sViewsWithIds;

    static{
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.deposit_extract_error_title, 3);
        sViewsWithIds.put(R.id.deposit_extract_error_button, 4);
    }

    @Override
    public final void setModel(MainViewModel Model) {
        // Sets 0x4, which re-runs both LiveData branches against the new model.
        this.model = Model;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(35);
        requestRebind();
    }

    /**
     * -1 until invalidateAll runs, so the binding always reports pending work before its first
     * pass.
     */
    public long mDirtyFlags = -1;
}
