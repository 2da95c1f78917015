/*
 * Shows a suspended restore: a description plus three completed-data rows for address, picture and
 * video. Each row is an included binding with an icon, a label, a subtitle holding its count, a
 * checked state and a visibility. On a new view model or a full invalidation, executeBindings
 * reads the counts, completion flags and description from the main view model. It formats each
 * count into its string, hides rows whose count is -1 and pushes the values into the rows. Icons
 * and labels are written only on a full invalidation, while rows are flushed at the end of every
 * pass and receive invalidation, pending checks and the lifecycle owner.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import adapters.BindingAdapters;
import app.icons.IconHelper;
import app.labels.LabelHelper;
import app.viewmodel.MainViewModel;

import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.custom.CustomButton;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;

public final class RestoreSuspendBinding extends RestoreProgressBaseBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // The three rows share one part layout, included in the constraint layout at slot 2 as
        // slots 3, 4 and 5. Slots 6 to 14 are views found by id.
        sIncludes.setIncludes(2,
            new String[]{"part_list_completed_data", "part_list_completed_data", "part_list_completed_data"},
            new int[]{3, 4, 5},
            new int[]{R.layout.part_list_completed_data, R.layout.part_list_completed_data, R.layout.part_list_completed_data});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.restore_suspend_scroll_view, 6);
        sViewsWithIds.put(R.id.layout_restore_suspend, 7);
        sViewsWithIds.put(R.id.layout_restore_suspend_content, 8);
        sViewsWithIds.put(R.id.restore_suspend_description, 9);
        sViewsWithIds.put(R.id.layout_restore_suspend_remaining_label, 10);
        sViewsWithIds.put(R.id.restore_suspend_remaining_label, 11);
        sViewsWithIds.put(R.id.divider, 12);
        sViewsWithIds.put(R.id.restore_suspend_tips, 13);
        sViewsWithIds.put(R.id.restore_suspend_back_button, 14);
    }

    /**
     * Bits 0x1, 0x2 and 0x4 mark changes from the first, second and third rows. Bit 0x8 marks a
     * new view model and 0x10 a full invalidation.
     */
    public long dirtyFlags = -1L;

    public RestoreSuspendBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private RestoreSuspendBinding(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        super(bindingComponent, root, (ItemProgressBinding) bindings[3],
            (ItemProgressBinding) bindings[4], (ItemProgressBinding) bindings[5],
            (CustomTextView) bindings[1], (CustomButton) bindings[14], (ConstraintLayout) bindings[2]);
        // link the included bindings to this one
        ViewDataBinding firstProgress = this.firstProgress;
        // Each included row gets this binding as its container, so its rebind requests go through
        // this binding.
        if (firstProgress != null) {
            firstProgress.mContainingBinding = this;
        }
        ViewDataBinding secondProgress = this.secondProgress;
        if (secondProgress != null) {
            secondProgress.mContainingBinding = this;
        }
        ViewDataBinding thirdProgress = this.thirdProgress;
        if (thirdProgress != null) {
            thirdProgress.mContainingBinding = this;
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        descriptionText.setTag(null);
        footer.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        MainViewModel viewModel = this.viewModel;
        int viewModelPictureCount = 0;
        int viewModelAddressCount = 0;
        int viewModelVideoCount = 0;
        boolean viewModelVideoChecked = false;
        boolean viewModelAddressChecked = false;
        boolean viewModelPictureChecked = false;
        String viewModelSuspendDescription = null;
        String completedVideoText = null;
        String completedAddressText = null;
        String completedPictureText = null;
        int videoVisibility = 0;
        int addressVisibility = 0;
        int pictureVisibility = 0;
        // Mask 0x18 (a new view model or a full invalidation) is the only trigger for reading the
        // model again. The values come from plain getters and fields, not LiveData, so later
        // changes inside the same view model appear only after another setViewModel or
        // invalidateAll.
        if ((dirtyFlags & 0x18L) != 0) {
            // With no view model, every count stays 0, every flag stays false and the description
            // stays null. All three rows then stay visible with a count of 0.
            if (viewModel != null) {
                // read viewModel.videoCount
                viewModelVideoCount = viewModel.getResultVideoCount();
                // read viewModel.suspendDescription
                viewModelSuspendDescription = viewModel.suspendDescription;
                // read viewModel.addressCount
                viewModelAddressCount = viewModel.getResultAddressCount();
                // read viewModel.addressChecked
                viewModelAddressChecked = viewModel.isAddressCompleted();
                // read viewModel.videoChecked
                viewModelVideoChecked = viewModel.isVideoCompleted();
                // read viewModel.pictureChecked
                viewModelPictureChecked = viewModel.isPictureCompleted();
                // read viewModel.pictureCount
                viewModelPictureCount = viewModel.getResultPictureCount();
            }
            // a count of -1 hides its row
            boolean noVideoCount = viewModelVideoCount == -1;
            // Counts are formatted even for rows that will be hidden. An address count of -1 still
            // produces a subtitle, but the row is set to GONE, so it is not seen.
            completedVideoText = mRoot.getResources().getString(R.string.completed_video, viewModelVideoCount);
            completedAddressText = mRoot.getResources().getString(R.string.completed_address, viewModelAddressCount);
            boolean noAddressCount = viewModelAddressCount == -1;
            completedPictureText = mRoot.getResources().getString(R.string.completed_picture, viewModelPictureCount);
            boolean noPictureCount = viewModelPictureCount == -1;
            if((dirtyFlags & 0x18L) != 0) {
                if(noVideoCount) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x18L) != 0) {
                if(noAddressCount) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x18L) != 0) {
                if(noPictureCount) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            // Example: counts of 12, -1 and 3 for video, address and picture make the video and
            // picture rows VISIBLE and the address row GONE.
            videoVisibility = noVideoCount ? View.GONE : View.VISIBLE;
            addressVisibility = noAddressCount ? View.GONE : View.VISIBLE;
            pictureVisibility = noPictureCount ? View.GONE : View.VISIBLE;
        }
        // The row roles are fixed: firstProgress shows address, secondProgress picture and
        // thirdProgress video. Each row receives its visibility, subtitle and checked flag
        // together.
        if ((dirtyFlags & 0x18L) != 0) {
            this.firstProgress.mRoot.setVisibility(addressVisibility);
            this.firstProgress.setSubtitle(completedAddressText);
            this.firstProgress.setChecked(viewModelAddressChecked);
            this.secondProgress.mRoot.setVisibility(pictureVisibility);
            this.secondProgress.setSubtitle(completedPictureText);
            this.secondProgress.setChecked(viewModelPictureChecked);
            this.thirdProgress.mRoot.setVisibility(videoVisibility);
            this.thirdProgress.setSubtitle(completedVideoText);
            this.thirdProgress.setChecked(viewModelVideoChecked);
            BindingAdapters.setText(this.descriptionText, viewModelSuspendDescription);
        }
        // Icons and labels come from fixed resources, so they are written only when the
        // full-invalidation bit 0x10 is set, not on a view model change.
        if ((dirtyFlags & 0x10L) != 0) {
            IconHelper.setIcon(mRoot, R.drawable.icon_address, this.firstProgress);
            LabelHelper.setLabel(mRoot, R.string.progress_address, this.firstProgress);
            IconHelper.setIcon(mRoot, R.drawable.icon_picture, this.secondProgress);
            LabelHelper.setLabel(mRoot, R.string.progress_picture, this.secondProgress);
            IconHelper.setIcon(mRoot, R.drawable.icon_video, this.thirdProgress);
            LabelHelper.setLabel(mRoot, R.string.progress_video, this.thirdProgress);
        }
        // All three rows are flushed on every pass, so their own pending changes, including the
        // values just pushed, are applied now.
        this.firstProgress.executePendingBindings();
        this.secondProgress.executePendingBindings();
        this.thirdProgress.executePendingBindings();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in any of the three rows also counts as pending here.
        if (this.firstProgress.hasPendingBindings()) {
            return true;
        }
        if (this.secondProgress.hasPendingBindings()) {
            return true;
        }
        if (this.thirdProgress.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x10 passes both the 0x18 and 0x10 masks, so the next pass rebuilds every
            // value as well as the icons and labels.
            this.dirtyFlags = 0x10L;
        }
        // The rows are invalidated too, so that they redraw their own bound values.
        this.firstProgress.invalidateAll();
        this.secondProgress.invalidateAll();
        this.thirdProgress.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean onFieldChange(
        int localFieldId, Object object, int fieldId) {
        // Slots 0, 1 and 2 are handled as the first, second and third rows, and set bits 0x1, 0x2
        // and 0x4.
        switch (localFieldId) {
            case 0:
                return onChangeFirstProgress((ItemProgressBinding) object, fieldId);
            case 1:
                return onChangeSecondProgress((ItemProgressBinding) object, fieldId);
            case 2:
                return onChangeThirdProgress((ItemProgressBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFirstProgress(ItemProgressBinding FirstProgress, int fieldId) {
        // Only field id 0 marks the first row dirty. Other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondProgress(ItemProgressBinding SecondProgress, int fieldId) {
        // Only field id 0 marks the second row dirty. Other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeThirdProgress(ItemProgressBinding ThirdProgress, int fieldId) {
        // Only field id 0 marks the third row dirty. Other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner to all three rows lets their LiveData observers follow the same
        // lifecycle as this binding.
        this.firstProgress.setLifecycleOwner(lifecycleOwner);
        this.secondProgress.setLifecycleOwner(lifecycleOwner);
        this.thirdProgress.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(MainViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x8 alone passes the 0x18 mask but not the 0x10 mask. A new view model therefore
            // refreshes the values without rewriting icons and labels.
            this.dirtyFlags |= 0x8L;
        }
        // Reports property id 35, as the other view model setters in these bindings do.
        notifyPropertyChanged(35);
        super.requestRebind();
    }

}
