/*
 * Binds a deposit-data layout that has no variables. The public constructor maps the view tree
 * into a five-entry array, and the private one passes two of its buttons to the base. The dirty
 * flag only records that a rebind is pending until executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.custom.CustomButton;

public final class DepositDataBinding2 extends DepositBindingBase {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        // Keys are view ids and values are the array slots that mapBindings fills with those
        // views; slot 0 holds the RelativeLayout read in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.other_deposited_data_title, 1);
        sViewsWithIds.put(R.id.other_deposited_data_description, 2);
        sViewsWithIds.put(R.id.other_deposited_data_stop_button, 3);
        sViewsWithIds.put(R.id.other_deposited_data_deposit_data_button, 4);
    }

    public DepositDataBinding2(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private DepositDataBinding2(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Slot 4, the deposit-data button, becomes closeButton and slot 3, the stop button,
        // becomes confirmButton, which matches the aliases set in the base.
        super(bindingComponent, root,

                (CustomButton) bindings[4]

                , (CustomButton) bindings[3]
        );
        ((RelativeLayout) bindings[0]).setTag(null);

        // Lets DataBindingUtil.getBinding find this binding from the root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

}
