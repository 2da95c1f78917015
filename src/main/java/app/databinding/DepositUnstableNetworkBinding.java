/*
 * Binds a screen with three included progress rows (address, picture, video) to three
 * LiveData<Integer> counts on MainViewModel. The constructor maps the view tree into 15 slots,
 * hands the rows and buttons to the superclass and schedules a first full bind. setViewModel and
 * LiveData changes (via onFieldChange) set bits in dirtyFlags and request a rebind.
 * executeBindings then recomputes only the rows whose bits are set. Each row is hidden for a count
 * of -1, shows a completed text and check mark for 0, and shows a formatted remaining count when
 * positive.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.viewmodel.MainViewModel;

import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.custom.CustomButton;

import accessibility.AccessibilityBindingAdapter;
import adapters.BindingAdapters;

/**
 * Reads counts from the model, derives text, visibility and check state per row, and pushes them
 * into the included row bindings.
 */
public final class DepositUnstableNetworkBinding extends RestoreConfirmationBinding {

    /**
     * Slot table for the 15 mapped views; slot 1 holds the three included row layouts.
     */
    public static final IncludedLayouts includes;
    /**
     * Maps view ids to slots 5 to 14; of these, only slots 13 and 14 (the two buttons) are passed
     * on by the constructor.
     */
    public static final SparseIntArray viewsWithIds;
    /**
     * Bits 0x1, 0x8 and 0x20 mark a changed video, picture or address LiveData, 0x40 a new view
     * model and 0x80 a full invalidation; higher bits are only set locally inside executeBindings
     * to record which branch was taken. Starts as -1 until the constructor's invalidateAll
     * replaces it with 0x80.
     */
    public long dirtyFlags = -1L;

    static {
        includes = new IncludedLayouts(15);
        // The three copies of part_list_completed_data land in slots 2, 3 and 4, which the
        // constructor treats as the address, picture and video rows, so this order must match the
        // superclass arguments.
        includes.setIncludes(1, new String[] {"part_list_completed_data", "part_list_completed_data", "part_list_completed_data"}, new int[] {2, 3, 4}, new int[] {R.layout.part_list_completed_data, R.layout.part_list_completed_data, R.layout.part_list_completed_data});
        (viewsWithIds = new SparseIntArray()).put(R.id.layout_main_content, 5);
        DepositUnstableNetworkBinding.viewsWithIds.put(R.id.deposit_unstable_network_header, 6);
        DepositUnstableNetworkBinding.viewsWithIds.put(R.id.layout_deposit_unstable_network_content, 7);
        DepositUnstableNetworkBinding.viewsWithIds.put(R.id.deposit_unstable_network_description, 8);
        DepositUnstableNetworkBinding.viewsWithIds.put(R.id.layout_deposit_unstable_network_remaining_label, 9);
        DepositUnstableNetworkBinding.viewsWithIds.put(R.id.deposit_unstable_network_remaining_label, 10);
        DepositUnstableNetworkBinding.viewsWithIds.put(R.id.divider, 11);
        DepositUnstableNetworkBinding.viewsWithIds.put(R.id.layout_footer_button, 12);
        DepositUnstableNetworkBinding.viewsWithIds.put(R.id.deposit_unstable_network_suspend_button, 13);
        DepositUnstableNetworkBinding.viewsWithIds.put(R.id.deposit_unstable_network_retry_button, 14);
    }

    public DepositUnstableNetworkBinding(final DataBindingComponent bindingComponent, final View view) {
        // mapBindings walks the inflated view and fills a 15-element array, using the include
        // table and id table to place each view in its slot.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 15, DepositUnstableNetworkBinding.includes, DepositUnstableNetworkBinding.viewsWithIds));
    }

    private DepositUnstableNetworkBinding(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        // Slot 1 becomes rootLayout, slots 14 and 13 are the buttons registered under the retry
        // and suspend ids, and slots 2 to 4 are the row bindings.
        super(bindingComponent, view, (ConstraintLayout) bindings[1], (CustomButton) bindings[14], (CustomButton) bindings[13], (ItemProgressBinding) bindings[2], (ItemProgressBinding) bindings[3], (ItemProgressBinding) bindings[4]);
        this.rootLayout.setTag((Object) null);
        // Marks each row binding as contained by this one, so that its rebind requests are routed
        // through this binding.
        setContainedBinding(this.addressItem);
        setContainedBinding(this.pictureItem);
        setContainedBinding(this.videoItem);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        // Lets the binding be looked up later from its root view.
        view.setTag(R.id.dataBinding, (Object) this);
        // Sets 0x80 so the first pass fills every row and also sets icons and content
        // descriptions.
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a change that arrives while this
        // pass runs sets its bit again and is not lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // With no view model, every LiveData is null and every count unboxes to 0. For example,
        // the video row then gets videoCompleted true, the remaining_completed text and VISIBLE.
        final MainViewModel mViewModel = super.viewModel;
        Integer videoCount = null;
        boolean videoRemaining = false;
        boolean videoCompleted = false;
        int videoVisibility = 0;
        Integer pictureCount = null;
        boolean pictureRemaining = false;
        boolean pictureCompleted = false;
        int pictureVisibility = 0;
        Integer addressCount = null;
        boolean addressRemaining = false;
        boolean addressCompleted = false;
        int addressVisibility = 0;
        // A count of -1 hides the item, 0 marks it as completed.
        if ((dirtyFlags & 0xE9L) != 0x0L) {
            // Mask 0xC1 is full invalidation, a new view model or a change in the video LiveData.
            if ((dirtyFlags & 0xC1L) != 0x0L) {
                LiveData<Integer> remainingVideoCount;
                if (mViewModel != null) {
                    remainingVideoCount = mViewModel.remainingVideoCount;
                } else {
                    remainingVideoCount = null;
                }
                // Observes this LiveData under local id 0, so its changes reach onFieldChange(0,
                // ...). Passing null drops the observer held for that id.
                this.updateLiveDataRegistration(0, remainingVideoCount);
                if (remainingVideoCount != null) {
                    videoCount = (Integer) remainingVideoCount.getValue();
                }
                // A null value unboxes to 0, which is treated as completed.
                final int videoCountValue = ViewDataBinding.safeUnbox(videoCount);
                videoRemaining = videoCountValue > 0;
                final boolean videoHidden = videoCountValue == -1;
                videoCompleted = videoCountValue == 0;
                // For a count of 3, videoRemaining is true and bit 0x80000 is set, which later
                // selects remaining_video formatted with 3.
                dirtyFlags |= videoRemaining ? 0x80000L : 0x40000L;
                dirtyFlags |= videoHidden ? 0x200L : 0x100L;
                // 8 is View.GONE and 0 is View.VISIBLE, so only -1 removes the row from the
                // layout.
                videoVisibility = videoHidden ? 8 : 0;
            }
            // Mask 0xC8 is full invalidation, a new view model or a change in the picture LiveData
            // (local id 3).
            if ((dirtyFlags & 0xC8L) != 0x0L) {
                LiveData<Integer> remainingPictureCount;
                if (mViewModel != null) {
                    remainingPictureCount = mViewModel.remainingPictureCount;
                }
                else {
                    remainingPictureCount = null;
                }
                this.updateLiveDataRegistration(3, remainingPictureCount);
                if (remainingPictureCount != null) {
                    pictureCount = (Integer) remainingPictureCount.getValue();
                }
                final int pictureCountValue = ViewDataBinding.safeUnbox(pictureCount);
                final boolean pictureHidden = pictureCountValue == -1;
                pictureRemaining = pictureCountValue > 0;
                pictureCompleted = pictureCountValue == 0;
                dirtyFlags |= pictureHidden ? 0x8000L : 0x4000L;
                dirtyFlags |= pictureRemaining ? 0x2000L : 0x1000L;
                pictureVisibility = pictureHidden ? 8 : 0;
            }
            // Mask 0xE0 is full invalidation, a new view model or a change in the address LiveData
            // (local id 5).
            if ((dirtyFlags & 0xE0L) != 0x0L) {
                LiveData<Integer> remainingAddressCount;
                if (mViewModel != null) {
                    remainingAddressCount = mViewModel.remainingAddressCount;
                }
                else {
                    remainingAddressCount = null;
                }
                this.updateLiveDataRegistration(5, remainingAddressCount);
                if (remainingAddressCount != null) {
                    addressCount = (Integer) remainingAddressCount.getValue();
                }
                final int addressCountValue = ViewDataBinding.safeUnbox(addressCount);
                addressRemaining = addressCountValue > 0;
                final boolean addressHidden = addressCountValue == -1;
                addressCompleted = addressCountValue == 0;
                dirtyFlags |= addressRemaining ? 0x20000L : 0x10000L;
                dirtyFlags |= addressHidden ? 0x800L : 0x400L;
                addressVisibility = addressHidden ? 8 : 0;
            }
        }
        String videoText = null;
        if ((dirtyFlags & 0x80000L) != 0x0L) {
            // Formats the remaining count into the string. This runs only when the count is
            // positive, so videoCount is non-null here.
            videoText = this.getRoot().getResources().getString(R.string.remaining_video, videoCount);
        }
        String addressText = null;
        if ((dirtyFlags & 0x20000L) != 0x0L) {
            addressText = this.getRoot().getResources().getString(R.string.remaining_address, addressCount);
        }
        String pictureText = null;
        if ((dirtyFlags & 0x2000L) != 0x0L) {
            pictureText = this.getRoot().getResources().getString(R.string.remaining_picture, pictureCount);
        }
        // When a row is dirty but its count is not positive (0, -1 or null), the completed string
        // replaces the text. A hidden row still receives this text.
        final long pictureFlags = dirtyFlags & 0xC8L;
        if (pictureFlags != 0x0L) {
            if (!pictureRemaining) {
                pictureText = this.getRoot().getResources().getString(R.string.remaining_completed);
            }
        }
        else {
            // The text is cleared when the row is not dirty; it is unused in that case because the
            // same mask guards the setters below.
            pictureText = null;
        }
        final long addressFlags = dirtyFlags & 0xE0L;
        if (addressFlags != 0x0L) {
            if (!addressRemaining) {
                addressText = this.getRoot().getResources().getString(R.string.remaining_completed);
            }
        }
        else {
            addressText = null;
        }
        final long videoFlags = dirtyFlags & 0xC1L;
        if (videoFlags != 0x0L) {
            if (!videoRemaining) {
                videoText = this.getRoot().getResources().getString(R.string.remaining_completed);
            }
        }
        else {
            videoText = null;
        }
        if (addressFlags != 0x0L) {
            // Visibility, title and check state are written only when this row's mask matched, so
            // untouched rows keep their current state.
            this.addressItem.getRoot().setVisibility(addressVisibility);
            this.addressItem.setTitle(addressText);
            this.addressItem.setChecked(addressCompleted);
        }
        // Icons and content descriptions are constant, so they are set only on a full invalidation
        // (0x80), not on each count change.
        if ((dirtyFlags & 0x80L) != 0x0L) {
            BindingAdapters.setIcon(this.getRoot(), R.drawable.icon_address, this.addressItem);
            AccessibilityBindingAdapter.setContentDescription(this.getRoot(), R.string.progress_address, this.addressItem);
            BindingAdapters.setIcon(this.getRoot(), R.drawable.icon_picture, this.pictureItem);
            AccessibilityBindingAdapter.setContentDescription(this.getRoot(), R.string.progress_picture, this.pictureItem);
            BindingAdapters.setIcon(this.getRoot(), R.drawable.icon_video, this.videoItem);
            AccessibilityBindingAdapter.setContentDescription(this.getRoot(), R.string.progress_video, this.videoItem);
        }
        if (pictureFlags != 0x0L) {
            this.pictureItem.getRoot().setVisibility(pictureVisibility);
            this.pictureItem.setTitle(pictureText);
            this.pictureItem.setChecked(pictureCompleted);
        }
        if (videoFlags != 0x0L) {
            this.videoItem.getRoot().setVisibility(videoVisibility);
            this.videoItem.setTitle(videoText);
            this.videoItem.setChecked(videoCompleted);
        }
        // Runs the rows' pending bindings now, so the values just set appear in this same pass.
        this.addressItem.executePendingBindings();
        this.pictureItem.executePendingBindings();
        this.videoItem.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return this.addressItem.hasPendingBindings() || this.pictureItem.hasPendingBindings() || this.videoItem.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 128L;
        }
        this.addressItem.invalidateAll();
        this.pictureItem.invalidateAll();
        this.videoItem.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        boolean changed = true;
        switch (localFieldId) {
            default: {
                return false;
            }
            case 5: {
                if (fieldId != 0) {
                    break;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x20L;
                    return changed;
                }
            }
            case 4: {
                if (fieldId != 0) {
                    break;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x10L;
                    return changed;
                }
            }
            case 3: {
                if (fieldId != 0) {
                    break;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x8L;
                    return changed;
                }
            }
            case 2: {
                if (fieldId != 0) {
                    break;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x4L;
                    return changed;
                }
            }
            case 1: {
                if (fieldId != 0) {
                    break;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x2L;
                    return changed;
                }
            }
            case 0: {
                if (fieldId != 0) {
                    break;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                    return changed;
                }
            }
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.addressItem.setLifecycleOwner(lifecycleOwner);
        this.pictureItem.setLifecycleOwner(lifecycleOwner);
        this.videoItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setViewModel(final MainViewModel mViewModel) {
        super.viewModel = mViewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x40L;
        }
        this.notifyPropertyChanged(35);
        this.requestRebind();
    }
}
