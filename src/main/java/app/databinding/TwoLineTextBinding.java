/*
 * Copies the title and subtitle strings of a LibraryInfo into two text views. No LiveData is
 * observed, so the texts change only when setViewModel (bit 1) or invalidateAll (bit 2) is
 * followed by a binding pass. A later change to the fields of the same object does not show until
 * one of these is called again.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import license.LibraryInfo;
import app.text.TextBindingAdapter;
import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;

public final class TwoLineTextBinding extends TwoTextBinding {

    public long dirtyFlags = -1L;

    public TwoLineTextBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots, all found by their layout tags, so no id table is passed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private TwoLineTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (CustomTextView) bindings[2], (CustomTextView) bindings[1]);
        // Clears the layout tags that mapBindings used to locate these views.
        titleText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        subtitleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        LibraryInfo viewModel = this.viewModel;
        String titleText = null;
        // Mask 3 covers both setViewModel and invalidateAll.
        long changed = dirtyFlags & 3L;
        String subtitleText;
        // With a null view model both strings stay null and are still applied, so the two texts
        // are set to null rather than left as they were.
        if (changed != 0L && viewModel != null) {
            titleText = viewModel.title;
            subtitleText = viewModel.subtitle;
        } else {
            subtitleText = null;
        }
        if (changed != 0L) {
            TextBindingAdapter.setText(this.titleText, titleText);
            TextBindingAdapter.setText(this.subtitleText, subtitleText);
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
            // Replaces every bit with 2, including the initial all-ones value.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setViewModel(LibraryInfo viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(32);
        requestRebind();
    }
}
