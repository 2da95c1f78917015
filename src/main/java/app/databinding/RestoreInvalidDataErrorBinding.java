/*
 * Binding for an error screen whose views are mapped but never bound to data. The constructor maps
 * five slots, hands the detail layout and next button to the superclass and invalidates.
 * executeBindings only clears the pending flag. The view model setter ignores its argument.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.MainViewModel;

import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.custom.CustomButton;

public final class RestoreInvalidDataErrorBinding extends ButtonBarBinding
{
    /**
     * Maps view ids to slots 1 to 4; of these, only slots 1 (detail layout) and 4 (next button)
     * are passed to the superclass.
     */
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags;

    static {
        (viewsWithIds = new SparseIntArray()).put(R.id.error_detail_linear_layout, 1);
        RestoreInvalidDataErrorBinding.viewsWithIds.put(R.id.layout_footer_button, 2);
        RestoreInvalidDataErrorBinding.viewsWithIds.put(R.id.footer_button, 3);
        RestoreInvalidDataErrorBinding.viewsWithIds.put(R.id.restore_invalid_data_error_next_button, 4);
    }

    public RestoreInvalidDataErrorBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, (IncludedLayouts) null, RestoreInvalidDataErrorBinding.viewsWithIds));
    }

    private RestoreInvalidDataErrorBinding(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        // Slot 1 must be a LinearLayoutCompat and slot 4 a CustomButton, or the casts fail at
        // construction.
        super(bindingComponent, view, (LinearLayoutCompat) bindings[1], (CustomButton) bindings[4]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        view.setTag(R.id.dataBinding, (Object) this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the only flag set here; executeBindings clears it without reading it.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    /**
     * The model is not stored and no flag is set, so nothing on this layout changes when a model
     * is assigned.
     */
    @Override
    public final void setViewModel(final MainViewModel viewModel) {
    }
}
