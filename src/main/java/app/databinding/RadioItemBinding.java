/*
 * Binds a checkable list row to an ItemViewModel, copying its title and subtitle into text views.
 * The model's selected flag decides whether the container or the action text is shown.
 * setViewModel and invalidateAll set dirty bits and request a rebind, and executeBindings reads
 * the model once per pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.custom.CustomCheckableLayout;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;

import item.ItemViewModel;

public final class RadioItemBinding extends SimpleItemBase {
	public static final SparseIntArray sViewsWithIds;
	public long mDirtyFlags = -1L;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.radio_button, 5);
	}

	public RadioItemBinding(DataBindingComponent bindingComponent, View view) {
		this(bindingComponent, view, mapBindings(bindingComponent, view, 6, null, sViewsWithIds));
	}

	private RadioItemBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
		// Slot 0 is the root checkable layout and slot 5 is the radio button found by id; the
		// radio button is not handed to the base class.
		super(bindingComponent, view, (CustomTextView) objects[2], (CustomTextView) objects[3], (ConstraintLayout) objects[1], (CustomTextView) objects[4]);
		titleText.setTag(null);
		subtitleText.setTag(null);
		container.setTag(null);
		((CustomCheckableLayout) objects[0]).setTag(null);
		actionText.setTag(null);
		view.setTag(R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public final void executeBindings() {
		int containerVisibility = 0;
		long mDirtyFlags;
		synchronized (this) {
			mDirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
		}

		int actionTextVisibility = 0;
		ItemViewModel viewModel = this.viewModel;
		String subtitle = null;
		boolean selected = false;
		String title = null;
		// Bit 1 means a new view model and bit 2 a full invalidation, so either one triggers the
		// read below.
		long flag = mDirtyFlags & 3L;

		if (flag != 0L) {
			// With a null model the title and subtitle stay null and selected stays false, so the
			// container is shown and the action text is hidden.
			if (viewModel != null) {
				subtitle = viewModel.subtitle;
				selected = viewModel.selected;
				title = viewModel.title;
			}

			if (flag != 0L) {
				// These extra bits go only into the local copy taken above, so they never reach
				// the field.
				if (selected) {
					mDirtyFlags |= 8L;
					mDirtyFlags |= 32L;
				} else {
					mDirtyFlags |= 4L;
					mDirtyFlags |= 16L;
				}
			}

			// 8 and 0 are View.GONE and View.VISIBLE: a selected row hides the container and shows
			// the action text, and an unselected row does the reverse.
			containerVisibility = selected ? 8 : 0;
			actionTextVisibility = selected ? 0 : 8;
		}

		if ((mDirtyFlags & 3L) != 0L) {
			TextViewBindingAdapter.setText(titleText, title);
			TextViewBindingAdapter.setText(subtitleText, subtitle);
			container.setVisibility(containerVisibility);
			actionText.setVisibility(actionTextVisibility);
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
			mDirtyFlags = 2L;
		}
		requestRebind();
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object binding, int fieldId) {
		return false;
	}

	@Override
	public final void setViewModel(ItemViewModel value) {
		viewModel = value;
		synchronized (this) {
			mDirtyFlags |= 1L;
		}
		notifyPropertyChanged(23);
		requestRebind();
	}
}
