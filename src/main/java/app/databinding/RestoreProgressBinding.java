/*
 * Concrete binding for a restore progress layout with three included item cards: cardOne shows the
 * address count, cardTwo the picture count and cardThree the video count, all read from LiveData
 * on MainViewModel. Changes arrive through onFieldChange or setViewModel, which set bits in
 * dirtyFlags and request a rebind. executeBindings then takes and clears those bits under the
 * lock, recomputes only the cards whose bits are set, and finally runs the cards' own pending
 * bindings. invalidateAll and setLifecycleOwner forward to all three cards so they stay in step
 * with this binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import adapters.BindingAdapters;
import accessibility.AccessibilityBindingAdapter;
import app.viewmodel.MainViewModel;

import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.custom.CustomButton;

public final class RestoreProgressBinding extends ThreeCardBinding {

    /**
     * There are sixteen slots: slot 1 is a layout that includes part_list_completed_data three
     * times, into slots 2, 3 and 4, which become the three cards.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(16);
    /**
     * Views found by id fill slots 5 to 15; of these, the constructor uses only slot 15, the
     * suspend button.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;
    static {
        INCLUDES.setIncludes(1, new String[] {"part_list_completed_data", "part_list_completed_data", "part_list_completed_data"}, new int[] {2, 3, 4}, new int[] {R.layout.part_list_completed_data, R.layout.part_list_completed_data, R.layout.part_list_completed_data});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.layout_main_content, 5);
        VIEWS_WITH_IDS.put(R.id.restore_low_battery_header, 6);
        VIEWS_WITH_IDS.put(R.id.layout_restore_low_battery_content, 7);
        VIEWS_WITH_IDS.put(R.id.restore_low_battery_description, 8);
        VIEWS_WITH_IDS.put(R.id.restore_low_battery_message_box, 9);
        VIEWS_WITH_IDS.put(R.id.restore_low_battery_message, 10);
        VIEWS_WITH_IDS.put(R.id.layout_restore_low_battery_remaining_label, 11);
        VIEWS_WITH_IDS.put(R.id.restore_low_battery_remaining_label, 12);
        VIEWS_WITH_IDS.put(R.id.divider, 13);
        VIEWS_WITH_IDS.put(R.id.layout_footer_button, 14);
        VIEWS_WITH_IDS.put(R.id.restore_low_battery_suspend_button, 15);
    }

    /**
     * Each change source has its own bit: 0x1 for video, 0x8 for picture and 0x20 for address
     * LiveData, 0x2, 0x4 and 0x10 for the cards, 0x40 for the view model and 0x80 for full
     * invalidation. Higher bits are set only inside executeBindings, to record which branch each
     * count took.
     */
    public long dirtyFlags = -1L;

    public RestoreProgressBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, INCLUDES, VIEWS_WITH_IDS));
    }

    private RestoreProgressBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ItemProgressBinding) bindings[2], (ItemProgressBinding) bindings[3], (ItemProgressBinding) bindings[4], (ConstraintLayout) bindings[1], (CustomButton) bindings[15]);
        // Setting mContainingBinding on each included card routes that card's own rebind requests
        // through this binding.
        ViewDataBinding cardOne = this.cardOne;
        if (cardOne != null) {
            cardOne.mContainingBinding = this;
        }
        ViewDataBinding cardTwo = this.cardTwo;
        if (cardTwo != null) {
            cardTwo.mContainingBinding = this;
        }
        ViewDataBinding cardThree = this.cardThree;
        if (cardThree != null) {
            cardThree.mContainingBinding = this;
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The views are now held in fields, so clearing their tags removes the markers the layout
        // used to find them.
        container.setTag(null);
        // Storing the binding under R.id.dataBinding lets DataBindingUtil.getBinding find it again
        // from the root view.
        root.setTag(R.id.dataBinding, this);
        // This starts the first pass: on the next frame, every card's data is bound along with the
        // constant icons and titles.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if(dirtyFlags != 0L) {
                return true;
            }
        }
        // This binding's own bits are checked first, under the lock; the cards are asked
        // afterwards, outside it, so a card with pending work also counts even when this binding
        // is clean.
        if(this.cardOne.hasPendingBindings()) {
            return true;
        }
        if(this.cardTwo.hasPendingBindings()) {
            return true;
        }
        if(this.cardThree.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing drops any earlier bits, and nothing is lost because 0x80
            // is in every mask that executeBindings tests.
            dirtyFlags = 128L;
        }
        this.cardOne.invalidateAll();
        this.cardTwo.invalidateAll();
        this.cardThree.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given at registration: 0, 3 and 5 match the
        // updateLiveDataRegistration calls in executeBindings, while 1, 2 and 4 stand for the
        // cards.
        switch (localFieldId) {
            case 0 :
                return onChangeVideoCount((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                return onChangeCardTwo((ItemProgressBinding) object, fieldId);
            case 2 :
                return onChangeCardThree((ItemProgressBinding) object, fieldId);
            case 3 :
                return onChangePictureCount((androidx.lifecycle.LiveData) object, fieldId);
            case 4 :
                return onChangeCardOne((ItemProgressBinding) object, fieldId);
            case 5 :
                return onChangeAddressCount((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVideoCount(androidx.lifecycle.LiveData viewModelVideoCount, int fieldId) {
        // Only fieldId 0 sets the bit and returns true, which asks the base class to rebind; any
        // other field id changes nothing.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCardTwo(ItemProgressBinding cardTwo, int fieldId) {
        // The card bits 0x2, 0x4 and 0x10 appear in no mask that executeBindings tests, so a card
        // change only leads to a pass that ends in the cards' own executePendingBindings.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCardThree(ItemProgressBinding cardThree, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePictureCount(androidx.lifecycle.LiveData viewModelPictureCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCardOne(ItemProgressBinding cardOne, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAddressCount(androidx.lifecycle.LiveData viewModelAddressCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(MainViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x40 is in all three count masks, so a new view model makes every count LiveData be
            // read and registered again.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(35);
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarding the owner lets each card observe its own LiveData on the same lifecycle as
        // this binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.cardOne.setLifecycleOwner(lifecycleOwner);
        this.cardTwo.setLifecycleOwner(lifecycleOwner);
        this.cardThree.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared in one locked step, so a change that arrives during
        // binding sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        MainViewModel viewModel = this.viewModel;
        Integer videoCount;
        boolean videoCompleted;
        Integer pictureCount;
        boolean pictureRemaining;
        boolean pictureCompleted;
        Integer addressCount;
        boolean videoRemaining;
        boolean addressRemaining;
        boolean addressCompleted;
        int videoVisibility;
        int pictureVisibility;
        int addressVisibility;

        // 0xe9 is the union of the video (0xc1), picture (0xc8) and address (0xe0) masks; when
        // none of them is set, every value falls back to null, false or 0.
        if ((dirtyFlags & 0xe9L) != 0L) {
            // A count of -1 hides the card, 0 shows it as completed
            if ((dirtyFlags & 0xc1L) != 0L) {
                // A null view model gives a null LiveData, and updateLiveDataRegistration then
                // drops any observation held in slot 0.
                LiveData viewModelVideoCount = viewModel != null ? viewModel.videoCount : null;
                updateLiveDataRegistration(0, viewModelVideoCount);
                videoCount = viewModelVideoCount != null ? (Integer) viewModelVideoCount.getValue() : null;
                // safeUnbox turns a null value into 0, so a missing count shows as completed.
                int count = ViewDataBinding.safeUnbox(videoCount);
                // Example: a count of 5 sets videoRemaining and bit 0x80000, so the subtitle
                // becomes remaining_video formatted with 5, and the card is visible but unchecked.
                videoRemaining = count > 0;
                boolean videoHidden = count == -1;
                videoCompleted = count == 0;
                // The chosen branch is stored in the local flags so the text step below knows
                // whether to format a count.
                dirtyFlags |= videoRemaining ? 0x80000L : 0x40000L;
                dirtyFlags |= videoHidden ? 0x200L : 0x100L;
                videoVisibility = videoHidden ? View.GONE : View.VISIBLE;
            } else {
                videoCount = null;
                videoCompleted = false;
                videoVisibility = 0;
                videoRemaining = false;
            }

            if ((dirtyFlags & 0xc8L) != 0L) {
                LiveData viewModelPictureCount = viewModel != null ? viewModel.pictureCount : null;
                updateLiveDataRegistration(3, viewModelPictureCount);
                pictureCount = viewModelPictureCount != null ? (Integer) viewModelPictureCount.getValue() : null;
                int count = ViewDataBinding.safeUnbox(pictureCount);
                boolean pictureHidden = count == -1;
                pictureRemaining = count > 0;
                pictureCompleted = count == 0;
                // Picture follows the same rules as video: -1 hides the card, 0 checks it, and a
                // positive count sets 0x2000 so a remaining string is formatted.
                dirtyFlags |= pictureHidden ? 0x8000L : 0x4000L;
                dirtyFlags |= pictureRemaining ? 0x2000L : 0x1000L;
                pictureVisibility = pictureHidden ? View.GONE : View.VISIBLE;
            } else {
                pictureCount = null;
                pictureCompleted = false;
                pictureVisibility = 0;
                pictureRemaining = false;
            }

            if ((dirtyFlags & 0xe0L) != 0L) {
                LiveData viewModelAddressCount = viewModel != null ? viewModel.addressCount : null;
                updateLiveDataRegistration(5, viewModelAddressCount);
                addressCount = viewModelAddressCount != null ? (Integer) viewModelAddressCount.getValue() : null;
                int count = ViewDataBinding.safeUnbox(addressCount);
                addressRemaining = count > 0;
                boolean addressHidden = count == -1;
                addressCompleted = count == 0;
                dirtyFlags |= addressRemaining ? 0x20000L : 0x10000L;
                dirtyFlags |= addressHidden ? 0x800L : 0x400L;
                addressVisibility = addressHidden ? View.GONE : View.VISIBLE;
            } else {
                addressCount = null;
                addressCompleted = false;
                addressRemaining = false;
                addressVisibility = 0;
            }
        } else {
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

        // A string is formatted only for a positive count; for 0, -1 or an unchanged card, the
        // text starts out null.
        String videoText = (dirtyFlags & 0x80000L) != 0L ? mRoot.getResources().getString(R.string.remaining_video, videoCount) : null;
        String addressText = (dirtyFlags & 0x20000L) != 0L ? mRoot.getResources().getString(R.string.remaining_address, addressCount) : null;
        String pictureText = (dirtyFlags & 0x2000L) != 0L ? mRoot.getResources().getString(R.string.remaining_picture, pictureCount) : null;

        // A changed card with no positive count gets the remaining_completed string, even when it
        // is hidden at -1; an unchanged card keeps null and is not touched below.
        long pictureDirty = dirtyFlags & 0xc8L;
        if (pictureDirty != 0L) {
            if (!pictureRemaining) {
                pictureText = mRoot.getResources().getString(R.string.remaining_completed);
            }
        } else {
            pictureText = null;
        }
        long addressDirty = dirtyFlags & 0xe0L;
        if (addressDirty != 0L) {
            if (!addressRemaining) {
                addressText = mRoot.getResources().getString(R.string.remaining_completed);
            }
        } else {
            addressText = null;
        }
        long videoDirty = dirtyFlags & 0xc1L;
        if (videoDirty != 0L) {
            if (!videoRemaining) {
                videoText = mRoot.getResources().getString(R.string.remaining_completed);
            }
        } else {
            videoText = null;
        }

        // Views are written only for cards whose mask is set, so an unchanged card keeps its
        // current subtitle, check state and visibility.
        if (addressDirty != 0L) {
            this.cardOne.mRoot.setVisibility(addressVisibility);
            this.cardOne.setSubtitle(addressText);
            this.cardOne.setChecked(addressCompleted);
        }
        // Icons and titles never change, so they are set only on full invalidation, which the
        // constructor always triggers.
        if ((dirtyFlags & 0x80L) != 0L) {
            BindingAdapters.setIcon(mRoot, R.drawable.icon_address, this.cardOne);
            AccessibilityBindingAdapter.setTitle(mRoot, R.string.progress_address, this.cardOne);
            BindingAdapters.setIcon(mRoot, R.drawable.icon_picture, this.cardTwo);
            AccessibilityBindingAdapter.setTitle(mRoot, R.string.progress_picture, this.cardTwo);
            BindingAdapters.setIcon(mRoot, R.drawable.icon_video, this.cardThree);
            AccessibilityBindingAdapter.setTitle(mRoot, R.string.progress_video, this.cardThree);
        }
        if (pictureDirty != 0L) {
            this.cardTwo.mRoot.setVisibility(pictureVisibility);
            this.cardTwo.setSubtitle(pictureText);
            this.cardTwo.setChecked(pictureCompleted);
        }
        if (videoDirty != 0L) {
            this.cardThree.mRoot.setVisibility(videoVisibility);
            this.cardThree.setSubtitle(videoText);
            this.cardThree.setChecked(videoCompleted);
        }

        // Flushing the cards here applies the subtitles and check states set in this same pass
        // rather than on a later frame.
        this.cardOne.executePendingBindings();
        this.cardTwo.executePendingBindings();
        this.cardThree.executePendingBindings();
    }
}
