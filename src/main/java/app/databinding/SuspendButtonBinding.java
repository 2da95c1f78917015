/*
 * Holds the binding for a max-width layout with no bound values, so its only state is a single
 * dirty bit. invalidateAll sets that bit and executeBindings just clears it, after which
 * hasPendingBindings reports false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.custom.MaxWidthLayout;

public final class SuspendButtonBinding extends MaxWidthBindingBase {
    public static final SparseIntArray VIEWS_WITH_IDS;
    public long dirtyFlags = -1L;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.suspend_button_text, 1);
    }

    public SuspendButtonBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the MaxWidthLayout at 0 and the id-mapped text view at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, VIEWS_WITH_IDS));
    }

    private SuspendButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (MaxWidthLayout) bindings[0]
            );
        this.maxWidthLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag, and no setter or observer here adds another.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // There are no values to apply; clearing the flags under the lock is the whole pass.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
