/*
 * Two-button binding for an over-capacity prompt. mapBindings finds five views, slots 3 and 4
 * become TwoButtonBinding2's negative and positive buttons, and the binding stores itself on the
 * root view. No values are bound, so executeBindings only clears the dirty flags and setViewModel
 * does nothing. The flags let hasPendingBindings report the first pass that invalidateAll
 * schedules.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.MainViewModel;
import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.custom.CustomButton;

public final class OverCapacityBinding extends TwoButtonBinding2 {

    public OverCapacityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Five slots: the root at 0, and the four ids in sViewsWithIds at 1 to 4.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, sViewsWithIds));
    }

    private OverCapacityBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view,
                (CustomButton) bindings[3],
                (CustomButton) bindings[4]);
        ((RelativeLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Sets 0x2 and requests a rebind; that pass clears the bit without touching any view.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Clearing the flags under the lock is the whole pass; it ends the pending state that
        // invalidateAll set.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so nothing can mark this binding dirty.
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        // True only between invalidateAll and the next executeBindings.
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public static final SparseIntArray sViewsWithIds;

    static{
        // Slots 3 and 4 are the restore-part and suspend buttons that the constructor reads; slots
        // 1 and 2 are the title and description, which are mapped but not kept in fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.restore_check_over_capacity_title, 1);
        sViewsWithIds.put(R.id.restore_check_over_capacity_description, 2);
        sViewsWithIds.put(R.id.restore_check_over_capacity_restore_part_button, 3);
        sViewsWithIds.put(R.id.restore_check_over_capacity_suspend_button, 4);
    }



    // This layout binds nothing from the view model.
    @Override
    public final void setViewModel(@Nullable MainViewModel viewModel)
    {
    }

    /**
     * Starts at -1, so the binding counts as pending before the constructor's invalidateAll.
     */
    public long mDirtyFlags = -1;
}
