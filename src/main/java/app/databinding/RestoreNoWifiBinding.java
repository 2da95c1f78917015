/*
 * Binds a restore screen whose only bound value is the text of an included text-note binding,
 * taken from a string resource. The three buttons and the title are found by id and get no bound
 * values here. A full invalidation sets the one bit that writes the text, and each pass also
 * flushes the included binding so that its own state stays current.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.custom.CustomButton;
import com.lanretix.android.datatransfer.view.custom.MaxWidthLayout;

public final class RestoreNoWifiBinding extends ButtonBarBinding2 {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The text-note layout is included inside the max-width layout at slot 1 and takes slot 2.
        // Slots 3 to 6 hold the views found by id.
        sIncludes.setIncludes(1, new String[]{"part_text_note"}, new int[]{2},
            new int[]{R.layout.part_text_note});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.restore_no_wifi_title, 3);
        sViewsWithIds.put(R.id.restore_no_wifi_to_setting_button, 4);
        sViewsWithIds.put(R.id.restore_no_wifi_continue_button, 5);
        sViewsWithIds.put(R.id.restore_no_wifi_cancel_button, 6);
    }

    /**
     * Bit 0x1 marks a change reported by the included binding, and 0x4 marks a full invalidation.
     */
    public long dirtyFlags = -1L;

    public RestoreNoWifiBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private RestoreNoWifiBinding(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        super(bindingComponent, root, (CustomButton) bindings[6], (CustomButton) bindings[5],
            (TextNoteBinding) bindings[2], (CustomButton) bindings[4]);
        ((RelativeLayout) bindings[0]).setTag(null);
        ((MaxWidthLayout) bindings[1]).setTag(null);
        // link the included binding to this one
        ViewDataBinding toolbar = this.toolbar;
        // With mContainingBinding set, the included binding's rebind requests go through this
        // binding.
        if (toolbar != null) {
            toolbar.mContainingBinding = this;
        }
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Only a full invalidation (bit 0x4) rewrites the note text. A change from the included
        // binding alone skips this and just flushes the child.
        if ((dirtyFlags & 4L) != 0) {
            toolbar.setText(mRoot.getResources().getString(R.string.restore_no_wifi_description));
        }
        this.toolbar.executePendingBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // A pending change inside the included binding also counts as pending here.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        // Invalidating the child as well means a full rebind also redraws its own bound values.
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(
        int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeToolbar((TextNoteBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolbar(TextNoteBinding Toolbar, int fieldId) {
        // Only field id 0 marks the included binding dirty. Other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
