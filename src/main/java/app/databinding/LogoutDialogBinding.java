/*
 * Binds a logout dialog with a title, a message and two buttons, handing the cancel and logout
 * buttons to BaseTwoButtonBinding in that order. It has no binding expressions: invalidateAll sets
 * bit 2, executeBindings clears it, and setViewModel ignores its argument.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.SettingsViewModel;
import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.custom.CustomButton;

public final class LogoutDialogBinding extends BaseTwoButtonBinding {

    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.logout_title, 1);
        viewIds.put(R.id.logout_message, 2);
        viewIds.put(R.id.logout_button, 3);
        viewIds.put(R.id.cancel_button, 4);
    }

    public long dirtyFlags = -1L;

    public LogoutDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots: the root RelativeLayout at 0 and the four id-only views at 1 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIds));
    }

    private LogoutDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Per viewIds, bindings[4] is cancel_button and bindings[3] is logout_button.
        super(bindingComponent, root, (CustomButton) bindings[4], (CustomButton) bindings[3]);
        ((RelativeLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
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
                // Marks a pass as due; hasPendingBindings reports true until executeBindings
                // clears it.
                dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Stores nothing and sets no flag, so setting a view model triggers no rebind.
     */
    @Override
    public final void setViewModel(SettingsViewModel viewModel) {
    }
}
