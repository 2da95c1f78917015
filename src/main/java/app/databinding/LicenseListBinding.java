/*
 * Binds one group of a license list, showing the title and footer strings of a LibraryGroup and
 * setting the footer's visibility. setListModel stores the group and sets flag bit 1, and
 * invalidateAll sets bit 2. In both cases requestRebind later runs executeBindings. That method
 * snapshots and clears the flags under the lock, then writes both texts and the footer visibility
 * whenever either bit was set. The RecyclerView at index 3 is handed to the superclass but not
 * filled here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import license.LibraryGroup;
import adapters.BindingAdapters;
import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;

public final class LicenseListBinding extends RecyclerBinding {
    public long dirtyFlags = -1L;

    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        SparseIntArray sparseIntArray = LicenseListBinding.VIEW_IDS;
        sparseIntArray.put(R.id.license_sub_list, 3);
        sparseIntArray.put(R.id.divider, 4);
    }

    public LicenseListBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, LicenseListBinding.VIEW_IDS));
    }

    private LicenseListBinding(final DataBindingComponent bindingComponent, final View view, final Object[] m) {
        // Array indexes are 0 root, 1 title, 2 footer, 3 the sub-list RecyclerView and 4 the
        // divider; VIEW_IDS supplies 3 and 4.
        super(bindingComponent, view, (ConstraintLayout) m[0], (CustomTextView) m[1], (RecyclerView) m[3], (CustomTextView) m[2]);
        final View divider = (View) m[4];
        super.root.setTag((Object) null);
        super.title.setTag((Object) null);
        super.footer.setTag((Object) null);
        view.setTag(R.id.dataBinding, (Object) this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The model is read after the flags are cleared. A setListModel call during this pass
        // therefore raises bit 1 again and triggers another rebind instead of being lost.
        final LibraryGroup model = super.model;
        String title = null;
        int visibility = 0;
        String footer;
        final long n = dirtyFlags & 0x3L;
        if (n != 0L) {
            String groupTitle;
            if (model != null) {
                groupTitle = model.title;
                title = model.footer;
            } else {
                groupTitle = null;
            }
            // When footerEmpty holds, visibility becomes 8 (View.GONE); otherwise it stays 0
            // (View.VISIBLE). With a null model both texts stay null and the footer stays visible.
            final boolean footerEmpty = title == "";
            if (n != 0L) {
                // Bits 8 and 4 record the chosen branch only in the local copy, because the field
                // was already cleared above.
                dirtyFlags |= footerEmpty ? 0x8L : 0x4L;
            }
            if (footerEmpty) {
                visibility = 8;
            }
            footer = title;
            title = groupTitle;
        } else {
            footer = null;
        }
        if ((dirtyFlags & 0x3L) != 0x0L) {
            BindingAdapters.setText(super.title, title);
            BindingAdapters.setText(super.footer, footer);
            super.footer.setVisibility(visibility);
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
    public final void setListModel(final LibraryGroup model) {
        super.model = model;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(23);
        this.requestRebind();
    }
}
