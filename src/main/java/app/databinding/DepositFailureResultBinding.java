/*
 * Binds a MainViewModel to a deposit-failure result screen whose container holds three included
 * progress rows for addresses, pictures and videos. mDirtyFlags is a bitmask of pending work:
 * setViewModel, invalidateAll and the rows' change callbacks set bits under a lock.
 * executeBindings takes and clears that mask, then pushes the title text and each row's title,
 * checked state and visibility. On a full rebind it also applies the fixed icons and content
 * descriptions. Each row binding is invalidated, given the lifecycle owner and executed together
 * with this one, so pending work is this mask plus whatever the rows hold.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import app.viewmodel.MainViewModel;

import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.custom.CustomButton;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;

import accessibility.AccessibilityBindingAdapter;
import adapters.BindingAdapters;
import app.text.TextBindingAdapter;

/**
 * Fills the views and row bindings declared by CompletedDataListBinding and keeps its own dirty
 * mask, whose bit meanings are listed at the end of the class.
 */
public final class DepositFailureResultBinding extends CompletedDataListBinding  {

    /**
     * Slot 2 of the bindings array (the container) includes three copies of
     * part_list_completed_data, held at slots 3, 4 and 5; 15 is the total array size.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Places views that carry no binding tag by id into slots 6 to 14; of these, only slot 14 (the
     * back button) is passed on to the superclass.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(2,
            new String[] {"part_list_completed_data", "part_list_completed_data", "part_list_completed_data"},
            new int[] {3, 4, 5},
            new int[] {com.lanretix.android.datatransfer.R.layout.part_list_completed_data,
                com.lanretix.android.datatransfer.R.layout.part_list_completed_data,
                com.lanretix.android.datatransfer.R.layout.part_list_completed_data});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lanretix.android.datatransfer.R.id.deposit_failure_result_scroll_view, 6);
        sViewsWithIds.put(com.lanretix.android.datatransfer.R.id.layout_deposit_failure_result, 7);
        sViewsWithIds.put(com.lanretix.android.datatransfer.R.id.layout_deposit_failure_result_content, 8);
        sViewsWithIds.put(com.lanretix.android.datatransfer.R.id.deposit_failure_result_description, 9);
        sViewsWithIds.put(com.lanretix.android.datatransfer.R.id.layout_deposit_failure_result_remaining_label, 10);
        sViewsWithIds.put(com.lanretix.android.datatransfer.R.id.deposit_failure_result_remaining_label, 11);
        sViewsWithIds.put(com.lanretix.android.datatransfer.R.id.divider, 12);
        sViewsWithIds.put(com.lanretix.android.datatransfer.R.id.deposit_failure_result_tips, 13);
        sViewsWithIds.put(com.lanretix.android.datatransfer.R.id.deposit_failure_result_back_button, 14);
    }

    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x10; it is
     * read and written only inside synchronized(this).
     */
    public long mDirtyFlags = -1L;

    public DepositFailureResultBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root once and returns the 15-slot array of views and included
        // bindings, indexed as sIncludes and sViewsWithIds describe.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private DepositFailureResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1, 14 and 2 are the title view, back button and container; slots 3 to 5 are the
        // three rows, which executeBindings treats in address, picture, video order.
        super(bindingComponent, root
            , (CustomTextView) bindings[1]
            , (CustomButton) bindings[14]
            , (ConstraintLayout) bindings[2]
            , (ItemProgressBinding) bindings[3]
            , (ItemProgressBinding) bindings[4]
            , (ItemProgressBinding) bindings[5]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.titleView.setTag(null);
        this.container.setTag(null);
        // Links each row binding to this one as its container before the first bind.
        setContainedBinding(this.firstItem);
        setContainedBinding(this.secondItem);
        setContainedBinding(this.thirdItem);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Schedules the first full bind; until executeBindings runs, the views show their layout
        // defaults.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, so pending single bits are dropped; 0x10 alone makes
                // executeBindings redo every step it has, so nothing is skipped.
                mDirtyFlags = 0x10L;
        }
        // The rows are invalidated too, so their own bindings redo everything on the next pass.
        firstItem.invalidateAll();
        secondItem.invalidateAll();
        thirdItem.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Own mask is checked under the lock first, then each row in order; the first pending
            // one ends the check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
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
    public final void setViewModel(MainViewModel ViewModel) {
        // Bit 0x8 makes the next executeBindings re-read every view-model field but not reapply
        // icons or content descriptions, which need 0x10.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Tells property listeners that id 35 changed, then schedules executeBindings.
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passed on so that the three rows share this binding's lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        firstItem.setLifecycleOwner(lifecycleOwner);
        secondItem.setLifecycleOwner(lifecycleOwner);
        thirdItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId says which child raised the change: 0, 1 and 2 are the first, second and
        // third rows; any other id returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeFirstItem((ItemProgressBinding) object, fieldId);
            case 1 :
                return onChangeSecondItem((ItemProgressBinding) object, fieldId);
            case 2 :
                return onChangeThirdItem((ItemProgressBinding) object, fieldId);
        }
        return false;
    }
    // field id 0 stands for a change of all properties
    private boolean onChangeFirstItem(ItemProgressBinding FirstItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as onChangeFirstItem, with bit 0x2 for the picture row.
     */
    private boolean onChangeSecondItem(ItemProgressBinding SecondItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as onChangeFirstItem, with bit 0x4 for the video row.
     */
    private boolean onChangeThirdItem(ItemProgressBinding ThirdItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Snapshots and clears the mask in one locked step, so bits set by other threads during
        // this pass are kept for the next one instead of lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so that the whole pass uses one view model.
        MainViewModel viewModel = mViewModel;
        java.lang.String viewModelResultMessage = null;
        java.lang.String completedAddressText = null;
        java.lang.String completedPictureText = null;
        java.lang.String completedVideoText = null;
        boolean viewModelAddressResultChecked = false;
        boolean viewModelPictureResultChecked = false;
        boolean viewModelVideoResultChecked = false;
        int addressVisibility = 0;
        int pictureVisibility = 0;
        int videoVisibility = 0;

        // 0x18 is the viewModel bit (0x8) or the rebind-all bit (0x10); with only row bits
        // pending, no view-model field is read.
        if ((dirtyFlags & 0x18L) != 0) {
                int viewModelVideoResultCount = 0;
                int viewModelAddressResultCount = 0;
                int viewModelPictureResultCount = 0;

                // With no view model every count stays 0, every checked flag false and the message
                // null, so all three rows stay visible and show a count of 0.
                if (viewModel != null) {
                    // read viewModel.videoResultCount
                    viewModelVideoResultCount = viewModel.videoResultCount;
                    // read viewModel.resultMessage
                    viewModelResultMessage = viewModel.resultMessage;
                    // read viewModel.addressResultCount
                    viewModelAddressResultCount = viewModel.addressResultCount;
                    // read viewModel.addressResultChecked
                    viewModelAddressResultChecked = viewModel.addressResultChecked;
                    // read viewModel.videoResultChecked
                    viewModelVideoResultChecked = viewModel.videoResultChecked;
                    // read viewModel.pictureResultChecked
                    viewModelPictureResultChecked = viewModel.pictureResultChecked;
                    // read viewModel.pictureResultCount
                    viewModelPictureResultCount = viewModel.pictureResultCount;
                }

                // -1 is the only count treated as absent; 0 or any other value leaves the row
                // visible.
                boolean videoCountEqMinusOne = viewModelVideoResultCount == -1;
                // read @string/completed_video
                completedVideoText = getRoot().getResources().getString(R.string.completed_video, viewModelVideoResultCount);
                // read @string/completed_address
                completedAddressText = getRoot().getResources().getString(R.string.completed_address, viewModelAddressResultCount);
                boolean addressCountEqMinusOne = viewModelAddressResultCount == -1;
                // read @string/completed_picture
                completedPictureText = getRoot().getResources().getString(R.string.completed_picture, viewModelPictureResultCount);
                boolean pictureCountEqMinusOne = viewModelPictureResultCount == -1;

            if((dirtyFlags & 0x18L) != 0) {
                if(videoCountEqMinusOne) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x18L) != 0) {
                if(addressCountEqMinusOne) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x18L) != 0) {
                if(pictureCountEqMinusOne) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }

                // a count of -1 hides the matching item
                videoVisibility = ((videoCountEqMinusOne) ? (View.GONE) : (View.VISIBLE));
                // Example: addressResultCount 5 formats completed_address with 5 and shows the
                // first row; -1 still formats the string but sets the row to GONE.
                addressVisibility = ((addressCountEqMinusOne) ? (View.GONE) : (View.VISIBLE));
                pictureVisibility = ((pictureCountEqMinusOne) ? (View.GONE) : (View.VISIBLE));
        }
        // Uses the same 0x18 test as the compute block, so the locals' default values are never
        // pushed when that block was skipped.
        if ((dirtyFlags & 0x18L) != 0) {
            TextBindingAdapter.setText(this.titleView, viewModelResultMessage);
            this.firstItem.getRoot().setVisibility(addressVisibility);
            this.firstItem.setTitle(completedAddressText);
            this.firstItem.setChecked(viewModelAddressResultChecked);
            this.secondItem.getRoot().setVisibility(pictureVisibility);
            this.secondItem.setTitle(completedPictureText);
            this.secondItem.setChecked(viewModelPictureResultChecked);
            this.thirdItem.getRoot().setVisibility(videoVisibility);
            this.thirdItem.setTitle(completedVideoText);
            this.thirdItem.setChecked(viewModelVideoResultChecked);
        }
        // Icons and content descriptions are constant, so only a full rebind (0x10) applies them;
        // a later setViewModel alone leaves them as they were.
        if ((dirtyFlags & 0x10L) != 0) {
            BindingAdapters.setIcon(getRoot(), R.drawable.icon_address, this.firstItem);
            AccessibilityBindingAdapter.setContentDescription(getRoot(), R.string.progress_address, this.firstItem);
            BindingAdapters.setIcon(getRoot(), R.drawable.icon_picture, this.secondItem);
            AccessibilityBindingAdapter.setContentDescription(getRoot(), R.string.progress_picture, this.secondItem);
            BindingAdapters.setIcon(getRoot(), R.drawable.icon_video, this.thirdItem);
            AccessibilityBindingAdapter.setContentDescription(getRoot(), R.string.progress_video, this.thirdItem);
        }
        // Runs each row's pending bindings now, after this binding set their titles, checked
        // states and visibility, so the rows show them in the same pass.
        executeBindingsOn(firstItem);
        executeBindingsOn(secondItem);
        executeBindingsOn(thirdItem);
    }

    /* flag mapping
        flag 0 (0x1L): firstItem
        flag 1 (0x2L): secondItem
        flag 2 (0x4L): thirdItem
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): rebind all
        flag 5 (0x20L), flag 6 (0x40L): video count == -1 false / true
        flag 7 (0x80L), flag 8 (0x100L): address count == -1 false / true
        flag 9 (0x200L), flag 10 (0x400L): picture count == -1 false / true
    flag mapping end*/
}
