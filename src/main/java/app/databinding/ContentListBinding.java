/*
 * Concrete binding for a list row that shows status, detail and date text, an icon, and one of two
 * layouts chosen by a completed flag. Each setter stores its value, sets one bit in mDirtyFlags
 * and requests a rebind. executeBindings later takes and clears the flags under the lock and
 * pushes only the values whose bits are set, so several setter calls before a frame collapse into
 * one pass. invalidateAll sets bit 0x20, which every update mask includes, so all views refresh.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters;
import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;

public final class ContentListBinding extends CompletedDataItemBaseBinding {

  /**
   * Views with an id but no binding expression, keyed to their slot in the bindings array.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.list_content, 7);
    sViewsWithIds.put(R.id.loading_spinner, 8);
    sViewsWithIds.put(R.id.divider, 9);
  }

  // status bit map
  public long mDirtyFlags = -1L;

  public ContentListBinding(
      @NonNull DataBindingComponent root,
      @NonNull View view) {
    // mapBindings fills an array of 10 slots: tagged views in 0 to 6 and the ids above in 7 to 9.
    this(root, view, ViewDataBinding.mapBindings(root, view, 10, null, sViewsWithIds));
  }
  private ContentListBinding(DataBindingComponent root, View view, Object[] bindings) {
    // Slot 0 is the root layout and is not passed on; slots 7 and 9 are not passed either.
    super(root, view
        , (CustomTextView) bindings[5]
        , (CustomTextView) bindings[4]
        , (ConstraintLayout) bindings[3]
        , (ImageView) bindings[1]
        , (CustomTextView) bindings[2]
        , (ConstraintLayout) bindings[6]
        , (ImageView) bindings[8]
        );
    this.titleView.setTag(null);
    this.summaryView.setTag(null);
    this.container.setTag(null);
    this.iconView.setTag(null);
    this.textView.setTag(null);
    this.itemLayout.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Storing the binding under R.id.dataBinding lets DataBindingUtil.getBinding find it from the
    // root view.
    view.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Replaces rather than ORs the flags; 0x20 is inside every mask in executeBindings, e.g.
      // 0x22 & 0x20 is non-zero, so each view updates.
      mDirtyFlags = 0x20L;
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
    // Every variable is a plain value, so no observable is registered and nothing can arrive here.
    return false;
  }

  @Override
  public final void setStatusText(@Nullable String StatusText) {
    this.mStatusText = StatusText;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }
  @Override
  public final void setDetailText(@Nullable String DetailText) {
    this.mDetailText = DetailText;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }
  @Override
  public final void setDateText(@Nullable String DateText) {
    this.mDateText = DateText;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }
  @Override
  public final void setIcon(@Nullable Drawable Icon) {
    this.mIcon = Icon;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }
  @Override
  public final void setCompleted(@Nullable Boolean Completed) {
    this.mCompleted = Completed;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(20);
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying then zeroing under the lock means a setter running during this pass sets a fresh
      // bit and gets its own rebind.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String statusText = mStatusText;
    String detailText = mDetailText;
    String dateText = mDateText;
    Drawable icon = mIcon;
    Boolean completed = mCompleted;
    int completedViewINVISIBLEViewVISIBLE = 0;
    int completedViewVISIBLEViewGONE = 0;
    boolean getValueCompleted = false;

    if ((dirtyFlags & 0x30L) != 0) {

        // safeUnbox turns a null Boolean into false, so an unset completed flag is treated as not
        // completed.
        getValueCompleted = ViewDataBinding.safeUnbox(completed);
        if((dirtyFlags & 0x30L) != 0) {
            if(getValueCompleted) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
            }
        }


        // Example: completed true gives container INVISIBLE and itemLayout VISIBLE; false gives
        // container VISIBLE and itemLayout GONE, so a hidden container still takes space but a
        // hidden itemLayout does not.
        completedViewINVISIBLEViewVISIBLE = ((getValueCompleted) ? (View.INVISIBLE) : (View.VISIBLE));
        completedViewVISIBLEViewGONE = ((getValueCompleted) ? (View.VISIBLE) : (View.GONE));
    }
    // Each mask is one setter's bit plus 0x20: setDetailText sets 0x2 and feeds titleView,
    // setDateText sets 0x4 and feeds summaryView.
    if ((dirtyFlags & 0x22L) != 0) {
        BindingAdapters.setText(this.titleView, detailText);
    }
    if ((dirtyFlags & 0x24L) != 0) {
        BindingAdapters.setText(this.summaryView, dateText);
    }
    if ((dirtyFlags & 0x30L) != 0) {
        this.container.setVisibility(completedViewINVISIBLEViewVISIBLE);
        this.itemLayout.setVisibility(completedViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x28L) != 0) {
        this.iconView.setImageDrawable(icon);
    }
    // setStatusText sets 0x1, and the status string goes to textView.
    if ((dirtyFlags & 0x21L) != 0) {
        BindingAdapters.setText(this.textView, statusText);
    }
  }
}
