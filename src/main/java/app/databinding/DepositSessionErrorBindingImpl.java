/*
 * Wires up the deposit-session error dialog's views and meets the data binding lifecycle without
 * writing any values. The title, description and button are found by id, and the root is tagged
 * with this binding. Each pass simply clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.MainViewModel;
import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.custom.CustomButton;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;

public final class DepositSessionErrorBindingImpl extends DepositSessionErrorBinding {

    /**
     * Ids map the title, description and button to slots 1 to 3. Slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.deposit_session_error_title, 1);
        sViewsWithIds.put(R.id.deposit_session_error_description, 2);
        sViewsWithIds.put(R.id.deposit_session_error_button, 3);
    }

    public long mDirtyFlags = -1L;

    public DepositSessionErrorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the three ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private DepositSessionErrorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3, the button, becomes both button and depositSessionErrorButton in the base.
        super(bindingComponent, root, (CustomButton) bindings[3]);
        final CustomTextView mboundView2 = (CustomTextView) bindings[2];
        final CustomTextView mboundView1 = (CustomTextView) bindings[1];
        final RelativeLayout mboundView0 = (RelativeLayout) bindings[0];
        mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets flag 0x2 so that hasPendingBindings reports true until the first pass clears it.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Nothing is bound, so a pass only resets the flags, under the same lock
        // hasPendingBindings and invalidateAll use.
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
        // With no observed fields, no change notification can mark this binding dirty.
        return false ;
    }

    @Override
    public final void setViewModel(@Nullable MainViewModel viewModel) {
        // this layout binds no view-model values
    }

}
