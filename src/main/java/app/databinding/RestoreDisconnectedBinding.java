/*
 * Binds a disconnected-restore screen with three progress rows, for addresses, pictures and
 * videos, all built from one included row layout. Each row reads an Integer LiveData count from
 * MainViewModel. executeBindings turns that count into the row's visibility, title text and
 * checked state, then pushes them into the matching ItemProgressBinding. In dirtyFlags, bits 0, 3
 * and 5 track the video, picture and address LiveData, bit 6 a new model and bit 7 a full
 * invalidation. The row bindings' own changes set bits 1, 2 and 4. Lifecycle owner, invalidation
 * and pending checks are forwarded to all three rows.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import accessibility.AccessibilityBindingAdapter;
import adapters.BindingAdapters;
import app.viewmodel.MainViewModel;
import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.custom.CustomButton;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;

public final class RestoreDisconnectedBinding extends ThreeOptionBinding {
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public long dirtyFlags = -1L;

    public static final SparseIntArray VIEW_IDS;

    static {
        // Sized 17 to match the binding array. View index 1 holds three part_list_completed_data
        // includes placed at indexes 2, 3 and 4, which mapBindings turns into the
        // ItemProgressBinding objects.
        INCLUDES = new ViewDataBinding.IncludedLayouts(17);
        RestoreDisconnectedBinding.INCLUDES.setIncludes(1, new String[]{"part_list_completed_data", "part_list_completed_data", "part_list_completed_data"}, new int[]{2, 3, 4}, new int[]{R.layout.part_list_completed_data, R.layout.part_list_completed_data, R.layout.part_list_completed_data});
        VIEW_IDS = new SparseIntArray();
        SparseIntArray sparseIntArray = RestoreDisconnectedBinding.VIEW_IDS;
        sparseIntArray.put(R.id.layout_main_content, 5);
        sparseIntArray.put(R.id.restore_disconnected_header, 6);
        sparseIntArray.put(R.id.layout_restore_disconnected_content, 7);
        sparseIntArray.put(R.id.restore_disconnected_description, 8);
        sparseIntArray.put(R.id.restore_disconnected_message_box, 9);
        sparseIntArray.put(R.id.restore_disconnected_message, 10);
        sparseIntArray.put(R.id.layout_restore_disconnected_remaining_label, 11);
        sparseIntArray.put(R.id.restore_disconnected_remaining_label, 12);
        sparseIntArray.put(R.id.divider, 13);
        sparseIntArray.put(R.id.layout_footer_button, 14);
        sparseIntArray.put(R.id.restore_disconnected_suspend_button, 15);
        sparseIntArray.put(R.id.restore_disconnected_continue_button, 16);
    }

    public RestoreDisconnectedBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 17, RestoreDisconnectedBinding.INCLUDES, RestoreDisconnectedBinding.VIEW_IDS));
    }

    private RestoreDisconnectedBinding(final DataBindingComponent bindingComponent, final View view, final Object[] m) {
        // Superclass order is the three rows (address, picture, video as executeBindings uses
        // them), the continue button at 16, the row container at 1 and the suspend button at 15.
        super(bindingComponent, view, (ItemProgressBinding) m[2], (ItemProgressBinding) m[3], (ItemProgressBinding) m[4], (CustomButton) m[16], (ConstraintLayout) m[1], (CustomButton) m[15]);
        final View divider = (View) m[13];
        final ConstraintLayout footerButtonLayout = (ConstraintLayout) m[14];
        final ConstraintLayout mainContentLayout = (ConstraintLayout) m[5];
        final ConstraintLayout contentLayout = (ConstraintLayout) m[7];
        final ConstraintLayout remainingLabelLayout = (ConstraintLayout) m[11];
        final CustomTextView description = (CustomTextView) m[8];
        final ImageView header = (ImageView) m[6];
        final CustomTextView message = (CustomTextView) m[10];
        final ConstraintLayout messageBox = (ConstraintLayout) m[9];
        final CustomTextView remainingLabel = (CustomTextView) m[12];
        // Each included row becomes a contained binding of this one, so its rebind requests are
        // routed to this binding.
        this.setContainedBinding(this.itemOne);
        this.setContainedBinding(this.itemTwo);
        this.setContainedBinding(this.itemThree);
        ((ConstraintLayout)m[0]).setTag((Object)null);
        this.layout.setTag((Object)null);
        view.setTag(R.id.dataBinding, (Object)this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The flags were snapshotted and cleared under the lock above. A change arriving during
        // this pass sets its bit on the cleared word and causes another pass.
        final MainViewModel model = super.model;
        Integer videoCount;
        boolean videoCompleted;
        Integer pictureCount;
        boolean pictureRemaining;
        boolean pictureCompleted;
        Integer addressCount;
        int videoVisibility;
        int pictureVisibility;
        boolean videoRemaining;
        boolean addressRemaining;
        boolean addressCompleted;
        int addressVisibility;
        // A count of -1 hides the row, 0 marks it completed, a positive count shows what remains.
        if ((dirtyFlags & 0xE9L) != 0L) {
            // 0xC1 is bit 0 for the video LiveData plus 0x40 for a new model and 0x80 for
            // invalidateAll. The picture and address masks swap in bits 3 and 5, and the outer
            // 0xE9 is the union of all three.
            if ((dirtyFlags & 0xC1L) != 0L) {
                LiveData remainingVideoCount;
                if (model != null) {
                    remainingVideoCount = model.remainingVideoCount;
                } else {
                    remainingVideoCount = null;
                }
                // Slot 0 pairs with case 0 in onFieldChange, so a new video count raises flag
                // value 1 and reruns this branch. Passing null drops any earlier observation in
                // the slot.
                this.updateLiveDataRegistration(0, remainingVideoCount);
                if (remainingVideoCount != null) {
                    videoCount = (Integer) remainingVideoCount.getValue();
                } else {
                    videoCount = null;
                }
                // safeUnbox turns a null count into 0, so a missing model or value shows the row
                // as completed. Examples: 3 gives remaining, -1 hidden, 0 completed. Any other
                // negative count is visible and not checked, and it shows the completed text.
                final int count = ViewDataBinding.safeUnbox(videoCount);
                videoRemaining = count > 0;
                final boolean videoHidden = count == -1;
                videoCompleted = count == 0;
                if ((dirtyFlags & 0xC1L) != 0L) {
                    // These high bits (0x80000/0x40000 for remaining, 0x200/0x100 for hidden) are
                    // set only on the local copy; 0x80000 later selects the formatted
                    // remaining_video text.
                    dirtyFlags |= videoRemaining ? 524288L : 262144L;
                }
                if ((dirtyFlags & 0xC1L) != 0L) {
                    dirtyFlags |= videoHidden ? 512L : 256L;
                }
                videoVisibility = videoHidden ? 8 : 0;
            } else {
                videoCount = null;
                videoCompleted = false;
                videoVisibility = 0;
                videoRemaining = false;
            }
            if ((dirtyFlags & 0xC8L) != 0L) {
                LiveData remainingPictureCount;
                if (model != null) {
                    remainingPictureCount = model.remainingPictureCount;
                } else {
                    remainingPictureCount = null;
                }
                // Slot 3 pairs with case 3 in onFieldChange, which raises flag value 8, part of
                // mask 0xC8.
                this.updateLiveDataRegistration(3, remainingPictureCount);
                if (remainingPictureCount != null) {
                    pictureCount = (Integer) remainingPictureCount.getValue();
                } else {
                    pictureCount = null;
                }
                final int count = ViewDataBinding.safeUnbox(pictureCount);
                final boolean pictureHidden = count == -1;
                pictureRemaining = count > 0;
                pictureCompleted = count == 0;
                if ((dirtyFlags & 0xC8L) != 0L) {
                    // Picture uses 0x8000/0x4000 for hidden and 0x2000/0x1000 for remaining;
                    // 0x2000 picks the formatted remaining_picture text below.
                    dirtyFlags |= pictureHidden ? 32768L : 16384L;
                }
                if ((dirtyFlags & 0xC8L) != 0L) {
                    dirtyFlags |= pictureRemaining ? 8192L : 4096L;
                }
                pictureVisibility = pictureHidden ? 8 : 0;
            } else {
                pictureCount = null;
                pictureCompleted = false;
                pictureVisibility = 0;
                pictureRemaining = false;
            }
            if ((dirtyFlags & 0xE0L) != 0L) {
                LiveData remainingAddressCount;
                if (model != null) {
                    remainingAddressCount = model.remainingAddressCount;
                } else {
                    remainingAddressCount = null;
                }
                // Slot 5 pairs with case 5 in onFieldChange, which raises flag value 0x20, part of
                // mask 0xE0.
                this.updateLiveDataRegistration(5, remainingAddressCount);
                if (remainingAddressCount != null) {
                    addressCount = (Integer) remainingAddressCount.getValue();
                } else {
                    addressCount = null;
                }
                final int count = ViewDataBinding.safeUnbox(addressCount);
                addressRemaining = count > 0;
                final boolean addressHidden = count == -1;
                addressCompleted = count == 0;
                if ((dirtyFlags & 0xE0L) != 0L) {
                    // Address uses 0x20000/0x10000 for remaining and 0x800/0x400 for hidden;
                    // 0x20000 picks the formatted remaining_address text.
                    dirtyFlags |= addressRemaining ? 131072L : 65536L;
                }
                if ((dirtyFlags & 0xE0L) != 0L) {
                    dirtyFlags |= addressHidden ? 2048L : 1024L;
                }
                addressVisibility = addressHidden ? 8 : 0;
            } else {
                addressCount = null;
                addressCompleted = false;
                addressRemaining = false;
                addressVisibility = 0;
            }
        } else {
            // With no row bit set, every row value falls back to null, false or 0, and no row is
            // written below.
            addressCount = null;
            videoCount = null;
            videoCompleted = false;
            pictureCount = null;
            pictureCompleted = false;
            videoRemaining = false;
            pictureRemaining = false;
            videoVisibility = 0;
            pictureVisibility = 0;
            addressVisibility = 0;
            addressCompleted = false;
            addressRemaining = false;
        }
        // Each text is formatted with its count only when its remaining bit is set; otherwise it
        // starts null and is replaced below. Example: a video count of 3 sets 0x80000 and formats
        // remaining_video with 3.
        String videoText = (dirtyFlags & 0x80000L) != 0L ? this.getRoot().getResources().getString(R.string.remaining_video, videoCount) : null;
        String addressText = (dirtyFlags & 0x20000L) != 0L ? this.getRoot().getResources().getString(R.string.remaining_address, addressCount) : null;
        String pictureText = (dirtyFlags & 0x2000L) != 0L ? this.getRoot().getResources().getString(R.string.remaining_picture, pictureCount) : null;
        final long pictureFlags = dirtyFlags & 0xC8L;
        if (pictureFlags != 0L) {
            // A row that is not remaining (count 0, -1 or any other negative) shows
            // remaining_completed. A row whose mask bits are clear keeps a null text, and it is
            // not written either.
            if (!pictureRemaining) {
                pictureText = this.getRoot().getResources().getString(R.string.remaining_completed);
            }
        } else {
            pictureText = null;
        }
        final long addressFlags = dirtyFlags & 0xE0L;
        if (addressFlags != 0L) {
            if (!addressRemaining) {
                addressText = this.getRoot().getResources().getString(R.string.remaining_completed);
            }
        } else {
            addressText = null;
        }
        final long videoFlags = dirtyFlags & 0xC1L;
        if (videoFlags != 0L) {
            if (!videoRemaining) {
                videoText = this.getRoot().getResources().getString(R.string.remaining_completed);
            }
        } else {
            videoText = null;
        }
        // itemOne is the address row, itemTwo the picture row and itemThree the video row. Each is
        // written only when its own mask matched, so an update to one count leaves the other rows
        // untouched.
        if (addressFlags != 0L) {
            this.itemOne.getRoot().setVisibility(addressVisibility);
            this.itemOne.setTitle(addressText);
            this.itemOne.setChecked(addressCompleted);
        }
        // Icons and content descriptions are fixed per row and applied only on invalidateAll
        // (0x80), not when the model or a count changes.
        if ((dirtyFlags & 0x80L) != 0L) {
            BindingAdapters.setIcon(this.getRoot(), R.drawable.icon_address, this.itemOne);
            AccessibilityBindingAdapter.setContentDescription(this.getRoot(), R.string.progress_address, this.itemOne);
            BindingAdapters.setIcon(this.getRoot(), R.drawable.icon_picture, this.itemTwo);
            AccessibilityBindingAdapter.setContentDescription(this.getRoot(), R.string.progress_picture, this.itemTwo);
            BindingAdapters.setIcon(this.getRoot(), R.drawable.icon_video, this.itemThree);
            AccessibilityBindingAdapter.setContentDescription(this.getRoot(), R.string.progress_video, this.itemThree);
        }
        if (pictureFlags != 0L) {
            this.itemTwo.getRoot().setVisibility(pictureVisibility);
            this.itemTwo.setTitle(pictureText);
            this.itemTwo.setChecked(pictureCompleted);
        }
        if (videoFlags != 0L) {
            this.itemThree.getRoot().setVisibility(videoVisibility);
            this.itemThree.setTitle(videoText);
            this.itemThree.setChecked(videoCompleted);
        }
        // Runs each row's pending bindings now, so the titles, checks and icons set above reach
        // their views within this pass.
        this.itemOne.executePendingBindings();
        this.itemTwo.executePendingBindings();
        this.itemThree.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Pending when this binding or any of the three row bindings has unapplied changes.
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.itemOne.hasPendingBindings()) {
            return true;
        }
        if (this.itemTwo.hasPendingBindings()) {
            return true;
        }
        return this.itemThree.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x80 is part of every row mask, so the next pass recomputes all three rows and
            // reapplies the icons.
            this.dirtyFlags = 128L;
        }
        this.itemOne.invalidateAll();
        this.itemTwo.invalidateAll();
        this.itemThree.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        // Slot ids match the LiveData registrations: 0 is video (flag 1), 3 picture (8) and 5
        // address (0x20). Slots 1, 2 and 4 are row bindings whose flags (2, 4, 0x10) fall in no
        // executeBindings mask, so they only make hasPendingBindings true. Only field id 0 is
        // handled; it returns true so the framework rebinds, and any other id or slot returns
        // false.
        boolean b = true;
        final boolean b2 = true;
        switch (n) {
            default: {
                b = false;
                break;
            }
            case 5: {
                final androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x20L;
                    }
                    return b2;
                }
                b = false;
                break;
            }
            case 4: {
                final ItemProgressBinding binding = (ItemProgressBinding) o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 16L;
                    }
                    return true;
                }
                return false;
            }
            case 3: {
                final androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 8L;
                    }
                    return true;
                }
                return false;
            }
            case 2: {
                final ItemProgressBinding binding = (ItemProgressBinding) o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 4L;
                    }
                    return true;
                }
                return false;
            }
            case 1: {
                final ItemProgressBinding binding = (ItemProgressBinding) o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2L;
                    }
                    return true;
                }
                return false;
            }
            case 0: {
                final androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1L;
                    }
                    return true;
                }
                return false;
            }
        }
        return b;
    }

    @Override
    public final void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        // Forwards the same owner to each row, so the rows observe under the same lifecycle as
        // this binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.itemOne.setLifecycleOwner(lifecycleOwner);
        this.itemTwo.setLifecycleOwner(lifecycleOwner);
        this.itemThree.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setModel(final MainViewModel model) {
        // A new model sets 0x40, which every row mask includes, so all three rows re-register
        // their LiveData against it. Icons are not reapplied, since 0x80 stays clear.
        super.model = model;
        synchronized (this) {
            this.dirtyFlags |= 0x40L;
        }
        this.notifyPropertyChanged(35);
        this.requestRebind();
    }
}
