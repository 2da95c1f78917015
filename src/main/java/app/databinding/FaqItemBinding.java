/*
 * Binds the FAQ item layout, which has no binding expressions. The constructor maps five views and
 * passes the content layout, title text and divider to the base class, and executeBindings only
 * clears the pending flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;

public final class FaqItemBinding extends AbstractInfoBinding {

    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.information_item_content, 1);
        viewIds.put(R.id.faq_title, 2);
        viewIds.put(R.id.arrow_link, 3);
        viewIds.put(R.id.faq_divider, 4);
    }

    public long dirtyFlags = -1L;

    public FaqItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Slot indices come from viewIds; slot 0 is the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIds));
    }

    private FaqItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (View) bindings[4], (CustomTextView) bindings[2], (ConstraintLayout) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // There are no variables to bind, so a pass just clears the bit that invalidateAll set.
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
                dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no change ever marks this binding dirty.
        return false;
    }
}
