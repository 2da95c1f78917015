/*
 * Concrete binding for a login layout that has no bound variables. It finds its views, passes the
 * login button to the SingleButtonBinding constructor, and registers itself on the root view. Its
 * flag methods only mark one initial pass and clear the mark when that pass runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.custom.CustomButton;

public final class LoginBinding extends SingleButtonBinding {

    /**
     * Maps view ids to slots in the array that mapBindings returns: login_message goes to slot 1
     * and login_button to slot 2, with slot 0 holding the root layout.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        VIEWS_WITH_IDS.put(R.id.login_message, 1);
        VIEWS_WITH_IDS.put(R.id.login_button, 2);
    }

    /**
     * The constructor's invalidateAll overwrites the -1 with 1, so hasPendingBindings stays true
     * after construction until executeBindings clears it.
     */
    public long dirtyFlags = -1L;

    public LoginBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, VIEWS_WITH_IDS));
    }

    private LoginBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (CustomButton) bindings[2]);
        ((RelativeLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if(dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
