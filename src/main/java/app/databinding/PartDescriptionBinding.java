/*
 * Binding for a description layout with no bound expressions. The constructor maps three slots,
 * passes slot 0 as rootLayout, and invalidates. executeBindings only clears the pending flag and
 * no fields are observed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanretix.android.datatransfer.R;

public final class PartDescriptionBinding extends TextLayoutBinding
{
    /**
     * Slots 1 and 2 are found by id during mapping, but only slot 0 is passed to the superclass.
     */
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags;

    static {
        (viewsWithIds = new SparseIntArray()).put(R.id.description_line, 1);
        PartDescriptionBinding.viewsWithIds.put(R.id.part_description_text, 2);
    }

    public PartDescriptionBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, (IncludedLayouts) null, PartDescriptionBinding.viewsWithIds));
    }

    private PartDescriptionBinding(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        super(bindingComponent, view, (ConstraintLayout) bindings[0]);
        // Starts fully dirty; the invalidateAll call below narrows it to the single bit 1.
        this.dirtyFlags = -1L;
        this.rootLayout.setTag((Object) null);
        view.setTag(R.id.dataBinding, (Object) this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The only bit this binding uses; executeBindings clears it without touching any view.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
}
