/*
 * Concrete binding for the restore-suspend dialog layout: it maps six view slots, passes the
 * suspend and cancel buttons to the parent that exposes them, and registers itself on the root. No
 * variables are bound, so executeBindings only clears the pending flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;

import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.custom.CustomButton;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;

public final class RestoreSuspendBindingImpl
        extends AbstractTwoButtonBinding {

    /**
     * Fills slots 1 to 5 by id; slot 0 is the root RelativeLayout.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.restore_suspend_title, 1);
        sViewsWithIds.put(R.id.dialog_restore_suspend_scroll_view, 2);
        sViewsWithIds.put(R.id.restore_suspend_message, 3);
        sViewsWithIds.put(R.id.restore_suspend_suspend_button, 4);
        sViewsWithIds.put(R.id.restore_suspend_cancel_button, 5);
    }

    /**
     * dirty flags
     */
    public long dirtyFlags = -1;

    public RestoreSuspendBindingImpl(final DataBindingComponent component, final View root) {
        this(component, root, mapBindings(component, root, 6, null, sViewsWithIds));
    }

    private RestoreSuspendBindingImpl(final DataBindingComponent component, final View root, final Object[] bindings) {
        // Slot 5 (cancel id) goes first and slot 4 (suspend id) second, because the parent takes
        // cancel before suspend.
        super(component, root, (CustomButton) bindings[5], (CustomButton) bindings[4]);

        final ScrollView mboundView2 = (ScrollView) bindings[2];
        final CustomTextView mboundView3 = (CustomTextView) bindings[3];
        final CustomTextView mboundView1 = (CustomTextView) bindings[1];

        ((RelativeLayout) bindings[0]).setTag(null);
        // Lets DataBindingUtil.getBinding return this instance for the root view.
        root.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public void executeBindings() {

        synchronized (this) {

            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {

            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {

            // Nonzero means a rebind is pending; hasPendingBindings reports true until
            // executeBindings resets it.
            dirtyFlags = 2;
        }

        requestRebind();

    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object localFieldObject, final int variationId) {
        return false;
    }

}
