/*
 * Binds the restore session error screen: a title, a description and one button, which is passed
 * to BaseOneButtonBinding. Nothing is bound from data, so invalidateAll only sets bit 2 for
 * executeBindings to clear, and setViewModel ignores the MainViewModel it receives.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.MainViewModel;
import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.custom.CustomButton;

public final class RestoreSessionErrorBinding extends BaseOneButtonBinding {

    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.restore_session_error_title, 1);
        viewIds.put(R.id.restore_session_error_description, 2);
        viewIds.put(R.id.restore_session_error_button, 3);
    }

    public long dirtyFlags = -1L;

    public RestoreSessionErrorBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: the root at 0, then the title, description and button at 1 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIds));
    }

    private RestoreSessionErrorBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Per viewIds, bindings[3] is restore_session_error_button.
        super(bindingComponent, root, (CustomButton) bindings[3]);
        ((RelativeLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
                // Clearing the flag makes hasPendingBindings report nothing left to do.
                dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so nothing reports a change.
        return false;
    }

    @Override
    public final void setViewModel(MainViewModel viewModel) {
    }
}
