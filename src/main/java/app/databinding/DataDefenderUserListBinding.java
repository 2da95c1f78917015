/*
 * Binds a layout of fourteen mapped views whose only bound content is a pair of text views handed
 * to TwoTextViewBinding. Nothing in it is observed, so its binding pass only clears the dirty
 * flag. The constructor maps the views, tags the root with this binding, then marks the binding
 * dirty so that one rebind is scheduled.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.viewmodel.MainViewModel;
import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;

public final class DataDefenderUserListBinding extends TwoTextViewBinding {

    /**
     * Maps each layout view id to its slot in the array from mapBindings. Slot 0 is the root
     * layout, so these ids fill slots 1 to 13 and the array needs 14 entries.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1 (every bit set), but the constructor's invalidateAll replaces it with 2 before
     * any pass runs. Any nonzero value means a rebind is pending.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.data_defender_user_header, 1);
        sViewsWithIds.put(R.id.data_defender_user_header_line, 2);
        sViewsWithIds.put(R.id.data_defender_user_header_text, 3);
        sViewsWithIds.put(R.id.can_not_restore_description_image, 4);
        sViewsWithIds.put(R.id.can_not_restore_description_text, 5);
        sViewsWithIds.put(R.id.other_user_header, 6);
        sViewsWithIds.put(R.id.other_user_header_line, 7);
        sViewsWithIds.put(R.id.other_user_header_text, 8);
        sViewsWithIds.put(R.id.over_deposit_limit_user_title, 9);
        sViewsWithIds.put(R.id.over_deposit_limit_user_description, 10);
        sViewsWithIds.put(R.id.different_id_login_user_title, 11);
        sViewsWithIds.put(R.id.different_id_login_user_description, 12);
        sViewsWithIds.put(R.id.other_user_faq_text, 13);
    }

    public DataDefenderUserListBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 14, null, sViewsWithIds));
    }

    private DataDefenderUserListBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        super(bindingComponent, view,
                (CustomTextView) bindings[5],
                (CustomTextView) bindings[13]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tagging the root view with this binding lets later lookups on that view return this
        // instance.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Takes a view model but stores nothing and sets no dirty bit, because no view in this layout
     * reads one.
     */
    @Override
    public final void setViewModel(final MainViewModel viewModel) {
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0x0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    /**
     * No observable is registered, so a field change never marks this binding dirty.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
