/*
 * Holds references to a square thumbnail item's views (file name text, box image, icon image and
 * the square root layout) but binds no values, so executeBindings only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;
import com.lanretix.android.datatransfer.view.custom.WidthSquareConstraintLayout;

public final class ThumbnailItemBinding extends LabelSquareItemBase {
	public static final SparseIntArray sViewsWithIds;
	/**
	 * Starts with all bits set, so hasPendingBindings is true even before the constructor's
	 * invalidateAll narrows the flags to 1.
	 */
	public long mDirtyFlags = -1L;

	static {
		sViewsWithIds = new SparseIntArray();
		// Slots 1 to 3 come from view ids and slot 0 is the root layout, the only view whose tag
		// is cleared.
		sViewsWithIds.put(R.id.thumbnail_box, 1);
		sViewsWithIds.put(R.id.thumbnail_icon, 2);
		sViewsWithIds.put(R.id.file_name, 3);
	}

	public ThumbnailItemBinding(DataBindingComponent bindingComponent, View view) {
		this(bindingComponent, view, mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
	}

	private ThumbnailItemBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
		super(bindingComponent, view, (CustomTextView) objects[3], (ImageView) objects[1], (ImageView) objects[2], (WidthSquareConstraintLayout) objects[0]);
		squareLayout.setTag(null);
		view.setTag(R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public final void executeBindings() {
		synchronized (this) {
			mDirtyFlags = 0L;
		}
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0L) {
				return true;
			}
			return false;
		}
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// Bit 1 is the only flag this class sets; hasPendingBindings reports true from here
			// until executeBindings resets it to 0.
			mDirtyFlags = 1L;
		}
		requestRebind();
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object binding, int fieldId) {
		// No observable fields are registered, so a field change never marks this binding dirty.
		return false;
	}
}
