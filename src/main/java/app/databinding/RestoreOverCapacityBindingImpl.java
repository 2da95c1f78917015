/*
 * Concrete binding for the over-capacity dialog that finds its title, description and finish
 * button by id and gives the finish button to the base class. With no bound expressions,
 * executeBindings just clears dirtyFlags, so the only real work is the view lookup and tagging in
 * the constructor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.custom.CustomButton;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;

public final class RestoreOverCapacityBindingImpl extends RestoreOverCapacityBinding {

    /**
     * Set to -1 and then 2 during construction, and back to 0 by executeBindings; any non-zero
     * value reports pending bindings.
     */
    public long dirtyFlags;

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    public RestoreOverCapacityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: 1 to 3 are filled through viewIdsMap, and slot 0 is the tagged root
        // RelativeLayout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, RestoreOverCapacityBindingImpl.viewIdsMap));
    }
    private RestoreOverCapacityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is the finish button id in viewIdsMap.
        super(bindingComponent, root, (CustomButton) bindings[3]);
        // Views without a binding field; only their types are checked.
        CustomTextView descriptionView = (CustomTextView) bindings[2];
        CustomTextView titleView = (CustomTextView) bindings[1];
        this.dirtyFlags = -1L;
        ((RelativeLayout) bindings[0]).setTag(null);
        // Lets DataBindingUtil.getBinding find this binding from the root view.
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    public static final SparseIntArray viewIdsMap = new SparseIntArray();

    static {
        RestoreOverCapacityBindingImpl.viewIdsMap.put(R.id.restore_over_capacity_dialog_title, 1);
        RestoreOverCapacityBindingImpl.viewIdsMap.put(R.id.restore_over_capacity_dialog_description, 2);
        RestoreOverCapacityBindingImpl.viewIdsMap.put(R.id.restore_over_capacity_dialog_finish_button, 3);
    }

}
