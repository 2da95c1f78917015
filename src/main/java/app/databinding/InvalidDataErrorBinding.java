/*
 * Concrete binding for an invalid-data error layout that binds nothing from a model. The
 * constructor finds the header image, the content layout and the description text by id, passes
 * them to the superclass and clears the root layout's tag. invalidateAll, hasPendingBindings and
 * executeBindings only set, test and clear dirtyFlags, and onFieldChange ignores every change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;
import com.lanretix.android.datatransfer.view.custom.MaxWidthLayout;

public final class InvalidDataErrorBinding extends TextLayoutBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags;

    public InvalidDataErrorBinding(DataBindingComponent dataBindingComponent, View root) {
        // mapBindings returns 4 slots: 0 is the root MaxWidthLayout, and 1 to 3 are the views
        // listed in viewIdMap.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 4, null, viewIdMap));
    }

    private InvalidDataErrorBinding(DataBindingComponent dataBindingComponent, View root, Object[] values) {
        // The superclass gets 0 observable fields and the views in the order layout (slot 2), text
        // (slot 3) and image (slot 1).
        super(dataBindingComponent, root, 0, (ConstraintLayout) values[2], (CustomTextView) values[3], (ImageView) values[1]);
        this.dirtyFlags = -1L;
        MaxWidthLayout widthLayout = (MaxWidthLayout) values[0];
        widthLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localId, Object localObject, int fieldId) {
        return false;
    }

    /**
     * With nothing to bind, a pass only clears the pending bit, so hasPendingBindings becomes
     * false.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    static {
        viewIdMap.put(R.id.invalid_data_error_header, 1);
        viewIdMap.put(R.id.deposit_invalid_data_error_content, 2);
        viewIdMap.put(R.id.invalid_data_error_description, 3);
    }
}
