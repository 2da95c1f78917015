/*
 * Concrete binding for a layout with two text views that both show the same message string and
 * take turns being visible according to a Boolean flag. setText and setRequired store their value,
 * mark a dirty bit and request a rebind. executeBindings then updates only the text or only the
 * visibility, depending on which bits are set. invalidateAll sets a bit covered by both masks.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;

import adapters.BindingAdapters;

public final class TextPairBindingImpl extends ErrorDialogBinding {

    /**
     * Bits: 1 means the message changed (setText), 2 the flag changed (setRequired) and 4 a full
     * invalidation; bits 8 to 64 are set only inside executeBindings.
     */
    public long dirtyFlags;

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setRequired(Boolean showDetails) {
        // A null flag is allowed; executeBindings unboxes it to false.
        this.flag = showDetails;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(21);
        requestRebind();
    }

    @Override
    public final void setText(String label) {
        this.message = label;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(33);
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    public TextPairBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots, all filled from views tagged for binding, as no id map is passed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }
    private TextPairBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (CustomTextView) bindings[2], (CustomTextView) bindings[1]);
        this.dirtyFlags = -1L;
        this.titleView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.messageView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Dirty value 4 is in both masks, so the first pass sets both the text and the visibility.
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long localDirtyFlags;
        synchronized (this) {
            localDirtyFlags = this.dirtyFlags;
            // Resetting under the lock means a setter called mid-pass marks new bits for another
            // pass.
            this.dirtyFlags = 0L;
        }
        String message = this.message;
        Boolean showDetails = this.flag;
        boolean subLabelVisible = false;
        int titleBinding = 0;
        int subLabelBinding = 0;
        if ((localDirtyFlags & 0x6L) != 0L) {
            boolean showDetailsBool = ViewDataBinding.safeUnbox(showDetails);
            if ((localDirtyFlags & 0x6L) != 0L) {
                localDirtyFlags |= (showDetailsBool ? 64L : 32L);
            }
            subLabelVisible = !showDetailsBool;
            // Example: flag TRUE gives titleView 8 (gone) and messageView 0 (visible); FALSE or
            // null gives titleView 0 and messageView 8.
            titleBinding = showDetailsBool ? 8 : 0;
            if ((localDirtyFlags & 0x6L) != 0L) {
                localDirtyFlags |= (subLabelVisible ? 16L : 8L);
            }
            subLabelBinding = (subLabelVisible ? 8 : 0);
        }
        // 0x5 = 1 | 4: text is rewritten only when the message changed or everything was
        // invalidated, not on a flag change alone.
        if ((localDirtyFlags & 0x5L) != 0L) {
            BindingAdapters.setText(this.titleView, message);
            BindingAdapters.setText(this.messageView, message);
        }
        if ((localDirtyFlags & 0x6L) != 0L) {
            // Exactly one of the two views is shown at a time.
            this.titleView.setVisibility(titleBinding);
            this.messageView.setVisibility(subLabelBinding);
        }
    }

}
