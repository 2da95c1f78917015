/*
 * Connects the heavy-traffic dialog's title, description and button to the base binding and tags
 * the root with this binding. It binds no values, so each pass only resets the dirty flags. It has
 * no view-model setter.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.custom.CustomButton;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;

public final class RestoreHeavyTrafficBindingImpl extends RestoreHeavyTrafficBinding {

    /**
     * Maps the three view ids to slots 1 to 3. Slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.restore_heavy_traffic_title, 1);
        sViewsWithIds.put(R.id.restore_heavy_traffic_description, 2);
        sViewsWithIds.put(R.id.restore_heavy_traffic_button, 3);
    }

    public long mDirtyFlags = -1L;

    public RestoreHeavyTrafficBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private RestoreHeavyTrafficBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is the button passed to the base, which also stores it as
        // restoreHeavyTrafficButton.
        super(bindingComponent, root, (CustomButton) bindings[3]);
        final CustomTextView mboundView2 = (CustomTextView) bindings[2];
        final CustomTextView mboundView1 = (CustomTextView) bindings[1];
        final RelativeLayout mboundView0 = (RelativeLayout) bindings[0];
        mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Flag 0x2 keeps hasPendingBindings true until the first executeBindings.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Reset under the same lock that hasPendingBindings and invalidateAll use.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no change notification can schedule a rebind.
        return false ;
    }

}
