/*
 * Binds a circular progress layout whose only bound value is an icon drawable. The constructor
 * maps the inflated view tree into a four-slot array, passes the slots to the superclass and calls
 * invalidateAll. setIcon stores the drawable and sets bit 2 in dirtyFlags; invalidateAll sets bit
 * 4. executeBindings then copies the drawable into the icon image when either bit is set.
 * dirtyFlags is shared between the setters and executeBindings and is always read and written
 * under the instance lock.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.custom.CircleProgress;
import com.lanretix.android.datatransfer.view.custom.CircularCardView;
import com.lanretix.android.datatransfer.view.custom.WidthSquareConstraintLayout;

public final class CircularProgressBinding extends CircleProgressBinding {

    /**
     * Maps view ids to slots 2 and 3 of the array that mapBindings fills; slots 0 and 1 hold the
     * tagged square layout and icon image.
     */
    public static final SparseIntArray VIEW_IDS;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 4 before any
     * binding pass.
     */
    public long dirtyFlags = -1L;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.circular_progress, 2);
        VIEW_IDS.put(R.id.progress_card_view, 3);
    }

    public CircularProgressBinding(DataBindingComponent bindingComponent, View root) {
        // 4 is the slot array size, covering indexes 0 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
    }

    private CircularProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (CircleProgress) bindings[2], (ImageView) bindings[1], (WidthSquareConstraintLayout) bindings[0]);
        // View bound only by id is type-checked but not kept
        CircularCardView cardView = (CircularCardView) bindings[3];
        // Clears the layout tags that mapBindings used to locate these views, now that they are
        // mapped.
        iconImage.setTag(null);
        squareLayout.setTag(null);
        // Stores this binding on the root view under the dataBinding id, so the binding can be
        // found again from its root.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Flags are copied and cleared together under the lock, so a setIcon arriving during
            // the pass sets fresh bits for the next pass instead of being lost.
            this.dirtyFlags = 0L;
        }
        Drawable drawable = this.icon;
        // Mask 6 is 2|4, so this runs after setIcon or invalidateAll; a null drawable is passed
        // through as is.
        if ((dirtyFlags & 6L) != 0L) {
            this.iconImage.setImageDrawable(drawable);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setIcon(Drawable icon) {
        this.icon = icon;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override
    public final void refresh() {
    }
}
