/*
 * Binds the over-capacity dialog's title to the view model's overCapacityCount LiveData. A
 * LiveData change, setViewModel and invalidateAll each set a bit in mDirtyFlags (1, 2 and 4) and
 * request a rebind. executeBindings then takes and clears the flags under the lock, re-registers
 * the LiveData in slot 0 and writes the formatted title. The constructor maps the inflated views
 * and calls invalidateAll, so the first pass runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.viewmodel.MainViewModel;
import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.custom.CustomButton;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;
import adapters.BindingAdapters;

public final class DepositOverCapacityBinding extends DepositOverCapacityBase {
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 means the count changed, bit 2 a new view model and bit 4 a full invalidation; it is
     * read and written only under synchronized(this).
     */
    public long mDirtyFlags;

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        MainViewModel viewModel = this.viewModel;
        Integer overCapacityCount = null;
        if ((dirtyFlags & 7) != 0) {
            LiveData<Integer> count = viewModel != null ? viewModel.overCapacityCount : null;
            // Re-registering on every pass moves the observer from an old view model's LiveData to
            // the new one, and passing null drops the observation.
            updateLiveDataRegistration(0, count);
            if (count != null) {
                overCapacityCount = count.getValue();
            }
            // With no view model or no value, the count is null, and that null is handed to the
            // formatter as the argument.
            String message = this.titleText.getResources().getString(R.string.deposit_over_capacity_title, overCapacityCount);
            if ((dirtyFlags & 7) != 0) {
                BindingAdapters.setText(this.titleText, message);
            }
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int fieldId, Object observed, int fieldChangeId) {
        if (fieldId != 0) {
            return false;
        }
        return onChangeViewModelOverCapacityCount((androidx.lifecycle.LiveData) observed, fieldChangeId);
    }

    @Override // app.databinding.DepositOverCapacityBase
    public final void setViewModel(MainViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(35);
        requestRebind();
    }

    private boolean onChangeViewModelOverCapacityCount(androidx.lifecycle.LiveData viewModel, int fieldChangeId) {
        // Returning true makes the base class request a rebind. For example, a value change sets
        // bit 1, and 1 & 7 is nonzero, so the title is reformatted.
        if (fieldChangeId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Views found by id fill indexes 2 and 3; index 1 (the title) and index 0 (the root) come
        // from views not listed here.
        sparseIntArray.put(R.id.deposit_over_capacity_message, 2);
        sViewsWithIds.put(R.id.deposit_over_capacity_return_button, 3);
    }

    public DepositOverCapacityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private DepositOverCapacityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (CustomButton) bindings[3], (CustomTextView) bindings[1]);
        // The -1 is overwritten by invalidateAll below, which leaves only bit 4 set.
        this.mDirtyFlags = -1L;
        this.titleText.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
}
