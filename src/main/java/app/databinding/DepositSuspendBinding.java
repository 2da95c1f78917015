/*
 * Fills the deposit-suspended screen from MainViewModel: a summary message and, for each of
 * address, picture and video, a formatted completed count, a checked state and a visibility.
 * mDirtyFlags bits 1, 2 and 4 mark changes in the three included item bindings, bit 8 a new view
 * model and bit 16 a full invalidation. executeBindings clears the bits under the lock, pushes
 * values into the included bindings and then runs each of them synchronously. Icons and
 * accessibility titles for the items are bound only on a full invalidation, because they depend on
 * nothing in the view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.MainViewModel;
import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.custom.CustomButton;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;
import accessibility.AccessibilityBindingAdapter;
import icons.IconBindingAdapter;
import adapters.BindingAdapters;

public final class DepositSuspendBinding extends DepositSuspendBase {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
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
        String suspendMessage = null;
        // 0x18 is bit 8 or bit 16, so only a new view model or a full invalidation recomputes the
        // values taken from the view model.
        long viewModelFlags = dirtyFlags & 0x18L;
        boolean videoCompleted;
        boolean pictureCompleted;
        String addressText;
        String pictureText;
        int videoVisibility;
        String videoText;
        int addressVisibility;
        boolean addressCompleted;
        int pictureVisibility;
        if (viewModelFlags != 0L) {
            int videoCount;
            int addressCount;
            int pictureCount;
            if (viewModel != null) {
                videoCount = viewModel.completedVideoCount;
                suspendMessage = viewModel.suspendMessage;
                addressCount = viewModel.completedAddressCount;
                addressCompleted = viewModel.isAddressCompleted();
                videoCompleted = viewModel.isVideoCompleted();
                pictureCompleted = viewModel.isPictureCompleted();
                pictureCount = viewModel.completedPictureCount;
            } else {
                // Without a view model every count is 0 and nothing is checked, so all three items
                // are shown with a zero count.
                pictureCount = 0;
                videoCount = 0;
                addressCount = 0;
                addressCompleted = false;
                videoCompleted = false;
                pictureCompleted = false;
            }
            // A count of -1 hides the matching item
            boolean videoHidden = videoCount == -1;
            // The text is formatted even for a hidden item: with videoCount -1 the string receives
            // -1, but the item is set GONE below.
            videoText = mRoot.getResources().getString(R.string.completed_video, Integer.valueOf(videoCount));
            addressText = mRoot.getResources().getString(R.string.completed_address, Integer.valueOf(addressCount));
            boolean addressHidden = addressCount == -1;
            pictureText = mRoot.getResources().getString(R.string.completed_picture, Integer.valueOf(pictureCount));
            boolean pictureHidden = pictureCount == -1;
            if (viewModelFlags != 0L) {
                // Bits 32 to 1024 record the chosen visibility branch in the local copy only;
                // mDirtyFlags is not changed by them.
                dirtyFlags |= videoHidden ? 64L : 32L;
            }
            if ((dirtyFlags & 0x18L) != 0L) {
                dirtyFlags |= addressHidden ? 256L : 128L;
            }
            if ((dirtyFlags & 0x18L) != 0L) {
                dirtyFlags |= pictureHidden ? 1024L : 512L;
            }
            // 0 is View.VISIBLE. For example, address 3, picture -1 and video 0 leave the address
            // and video items visible and set the picture item GONE.
            videoVisibility = videoHidden ? View.GONE : 0;
            addressVisibility = addressHidden ? View.GONE : 0;
            pictureVisibility = pictureHidden ? View.GONE : 0;
        } else {
            videoVisibility = 0;
            addressCompleted = false;
            videoCompleted = false;
            pictureCompleted = false;
            videoText = null;
            addressText = null;
            pictureText = null;
            addressVisibility = 0;
            pictureVisibility = 0;
        }
        // Bits 1, 2 and 4 on their own don't enter this block, so a change inside an included item
        // leaves the values written here untouched.
        if ((dirtyFlags & 0x18L) != 0L) {
            BindingAdapters.setText(this.summaryText, suspendMessage);
            this.addressItem.mRoot.setVisibility(addressVisibility);
            this.addressItem.setSubtitle(addressText);
            this.addressItem.setChecked(addressCompleted);
            this.pictureItem.mRoot.setVisibility(pictureVisibility);
            this.pictureItem.setSubtitle(pictureText);
            this.pictureItem.setChecked(pictureCompleted);
            this.videoItem.mRoot.setVisibility(videoVisibility);
            this.videoItem.setSubtitle(videoText);
            this.videoItem.setChecked(videoCompleted);
        }
        // Bit 16 is set only by invalidateAll, which the constructor calls, so the constant icons
        // and titles are applied on the first pass and after each later full invalidation.
        if ((dirtyFlags & 0x10L) != 0L) {
            IconBindingAdapter.bindIcon(mRoot, R.drawable.icon_address, this.addressItem);
            AccessibilityBindingAdapter.bindTitle(mRoot, R.string.progress_address, this.addressItem);
            IconBindingAdapter.bindIcon(mRoot, R.drawable.icon_picture, this.pictureItem);
            AccessibilityBindingAdapter.bindTitle(mRoot, R.string.progress_picture, this.pictureItem);
            IconBindingAdapter.bindIcon(mRoot, R.drawable.icon_video, this.videoItem);
            AccessibilityBindingAdapter.bindTitle(mRoot, R.string.progress_video, this.videoItem);
        }
        // These calls run on every pass, so the subtitles, checked states and visibilities just
        // set reach the included views now instead of waiting for their own scheduled rebind.
        this.addressItem.executePendingBindings();
        this.pictureItem.executePendingBindings();
        this.videoItem.executePendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        // Pending work in any included item also counts as pending for this binding.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.addressItem.hasPendingBindings()) {
            return true;
        }
        if (this.pictureItem.hasPendingBindings()) {
            return true;
        }
        return this.videoItem.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16L;
        }
        // The included bindings are invalidated as well, so a full refresh reaches their own
        // bindings.
        this.addressItem.invalidateAll();
        this.pictureItem.invalidateAll();
        this.videoItem.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int fieldId, Object observed, int fieldChangeId) {
        // Field ids 0, 1 and 2 go to the address, picture and video handlers; any other id returns
        // false.
        if (fieldId == 0) {
            return onChangeAddressItem((ItemProgressBinding) observed, fieldChangeId);
        }
        if (fieldId == 1) {
            return onChangePictureItem((ItemProgressBinding) observed, fieldChangeId);
        }
        if (fieldId != 2) {
            return false;
        }
        return onChangeVideoItem((ItemProgressBinding) observed, fieldChangeId);
    }

    @Override // app.databinding.DepositSuspendBase
    public final void setViewModel(MainViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 8 is inside the 0x18 mask, so the next pass recomputes every value taken from
            // the view model.
            this.mDirtyFlags |= 8;
        }
        // Tells this binding's property listeners about id 35 before the rebind is queued.
        notifyPropertyChanged(35);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passing the owner down lets LiveData bound inside the three included items follow the
        // same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.addressItem.setLifecycleOwner(lifecycleOwner);
        this.pictureItem.setLifecycleOwner(lifecycleOwner);
        this.videoItem.setLifecycleOwner(lifecycleOwner);
    }

    private boolean onChangeAddressItem(ItemProgressBinding includedView, int fieldChangeId) {
        // Only change id 0 marks the item. Returning true asks the base class for a rebind, which
        // reaches the item through the executePendingBindings calls at the end of executeBindings.
        if (fieldChangeId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangePictureItem(ItemProgressBinding includedView, int fieldChangeId) {
        if (fieldChangeId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeVideoItem(ItemProgressBinding includedView, int fieldChangeId) {
        if (fieldChangeId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    static {
        // Fifteen binding slots; the three part_list_completed_data includes sit inside the view
        // at index 2 and land at indexes 3, 4 and 5.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(15);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(2, new String[]{"part_list_completed_data", "part_list_completed_data", "part_list_completed_data"}, new int[]{3, 4, 5}, new int[]{R.layout.part_list_completed_data, R.layout.part_list_completed_data, R.layout.part_list_completed_data});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Views found by id fill indexes 6 to 14; index 1 (the summary text) and index 2 (the
        // content layout) come from other views.
        sparseIntArray.put(R.id.deposit_suspend_scroll_view, 6);
        sViewsWithIds.put(R.id.layout_deposit_suspend, 7);
        sViewsWithIds.put(R.id.layout_deposit_suspend_content, 8);
        sViewsWithIds.put(R.id.deposit_suspend_description, 9);
        sViewsWithIds.put(R.id.layout_deposit_suspend_remaining_label, 10);
        sViewsWithIds.put(R.id.deposit_suspend_remaining_label, 11);
        sViewsWithIds.put(R.id.divider, 12);
        sViewsWithIds.put(R.id.deposit_suspend_tips, 13);
        sViewsWithIds.put(R.id.deposit_suspend_back_button, 14);
    }

    public DepositSuspendBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private DepositSuspendBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (CustomTextView) bindings[1], (CustomButton) bindings[14], (ConstraintLayout) bindings[2], (ItemProgressBinding) bindings[3], (ItemProgressBinding) bindings[4], (ItemProgressBinding) bindings[5]);
        // invalidateAll at the end replaces this with 16, so the first pass binds the icons and
        // titles along with the view-model values.
        this.mDirtyFlags = -1L;
        this.summaryText.setTag(null);
        this.contentLayout.setTag(null);
        ItemProgressBinding includedViewBinding = this.addressItem;
        if (includedViewBinding != null) {
            // Linking the item back to this binding lets it report its changes here; the null
            // checks skip an item that the mapping did not produce.
            includedViewBinding.mContainingBinding = this;
        }
        ItemProgressBinding includedViewBinding2 = this.pictureItem;
        if (includedViewBinding2 != null) {
            includedViewBinding2.mContainingBinding = this;
        }
        ItemProgressBinding includedViewBinding3 = this.videoItem;
        if (includedViewBinding3 != null) {
            includedViewBinding3.mContainingBinding = this;
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
}
