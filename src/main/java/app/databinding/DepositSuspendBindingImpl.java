/*
 * Concrete binding for the suspend dialog: it locates the views by id, hands the two buttons to
 * the base class and keeps the dirty-state bookkeeping that data binding requires. The layout
 * binds no expressions, so executeBindings only clears dirtyFlags. The title, description and
 * scroll view are looked up but not stored.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.custom.CustomButton;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;

public final class DepositSuspendBindingImpl extends DepositSuspendBinding2 {

    /**
     * Only bit 2, set by invalidateAll, is used; any non-zero value means a pass is pending.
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
            // True from construction until the first executeBindings, then false until
            // invalidateAll runs again.
            return this.dirtyFlags != 0L;
        }
    }

    public DepositSuspendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots: 1 to 5 are filled through viewIdsMap, and slot 0 is the tagged root
        // RelativeLayout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, DepositSuspendBindingImpl.viewIdsMap));
    }
    private DepositSuspendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 holds the cancel button id and slot 4 the suspend button id, matching the base
        // constructor's parameter order (cancel, then suspend).
        super(bindingComponent, root, (CustomButton) bindings[5], (CustomButton) bindings[4]);
        // Views without a binding field; only their types are checked.
        CustomTextView descriptionView = (CustomTextView) bindings[3];
        CustomTextView titleView = (CustomTextView) bindings[1];
        ScrollView scrollView = (ScrollView) bindings[2];
        this.dirtyFlags = -1L;
        ((RelativeLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Requests the first rebind, which here only resets the flags.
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
        DepositSuspendBindingImpl.viewIdsMap.put(R.id.deposit_suspend_title, 1);
        DepositSuspendBindingImpl.viewIdsMap.put(R.id.dialog_deposit_suspend_scroll_view, 2);
        DepositSuspendBindingImpl.viewIdsMap.put(R.id.deposit_suspend_description, 3);
        DepositSuspendBindingImpl.viewIdsMap.put(R.id.deposit_suspend_suspend_button, 4);
        DepositSuspendBindingImpl.viewIdsMap.put(R.id.deposit_suspend_cancel_button, 5);
    }
}
