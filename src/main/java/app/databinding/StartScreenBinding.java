/*
 * Binds the start screen layout: seven slots are mapped, and the agree message text and start
 * button are passed to BaseTextButtonBinding. There are no binding expressions, so the dirty flag
 * only records that a pass is due. invalidateAll sets bit 2, executeBindings clears it, and
 * hasPendingBindings reports whether it is set. setViewModel discards the InitialViewModel.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.InitialViewModel;
import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.custom.CustomButton;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;

public final class StartScreenBinding extends BaseTextButtonBinding {

    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.scroll_view, 1);
        viewIds.put(R.id.image, 2);
        viewIds.put(R.id.description, 3);
        viewIds.put(R.id.layout_start_button, 4);
        viewIds.put(R.id.agree_message, 5);
        viewIds.put(R.id.start_button, 6);
    }

    public long dirtyFlags = -1L;

    public StartScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root ConstraintLayout at 0 and the six id-only views at 1 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIds));
    }

    private StartScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Per viewIds, slot 5 is agree_message and slot 6 is start_button.
        super(bindingComponent, root, (CustomTextView) bindings[5], (CustomButton) bindings[6]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Schedules the first pass, which only clears the flag.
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
                dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no change ever marks this binding dirty.
        return false;
    }

    @Override
    public final void setViewModel(InitialViewModel viewModel) {
    }
}
