/*
 * Binds a notice item's title and message to two text views in a row layout. setViewModel stores
 * the item and sets bit 0x1, and invalidateAll sets 0x2. When either bit is set, executeBindings
 * reads both plain fields and pushes them to the views.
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
import app.model.NoticeItem;

public final class InformationItemBinding extends AbstractTwoTextBinding {

    /**
     * Slots 3 to 5 are views found by id with no binding expressions; only slots 1 and 2 are
     * handed to the superclass.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.information_item_content, 3);
        VIEW_IDS.put(R.id.arrow_link, 4);
        VIEW_IDS.put(R.id.divider, 5);
    }

    public long dirtyFlags = -1L;

    public InformationItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6,
                null, VIEW_IDS));
    }

    private InformationItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (CustomTextView) bindings[1], (CustomTextView) bindings[2]);
        final ImageView arrowLink = (ImageView) bindings[4];
        final View divider = (View) bindings[5];
        final ConstraintLayout informationItemContent = (ConstraintLayout) bindings[3];
        this.titleText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.messageText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits, including the initial -1, with the full-refresh bit.
            dirtyFlags = 0x2L;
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
        // The item's fields are read as plain values with no observer, so changes to an item that
        // is already set show only after setViewModel or invalidateAll.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlagsLocal;
        synchronized (this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0L;
        }
        NoticeItem viewModel = this.viewModel;
        String viewModelTitle = null;
        long viewModelFlags = dirtyFlagsLocal & 0x3L;
        String viewModelMessage;

        // A null item still rebinds, pushing null to both views.
        if (viewModelFlags != 0L && viewModel != null) {
            viewModelTitle = viewModel.title;
            viewModelMessage = viewModel.message;
        } else {
            viewModelMessage = null;
        }
        // The title and message are always pushed together, since one mask covers both.
        if (viewModelFlags != 0L) {
            BindingAdapters.setText(this.titleText, viewModelTitle);
            BindingAdapters.setText(this.messageText, viewModelMessage);
        }
    }

    @Override
    public void setViewModel(NoticeItem viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        requestRebind();
    }
}
