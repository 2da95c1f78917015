/*
 * Binding for the app manual layout, which has no bound expressions; it only keeps the three text
 * views its base exposes and clears its dirty flags when run. The constructor maps twelve views,
 * hands indexes 10, 7 and 11 to the base as the new-terminal, old-terminal and operate-method
 * texts, and calls invalidateAll so that one empty pass runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.MainViewModel;
import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;

public final class ManualBinding extends ManualBase {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        // Nothing is written to the views; clearing the flags is what makes hasPendingBindings
        // stop returning true.
        synchronized (this) {
            this.mDirtyFlags = 0L;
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
            // Bit 2 is the only flag this class sets; setViewModel below neither stores the model
            // nor marks a flag.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int fieldId, Object obj, int fieldChangeId) {
        // No fields are observed, so no change can request a rebind.
        return false;
    }

    @Override // app.databinding.ManualBase
    public final void setViewModel(MainViewModel viewModel) {
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Views found by id fill indexes 1 to 11; index 0 is the root ConstraintLayout.
        sparseIntArray.put(R.id.restore_extracting_scroll_view, 1);
        sViewsWithIds.put(R.id.manual_header_image, 2);
        sViewsWithIds.put(R.id.app_manual_content, 3);
        sViewsWithIds.put(R.id.manual_header_text, 4);
        sViewsWithIds.put(R.id.deposit_for_old_terminal, 5);
        sViewsWithIds.put(R.id.first_image, 6);
        sViewsWithIds.put(R.id.old_terminal_text, 7);
        sViewsWithIds.put(R.id.restore_for_new_terminal, 8);
        sViewsWithIds.put(R.id.second_image, 9);
        sViewsWithIds.put(R.id.new_terminal_text, 10);
        sViewsWithIds.put(R.id.operate_method_guid_text, 11);
    }

    public ManualBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private ManualBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (CustomTextView) bindings[10], (CustomTextView) bindings[7], (CustomTextView) bindings[11]);
        // invalidateAll replaces this with 2, so the first pass sees a pending binding and clears
        // it.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
}
