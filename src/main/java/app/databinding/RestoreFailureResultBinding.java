/*
 * Binds a restore-failure result screen to a MainViewModel: a heading from the model's LiveData
 * title, plus three included rows for address, picture and video counts. Each row gets a
 * visibility, a formatted count title, a checked state, an icon and a content description. Setting
 * the view model, a title change reported through onFieldChange, or invalidateAll sets a dirty bit
 * and requests a rebind. executeBindings then recomputes the rows, pushes the values into the
 * three child bindings and runs their pending bindings. Lifecycle owner, invalidation and pending
 * checks are forwarded to the children so they stay in step.
 */
package app.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import accessibility.AccessibilityBindingAdapter;
import adapters.BindingAdapters;
import app.viewmodel.MainViewModel;

import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.custom.CustomButton;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;

public final class RestoreFailureResultBinding extends ProgressItemsLayoutBase {
	public static final IncludedLayouts INCLUDES;
	public static final SparseIntArray sViewsWithIds;
	public long mDirtyFlags = -1L;

	static {
		INCLUDES = new IncludedLayouts(15);
		// The content layout in slot 2 includes part_list_completed_data three times, bound into
		// slots 3, 4 and 5, which become the first, second and third item bindings.
		INCLUDES.setIncludes(2, new String[] {"part_list_completed_data", "part_list_completed_data", "part_list_completed_data"}, new int[] {3, 4, 5}, new int[] {R.layout.part_list_completed_data, R.layout.part_list_completed_data, R.layout.part_list_completed_data});
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.restore_failure_result_scroll_view, 6);
		sViewsWithIds.put(R.id.layout_restore_failure_result, 7);
		sViewsWithIds.put(R.id.layout_restore_failure_result_content, 8);
		sViewsWithIds.put(R.id.restore_failure_result_description, 9);
		sViewsWithIds.put(R.id.layout_restore_failure_result_remaining_label, 10);
		sViewsWithIds.put(R.id.restore_failure_result_remaining_label, 11);
		sViewsWithIds.put(R.id.divider, 12);
		sViewsWithIds.put(R.id.restore_failure_result_tips, 13);
		// Slots 6 to 14 are views found by id; of these, only the back button in slot 14 is passed
		// to the base class.
		sViewsWithIds.put(R.id.restore_failure_result_back_button, 14);
	}

	public RestoreFailureResultBinding(DataBindingComponent bindingComponent, View view) {
		this(bindingComponent, view, mapBindings(bindingComponent, view, 15, INCLUDES, sViewsWithIds));
	}

	private RestoreFailureResultBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
		super(bindingComponent, view, (ItemProgressBinding) objects[3], (ItemProgressBinding) objects[4], (ItemProgressBinding) objects[5], (CustomTextView) objects[1], (CustomButton) objects[14], (ConstraintLayout) objects[2]);
		// Each included binding is registered as contained by this one.
		if (firstItem != null) {
			setContainedBinding(firstItem);
		}
		if (secondItem != null) {
			setContainedBinding(secondItem);
		}
		if (thirdItem != null) {
			setContainedBinding(thirdItem);
		}
		((ConstraintLayout) objects[0]).setTag(null);
		titleText.setTag(null);
		contentLayout.setTag(null);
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

		String titleString = null;
		String addressTitleCountString = null;
		String pictureTitleCountString = null;
		String videoTitleCountString = null;
		boolean addressChecked = false;
		boolean pictureChecked = false;
		boolean videoChecked = false;
		int address = 0;
		int picture = 0;
		int video = 0;
		MainViewModel viewModel = this.viewModel;
		// Bit 1 marks a new title, bit 8 a new view model and bit 16 a full invalidation; any one
		// means the row values must be recomputed.
		long flag = mDirtyFlags & 25L;

		if (flag != 0L) {
			int videoCount = 0;
			int addressCount = 0;
			int pictureCount = 0;
			// Without a view model, all three counts stay 0, so every row is shown with a count of
			// 0 and unchecked, and the heading text is null.
			if (viewModel != null) {
				videoCount = viewModel.getResultVideoCount();
				// The title is observed in slot 0, so a later value rebinds the heading.
				updateLiveDataRegistration(0, viewModel.title);
				titleString = viewModel.title.getValue();
				addressCount = viewModel.getResultAddressCount();
				addressChecked = viewModel.isAddressCompleted();
				videoChecked = viewModel.isVideoCompleted();
				pictureChecked = viewModel.isPictureCompleted();
				pictureCount = viewModel.getResultPictureCount();
			}

			// a count of -1 hides the matching row
			boolean videoHide = videoCount == -1;
			// Each count is formatted into its string even when it is -1 and the row will be
			// hidden.
			videoTitleCountString = getRoot().getResources().getString(R.string.completed_video, videoCount);
			addressTitleCountString = getRoot().getResources().getString(R.string.completed_address, addressCount);
			boolean addressHide = addressCount == -1;
			Resources resources = getRoot().getResources();
			Object[] objArr = new Object[1];
			objArr[0] = pictureCount;
			pictureTitleCountString = resources.getString(R.string.completed_picture, objArr);
			boolean pictureHide = pictureCount == -1;
			// The branch bits set below change only the local copy of the flags and do not overlap
			// the masks that decide which views are updated.
			if (flag != 0L) {
				if (videoHide) {
					mDirtyFlags |= 64L;
				} else {
					mDirtyFlags |= 32L;
				}
			}
			if ((mDirtyFlags & 24L) != 0L) {
				if (addressHide) {
					mDirtyFlags |= 256L;
				} else {
					mDirtyFlags |= 128L;
				}
			}
			if ((mDirtyFlags & 24L) != 0L) {
				if (pictureHide) {
					mDirtyFlags |= 1024L;
				} else {
					mDirtyFlags |= 512L;
				}
			}
			// For example, a video count of -1 gives video = 8 (View.GONE), so the third row's
			// root is hidden; any other count, including 0, gives 0 (View.VISIBLE).
			video = videoHide ? 8 : 0;
			address = addressHide ? 8 : 0;
			picture = pictureHide ? 8 : 0;
		}

		// Row values are pushed only when the title or the view model changed or everything was
		// invalidated.
		if ((mDirtyFlags & 25L) != 0L) {
			firstItem.getRoot().setVisibility(address);
			firstItem.setTitle(addressTitleCountString);
			firstItem.setChecked(addressChecked);
			secondItem.getRoot().setVisibility(picture);
			secondItem.setTitle(pictureTitleCountString);
			secondItem.setChecked(pictureChecked);
			thirdItem.getRoot().setVisibility(video);
			thirdItem.setTitle(videoTitleCountString);
			thirdItem.setChecked(videoChecked);
			TextViewBindingAdapter.setText(titleText, titleString);
		}
		// Icons and content descriptions are fixed resources, so they are applied only on a full
		// invalidation: the first row gets address, the second picture and the third video.
		if ((mDirtyFlags & 16L) != 0L) {
			BindingAdapters.setIcon(getRoot(), R.drawable.icon_address, firstItem);
			AccessibilityBindingAdapter.setContentDescription(getRoot(), R.string.progress_address, firstItem);
			BindingAdapters.setIcon(getRoot(), R.drawable.icon_picture, secondItem);
			AccessibilityBindingAdapter.setContentDescription(getRoot(), R.string.progress_picture, secondItem);
			BindingAdapters.setIcon(getRoot(), R.drawable.icon_video, thirdItem);
			AccessibilityBindingAdapter.setContentDescription(getRoot(), R.string.progress_video, thirdItem);
		}
		// The children run their own pending bindings after receiving new values, so a title or
		// checked state set above reaches their views in this same pass.
		executeBindingsOn(firstItem);
		executeBindingsOn(secondItem);
		executeBindingsOn(thirdItem);
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0L) {
				return true;
			}
		}

		// Pending work in any included row also counts as pending for this binding.
		if (firstItem.hasPendingBindings()) {
			return true;
		}
		if (secondItem.hasPendingBindings()) {
			return true;
		}
		if (thirdItem.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 16L;
		}
		// Invalidating the children too makes them redo all their bindings on the next pass.
		firstItem.invalidateAll();
		secondItem.invalidateAll();
		thirdItem.invalidateAll();
		requestRebind();
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object binding, int fieldId) {
		// Local field 0 is the title LiveData registered in executeBindings, and only fieldId 0 is
		// accepted. A change there sets bit 1, so the next pass recomputes the rows and the
		// heading; fields 1 and 2 set bits 2 and 4.
		switch (localFieldId) {
			case 0:
				if (fieldId == 0) {
					synchronized (this) {
						mDirtyFlags |= 1L;
					}
					return true;
				}
				return false;

			case 1:
				if (fieldId == 0) {
					synchronized (this) {
						mDirtyFlags |= 2L;
					}
					return true;
				}
				return false;

			case 2:
				if (fieldId == 0) {
					synchronized (this) {
						mDirtyFlags |= 4L;
					}
					return true;
				}
				return false;

		}
		return false;
	}

	@Override
	public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
		// Keeps the three children on the same lifecycle owner as this binding.
		super.setLifecycleOwner(lifecycleOwner);
		firstItem.setLifecycleOwner(lifecycleOwner);
		secondItem.setLifecycleOwner(lifecycleOwner);
		thirdItem.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	public final void setViewModel(MainViewModel value) {
		viewModel = value;
		synchronized (this) {
			// Bit 8 is part of mask 25 in executeBindings, so a new model recomputes every row.
			mDirtyFlags |= 8L;
		}
		notifyPropertyChanged(35);
		requestRebind();
	}
}
