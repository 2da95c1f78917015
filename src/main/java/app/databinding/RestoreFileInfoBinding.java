/*
 * Binds the restore file-info dialog: the detail text shows MainViewModel.getFileInfoMessage and
 * the title shows a fixed string resource. mDirtyFlags bit 1 marks a new view model and bit 2 a
 * full invalidation; executeBindings clears them under the lock and writes only what the bits call
 * for. The constructor maps four views and calls invalidateAll, so the first pass writes both
 * texts.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.MainViewModel;
import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.custom.CustomButton;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;
import adapters.BindingAdapters;

public final class RestoreFileInfoBinding extends RestoreFileInfoBase {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        MainViewModel viewModel = this.viewModel;
        long dirtyFlags2 = dirtyFlags;
        String restoreFileInfoRemainingTimeText = null;
        // The file-info message is read as a plain field and is not observed; a later change to it
        // shows only after setViewModel or invalidateAll.
        if ((dirtyFlags2 & 3) != 0 && viewModel != null) {
            restoreFileInfoRemainingTimeText = viewModel.getFileInfoMessage();
        }
        // Mask 3 covers both bits; with no view model, the detail text is set to null.
        if ((dirtyFlags2 & 3) != 0) {
            BindingAdapters.setText(this.detailText, restoreFileInfoRemainingTimeText);
        }
        // Only bit 2 rewrites the title, because the resource never depends on the view model.
        if ((dirtyFlags2 & 2) != 0) {
            BindingAdapters.setText(this.titleText, this.titleText.getResources().getString(R.string.restore_file_info_title));
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int fieldId, Object obj, int fieldChangeId) {
        // No slots are registered, so this always declines.
        return false;
    }

    @Override // app.databinding.RestoreFileInfoBase
    public final void setViewModel(MainViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // For example, setViewModel followed by a pass gives flags 1: 1 & 3 rebinds the detail
            // text, while 1 & 2 is zero, so the title stays.
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(35);
        requestRebind();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Only the button is found by id, at index 3; the root, title and detail texts fill
        // indexes 0, 1 and 2.
        sparseIntArray.put(R.id.restore_file_info_button, 3);
    }

    public RestoreFileInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private RestoreFileInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (CustomButton) bindings[3], (CustomTextView) bindings[2], (CustomTextView) bindings[1]);
        // invalidateAll below replaces this with 2, so the first pass runs both text blocks.
        this.mDirtyFlags = -1L;
        ((RelativeLayout) bindings[0]).setTag(null);
        this.detailText.setTag(null);
        this.titleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
}
