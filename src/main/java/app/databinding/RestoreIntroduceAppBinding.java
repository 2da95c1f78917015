/*
 * Binds a four-slot layout whose two buttons are passed to TwoButtonBinding, slot 3 first and slot
 * 2 second. With no observed data, each binding pass only clears the dirty flag that invalidateAll
 * sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.custom.CustomButton;

public final class RestoreIntroduceAppBinding extends TwoButtonBinding {

    /**
     * Slot 0 holds the root RelativeLayout, so the three ids take slots 1 to 3 of a four-entry
     * array.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.restore_introduce_app_image, 1);
        sViewsWithIds.put(R.id.restore_introduce_app_try_button, 2);
        sViewsWithIds.put(R.id.restore_introduce_app_later_button, 3);
    }

    public RestoreIntroduceAppBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
    }

    private RestoreIntroduceAppBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        super(bindingComponent, view,
                (CustomButton) bindings[3],
                (CustomButton) bindings[2]);
        ((RelativeLayout) bindings[0]).setTag(null);
        // Tagging the root view with this binding lets later lookups on that view return this
        // instance.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0x0L) {
                return true;
            }
            return false;
        }
    }

    /**
     * Sets a single nonzero bit so hasPendingBindings reports true until the scheduled pass clears
     * it.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }
    
    /**
     * Returns false for every id because nothing is registered to observe.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
