/*
 * Concrete binding that shows one string in a text view. setText stores the value, sets bit 0x1
 * and requests a rebind; invalidateAll sets 0x2. executeBindings takes and clears the flags and,
 * if either bit is set, hands the stored text to BindingAdapters.setText.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters;
import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;

public final class MarkCompleteBinding extends SingleTextBaseBinding {

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.mark_complete, 2);
  }

  // status bit map
  public long mDirtyFlags = -1L;

  public MarkCompleteBinding(
      @NonNull DataBindingComponent root,
      @NonNull View view) {
    // 3 slots: root 0, the bound text view 1, and the mark_complete view 2, which is not passed to
    // the base.
    this(root, view, ViewDataBinding.mapBindings(root, view, 3, null, sViewsWithIds));
  }
  private MarkCompleteBinding(DataBindingComponent root, View view, Object[] bindings) {
    super(root, view
        , (CustomTextView) bindings[1]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.textView.setTag(null);
    view.setTag(R.id.dataBinding, this);
    // Called last in the constructor, so the first frame always binds the text, even while it is
    // still null.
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
    // The text is a plain String, not an observable, so nothing is registered for field changes.
    return false;
  }

  @Override
  public final void setText(@Nullable String Text) {
    this.mText = Text;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String text = mText;

    // 0x3 covers both setText and invalidateAll.
    if ((dirtyFlags & 0x3L) != 0) {
        BindingAdapters.setText(this.textView, text);
    }
  }
}
