/*
 * Concrete binding for the contact-suspend layout: it maps the inflated views into slots, passes
 * the two buttons to its parent, and registers itself on the root view. It binds no variables, so
 * its dirty flags only record whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.custom.CustomButton;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;

public final class ContactSuspendBinding
        extends ButtonPairBinding {

    /**
     * Maps view ids to slots 1 to 3 of the array mapBindings returns; slot 0 holds the root
     * RelativeLayout, as the constructor's cast shows.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contact_suspend_message, 1);
        sViewsWithIds.put(R.id.contact_suspend_button, 2);
        sViewsWithIds.put(R.id.contact_suspend_cancel_button, 3);
    }

    /**
     * dirty flags
     */
    public long dirtyFlags = -1;

    public ContactSuspendBinding(final DataBindingComponent component, final View root) {
        // Four slots cover the root plus the three ids above; null means no included layouts.
        this(component, root, mapBindings(component, root, 4, null, sViewsWithIds));
    }

    private ContactSuspendBinding(final DataBindingComponent component, final View root, final Object[] bindings) {
        // Slot 2 (the suspend button id) and slot 3 (the cancel button id) are handed to the
        // parent in that order.
        super(component, root, (CustomButton) bindings[2], (CustomButton) bindings[3]);
        final CustomTextView mboundView1 = (CustomTextView) bindings[1];

        ((RelativeLayout) bindings[0]).setTag(null);
        // Lets DataBindingUtil.getBinding find this instance from the root view.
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

            // Any nonzero value marks a pending rebind, and executeBindings resets it to 0.
            dirtyFlags = 2;
        }

        requestRebind();

    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object localFieldObject, final int variationId) {
        return false;
    }

}
