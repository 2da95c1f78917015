package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.custom.CustomButton;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;

/**
 * Static dialog with no variables; only the finish button is kept.
 */
public final class RestoreOverCapacityBindingImpl extends RestoreOverCapacityBinding {

    public long dirtyFlags;

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void j() {
        synchronized(this) {
            this.dirtyFlags = 2L;
        }
        this.p();
    }

    @Override
    public final boolean h() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    public RestoreOverCapacityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: the root at 0 and the three ids mapped below.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, null, RestoreOverCapacityBindingImpl.viewIdsMap);
        // Views without a binding field; only their types are checked.
        CustomTextView descriptionView = (CustomTextView) bindings[2];
        CustomTextView titleView = (CustomTextView) bindings[1];
        // Index 3 is the finish button.
        super(bindingComponent, root, (CustomButton) bindings[3]);
        this.dirtyFlags = -1L;
        ((RelativeLayout) bindings[0]).setTag(null);
        // Stores this binding on the root so it can be looked up from the view.
        root.setTag(R.id.dataBinding, this);
        this.j();
    }

    @Override
    public final void b() {
        synchronized(this) {
            // Nothing is bound, so the pass only clears the flags.
            this.dirtyFlags = 0L;
        }
    }

    public static final SparseIntArray viewIdsMap = new SparseIntArray();

    static {
        // Index values must match the constructor casts.
        RestoreOverCapacityBindingImpl.viewIdsMap.put(R.id.restore_over_capacity_dialog_title, 1);
        RestoreOverCapacityBindingImpl.viewIdsMap.put(R.id.restore_over_capacity_dialog_description, 2);
        RestoreOverCapacityBindingImpl.viewIdsMap.put(R.id.restore_over_capacity_dialog_finish_button, 3);
    }

}
