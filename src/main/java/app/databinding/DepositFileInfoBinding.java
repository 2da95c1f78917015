/*
 * Concrete binding for a dialog with a title, a message and a button, driven by a MainViewModel.
 * setViewModel stores the model and sets bit 0x1, invalidateAll sets 0x2. executeBindings clears
 * the flags and, when either bit is set, copies getFileInfoMessage into titleView; the fixed
 * deposit_file_info_title string goes into messageView only on a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters;
import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.custom.CustomButton;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;
import app.viewmodel.MainViewModel;

public final class DepositFileInfoBinding extends ApiErrorDialogBinding2 {

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.deposit_file_info_button, 3);
  }

  // status bit map
  public long mDirtyFlags = -1L;

  public DepositFileInfoBinding(
      @NonNull DataBindingComponent root,
      @NonNull View view) {
    // 4 slots: root in 0, the two text views in 1 and 2, and the button in 3 from sViewsWithIds.
    this(root, view, ViewDataBinding.mapBindings(root, view, 4, null, sViewsWithIds));
  }
  private DepositFileInfoBinding(DataBindingComponent root, View view, Object[] bindings) {
    super(root, view
        , (CustomButton) bindings[3]
        , (CustomTextView) bindings[2]
        , (CustomTextView) bindings[1]
        );
    this.titleView.setTag(null);
    this.messageView.setTag(null);
    ((RelativeLayout) bindings[0]).setTag(null);
    view.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is registered for observation, so a later change inside the model is not shown until
    // setViewModel or invalidateAll runs again.
    return false;
  }

  @Override
  public final void setViewModel(@Nullable MainViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(35);
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    MainViewModel viewModel = mViewModel;
    String viewModelRemainingTimeText = null;

    if ((dirtyFlags & 0x3L) != 0) {

        // A null model leaves the text null, which is what setText then receives.
        if (viewModel != null) {
            viewModelRemainingTimeText = viewModel.getFileInfoMessage();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        BindingAdapters.setText(this.titleView, viewModelRemainingTimeText);
    }
    // The resource string never changes, so it is set only under the invalidation bit; a
    // setViewModel call alone (0x1) skips it.
    if ((dirtyFlags & 0x2L) != 0) {
        BindingAdapters.setText(this.messageView, this.messageView.getResources().getString(R.string.deposit_file_info_title));
    }
  }
}
