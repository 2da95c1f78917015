/*
 * Fills an error dialog from two LiveData strings of the container view model. errorMessage goes
 * to the separator text view, and errorDetail, formatted through a string resource, goes to
 * infoText, which is hidden when the raw detail is empty. onFieldChange turns a change in either
 * LiveData into a dirty bit. executeBindings reads and clears the bits under the object lock, then
 * re-reads and re-registers only the sources those bits call for.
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
import com.lanretix.android.datatransfer.view.custom.CustomTextView;

public final class DepositErrorBinding extends AbstractInfoBinding {
    /**
     * Bits: 1 means errorMessage changed, 2 means errorDetail changed, and 8 means a full
     * invalidation.
     */
    public long mDirtyFlags;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.deposit_data_error_close_button, 3);
    }

    public DepositErrorBinding(DataBindingComponent bindingComponent, View view) {
        this(
                bindingComponent, view, mapBindings(
                        bindingComponent, view, 4, null,
                        sViewsWithIds));
    }

    private DepositErrorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(
                bindingComponent, root,
                ((CustomTextView) bindings[2]), ((CustomTextView) bindings[1]));

        // Starts with every bit set; the invalidateAll call at the end replaces this with 8.
        mDirtyFlags = -1L;

        infoText.setTag(null);

        ((CustomTextView) separator).setTag(null);

        RelativeLayout root_Layout = ((RelativeLayout) bindings[0]);
        root_Layout.setTag(null);

        root.setTag(R.id.dataBinding, this);

        invalidateAll();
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
            mDirtyFlags = 8L;
        }

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(
            int localFieldId,
            Object observable,
            int fieldId) {

        // Local id 0 is the slot registered for errorMessage in executeBindings, and id 1 is the
        // slot for errorDetail.
        switch (localFieldId) {
            case 0:
                return onChangeContainerErrorMessage((androidx.lifecycle.LiveData<String>) observable,
                        fieldId);
            case 1:
                return onChangeContainerErrorDetail((androidx.lifecycle.LiveData<String>) observable,
                        fieldId);
        }

        return false;
    }

    private boolean onChangeContainerErrorMessage(androidx.lifecycle.LiveData<String> ContainerErrorMessage, int fieldId) {
        // Only field id 0 marks the slot dirty; any other id is ignored and reported as unhandled.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }

            return true;
        }

        return false;
    }

    private boolean onChangeContainerErrorDetail(androidx.lifecycle.LiveData<String> ContainerErrorDetail, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }

            return true;
        }

        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared together under the lock, so a change that arrives
        // during the rebind sets a fresh bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        MainViewModel container = (MainViewModel) (Object) this.container;

        java.lang.String containerErrorMessageValue = null;
        java.lang.String containerErrorDetailText = null;
        int containerErrorDetailVisibility = 0;

        // Mask 0xd covers bits 1, 4 and 8, and 0xe covers bits 2, 4 and 8. A full invalidation (8)
        // therefore refreshes both texts, while a lone errorMessage change (1) passes only 0xd and
        // leaves the detail untouched.
        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xdL) != 0) {
                LiveData<String> containerErrorMessage = null;

                if (container != null) {
                    containerErrorMessage = container.errorMessage;
                }
                // Re-registers slot 0 on the current LiveData so later changes reach
                // onFieldChange; a null container registers null and leaves the message text null.
                updateLiveDataRegistration(0, containerErrorMessage);

                if (containerErrorMessage != null) {
                    containerErrorMessageValue = containerErrorMessage.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                LiveData<String> containerErrorDetail = null;

                if (container != null) {
                    containerErrorDetail = container.errorDetail;
                }
                updateLiveDataRegistration(1, containerErrorDetail);

                if (containerErrorDetail != null) {
                    containerErrorDetailText = containerErrorDetail.getValue();
                }

                // The length comes from the raw value before it is replaced by the formatted
                // string, so visibility depends on the detail alone; null counts as length 0.
                int containerErrorDetailLength = containerErrorDetailText != null ? containerErrorDetailText.length() : 0;

                containerErrorDetailText = infoText.getResources().getString(R.string.api_error_dialog_message, containerErrorDetailText);

                // The detail line is only shown when the raw detail is not empty
                boolean hasContainerErrorDetail = containerErrorDetailLength > 0;

                if ((dirtyFlags & 0xeL) != 0) {
                    if (hasContainerErrorDetail) {
                        dirtyFlags |= 0x20L
                        ;
                    } else {
                        dirtyFlags |= 0x10L
                        ;
                    }
                }

                // 0 is View.VISIBLE: a detail of "x" (length 1) shows infoText, while null or ""
                // gives GONE.
                containerErrorDetailVisibility = ((hasContainerErrorDetail) ? (
                        0) : (View.GONE));
            }
        }
        // Views are written only for the sources this pass recomputed, using the same masks as
        // above.
        if ((dirtyFlags & 0xeL) != 0) {
            BindingAdapters.setText(this.infoText, containerErrorDetailText);
            this.infoText.setVisibility(containerErrorDetailVisibility);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            BindingAdapters.setText((CustomTextView) this.separator, containerErrorMessageValue);
        }
    }
}
