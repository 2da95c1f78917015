/*
 * Binding for a layout with no bound values. The constructor tags the root and invalidates,
 * executeBindings only clears the flag so one pass ends all pending work, and field changes are
 * ignored.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanretix.android.datatransfer.R;

public final class EmptyLayoutBinding extends LoadingScreenBinding2
{
    /**
     * -1 until the constructor's invalidateAll sets it to 1; any non-zero value means a bind is
     * pending.
     */
    public long dirtyFlags;

    public EmptyLayoutBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, (IncludedLayouts) null, (SparseIntArray) null));
    }

    private EmptyLayoutBinding(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        super(bindingComponent, view);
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
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
}
