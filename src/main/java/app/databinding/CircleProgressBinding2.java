/*
 * Binds a circular progress layout by putting a title string into the percent text view and a
 * drawable into the icon image; the progress view is only held as a reference. Each setter records
 * a dirty bit and asks for a rebind. executeBindings later takes and clears those bits under the
 * object's lock, then pushes only the values whose bits are set.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.custom.CircleProgress;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;

public final class CircleProgressBinding2 extends CircleProgressBase {
	public static final SparseIntArray sViewsWithIds;
	public long mDirtyFlags = -1L;

	static {
		sViewsWithIds = new SparseIntArray();
		// Only the progress view is found by id, in slot 3; mapBindings fills slots 0 to 2 from
		// the root and the layout's tagged views.
		sViewsWithIds.put(R.id.circular_progress, 3);
	}

	public CircleProgressBinding2(DataBindingComponent bindingComponent, View view) {
		this(bindingComponent, view, mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
	}

	private CircleProgressBinding2(DataBindingComponent bindingComponent, View view, Object[] objects) {
		super(bindingComponent, view, (CircleProgress) objects[3], (CustomTextView) objects[2], (ImageView) objects[1], (ConstraintLayout) objects[0]);
		percentText.setTag(null);
		iconImage.setTag(null);
		rootLayout.setTag(null);
		// Storing the binding on the root view under R.id.dataBinding lets it be found again from
		// that view, and invalidateAll then schedules the first full bind.
		view.setTag(R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public final void executeBindings() {
		long mDirtyFlags;
		synchronized (this) {
			mDirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
		}

		String titleString = title;
		Drawable iconDrawable = icon;
		// Mask 9 is the title bit 1 plus the full-invalidation bit 8. For example, after setTitle
		// alone the flags are 1: 1 & 9 is nonzero, so the text is set, while 1 & 12 is zero, so
		// the icon is left unchanged.
		if ((mDirtyFlags & 9L) != 0L) {
			TextViewBindingAdapter.setText(percentText, titleString);
		}

		if ((mDirtyFlags & 12L) != 0L) {
			iconImage.setImageDrawable(iconDrawable);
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
			mDirtyFlags = 8L;
		}
		requestRebind();
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object binding, int fieldId) {
		return false;
	}

	@Override
	public final void refreshProgress() {}

	@Override
	public final void setIcon(Drawable value) {
		icon = value;
		synchronized (this) {
			mDirtyFlags |= 4L;
		}
		notifyPropertyChanged(9);
		requestRebind();
	}

	@Override
	public final void setTitle(String value) {
		title = value;
		synchronized (this) {
			mDirtyFlags |= 1L;
		}
		notifyPropertyChanged(10);
		requestRebind();
	}
}
