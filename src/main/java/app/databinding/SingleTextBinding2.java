/*
 * Single-text binding whose only mapped view is the root text view at slot 0. It clears that
 * view's tag, stores itself on the root and schedules one pass, which only clears the dirty flags.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;

public final class SingleTextBinding2 extends SingleTextBinding {

    public SingleTextBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings with one slot and no id map returns the root at index 0, and the cast
        // requires that root to be a CustomTextView.
        super(bindingComponent, view,
                (CustomTextView) ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null)[0]);
        this.textView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No text is written here; the pass only ends the pending state.
            mDirtyFlags = 0;
        }

    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can dirty this binding.
        return false;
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
            // Sets a single bit so hasPendingBindings reports true until the next pass.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Starts at -1 (every bit set) before invalidateAll narrows it to 0x1.
     */
    public long mDirtyFlags = -1;
}
