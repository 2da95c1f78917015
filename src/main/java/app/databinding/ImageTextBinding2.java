/*
 * Binds an icon and a title, given directly through setters, to a layout with two image views, a
 * text view and a root layout. Each setter stores its value, sets its dirty bit and requests a
 * rebind. executeBindings then applies only the parts whose bits are set, and applies the balloon
 * styling only on a full invalidation.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters;
import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;

public final class ImageTextBinding2 extends AbstractImageTextBinding {

    /**
     * Dirty bits are 0x1 for the icon, 0x2 for the title and 0x4 for full invalidation.
     */
    public long dirtyFlags = -1L;

    public ImageTextBinding2(DataBindingComponent bindingComponent, View view) {
        // Five slots and no id map: the root plus the four views handed to the superclass.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5,
                null, null));
    }

    private ImageTextBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (ImageView) bindings[3], (ConstraintLayout) bindings[2],
                (CustomTextView) bindings[4], (ImageView) bindings[1]);
        this.leadingIcon.setTag(null);
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.trailingIcon.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the initial -1 and any pending bits with the full-refresh bit.
            dirtyFlags = 0x4L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so updates arrive only through the setters or invalidateAll.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlagsLocal;
        synchronized (this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0L;
        }
        Drawable imgIcon = this.icon;
        String viewModelTitle = this.title;
        long titleFlags = 0x6L & dirtyFlagsLocal;

        // 0x5 means an icon change or a full refresh; e.g. setTitle alone (0x2) leaves the leading
        // icon untouched.
        if ((0x5L & dirtyFlagsLocal) != 0L) {
            this.leadingIcon.setImageDrawable(imgIcon);
        }
        if ((dirtyFlagsLocal & 0x4L) != 0L) {
            // Runs only on full invalidation, which the constructor triggers, and never on setter
            // calls.
            BindingAdapters.setBalloonPart(this.rootLayout);
            BindingAdapters.setBalloonPart(this.trailingIcon);
        }
        // 0x6 means a title change or a full refresh.
        if (titleFlags != 0L) {
            BindingAdapters.setText(this.titleText, viewModelTitle);
        }
    }

    @Override
    public void setIcon(Drawable icon) {
        this.icon = icon;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        requestRebind();
    }
}
