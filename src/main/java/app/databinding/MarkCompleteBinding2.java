/*
 * Binds one text label beside an image. setText stores the string, sets flag bit 1 and requests a
 * rebind. executeBindings then copies the stored text into the label through
 * BindingAdapters.setText. invalidateAll uses bit 2, so mask 3 in executeBindings covers both a
 * new text and a full refresh. The image at index 2 is mapped but never bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters;
import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;

public final class MarkCompleteBinding2 extends TextBinding
{
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces it with 2.
     */
    public long dirtyFlags = -1L;
    
    public static final SparseIntArray sVIEW_IDS;
    
    static {
        sVIEW_IDS = new SparseIntArray();
        final SparseIntArray sTEXT_IDS = MarkCompleteBinding2.sVIEW_IDS;
        sTEXT_IDS.put(R.id.mark_complete, 2);
    }
    
    public MarkCompleteBinding2(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, MarkCompleteBinding2.sVIEW_IDS));
    }
    
    private MarkCompleteBinding2(final DataBindingComponent bindingComponent, final View view, final Object[] m) {
        super(bindingComponent, view, (CustomTextView) m[1]);
        final ImageView markComplete = (ImageView) m[2];
        ((ConstraintLayout)m[0]).setTag((Object)null);
        super.label.setTag((Object)null);
        view.setTag(R.id.dataBinding, (Object)this);
        this.invalidateAll();
    }
    
    @Override
    public final void executeBindings() {
        // The flags are snapshotted and cleared under the lock. A setText that races with this
        // pass then sets bit 1 on the fresh word and schedules another rebind.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The text is read only after the flags are cleared, and it is passed on to
        // BindingAdapters.setText unchanged, null included.
        final String text = super.text;
        if ((dirtyFlags & 0x3L) != 0x0L) {
            BindingAdapters.setText(super.label, text);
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
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }
    
    @Override
    public final void setText(final String text) {
        super.text = text;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        // Notifies property listeners on this binding under id 15, then schedules executeBindings.
        this.notifyPropertyChanged(15);
        this.requestRebind();
    }
}
