/*
 * Binds the three progress rows of a disconnected-deposit screen to the address, picture and video
 * counts that the view model exposes as LiveData. Setters and LiveData callbacks only set bits in
 * dirtyFlags and request a rebind. executeBindings then takes a snapshot of those bits, re-reads
 * only the counts whose bits are set, and pushes visibility, title and checked state into the
 * matching included row: first row addresses, second pictures, third videos.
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

import accessibility.AccessibilityBindingAdapter;
import adapters.BindingAdapters;
import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.custom.CustomButton;

/**
 * Bits of dirtyFlags: 0x1 video count, 0x2 third row, 0x4 second row, 0x8 picture count, 0x10
 * first row, 0x20 address count, 0x40 view model, 0x80 full refresh; higher bits are set only on
 * the local copy in executeBindings to record which branch each count took.
 */
public final class DepositDisconnectedBinding extends TransferBindingBase {
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with the
     * full-refresh bit alone.
     */
    public long dirtyFlags = -1L;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(17);
        // Slot 1 holds three copies of part_list_completed_data, which become the row bindings in
        // slots 2, 3 and 4.
        INCLUDES.setIncludes(1, new String[]{"part_list_completed_data", "part_list_completed_data", "part_list_completed_data"}, new int[]{2, 3, 4}, new int[]{R.layout.part_list_completed_data, R.layout.part_list_completed_data, R.layout.part_list_completed_data});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.layout_main_content, 5);
        VIEWS_WITH_IDS.put(R.id.deposit_disconnected_header, 6);
        VIEWS_WITH_IDS.put(R.id.layout_deposit_disconnected_content, 7);
        VIEWS_WITH_IDS.put(R.id.deposit_disconnected_description, 8);
        VIEWS_WITH_IDS.put(R.id.deposit_disconnected_message_box, 9);
        VIEWS_WITH_IDS.put(R.id.deposit_disconnected_message, 10);
        VIEWS_WITH_IDS.put(R.id.layout_deposit_disconnected_remaining_label, 11);
        VIEWS_WITH_IDS.put(R.id.deposit_disconnected_remaining_label, 12);
        VIEWS_WITH_IDS.put(R.id.divider, 13);
        VIEWS_WITH_IDS.put(R.id.layout_footer_button, 14);
        VIEWS_WITH_IDS.put(R.id.deposit_disconnected_suspend_button, 15);
        VIEWS_WITH_IDS.put(R.id.deposit_disconnected_continue_button, 16);
    }

    public DepositDisconnectedBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree once and fills 17 slots: ConstraintLayouts at 0 and 1,
        // the three row bindings at 2 to 4 and the id-mapped views at 5 to 16.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, INCLUDES, VIEWS_WITH_IDS));
    }

    private DepositDisconnectedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (CustomButton) bindings[16]
            , (ConstraintLayout) bindings[1]
            , (CustomButton) bindings[15]
            , (ItemProgressBinding) bindings[2]
            , (ItemProgressBinding) bindings[3]
            , (ItemProgressBinding) bindings[4]
            );
        this.contentLayout.setTag(null);
        // Marks each row binding as contained in this one; every pass here ends by running the
        // rows through executeBindingsOn.
        setContainedBinding(this.firstItemView);
        setContainedBinding(this.secondItemView);
        setContainedBinding(this.thirdItemView);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x80 falls inside every mask tested in executeBindings, so
            // it forces a full pass, and it is the only bit that applies the fixed icons and
            // labels.
            dirtyFlags = 128L;
        }
        firstItemView.invalidateAll();
        secondItemView.invalidateAll();
        thirdItemView.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Pending if this binding has any bit set or any row still has work; the rows are
            // asked after the lock is released.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (firstItemView.hasPendingBindings()) {
            return true;
        }
        if (secondItemView.hasPendingBindings()) {
            return true;
        }
        if (thirdItemView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear happen under one lock, so a change arriving mid-pass sets fresh bits
        // and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        MainViewModel viewModel = this.viewModel;
        Integer videoCountValue = null;
        boolean videoRemaining = false;
        boolean videoCompleted = false;
        int videoVisibility = 0;
        Integer pictureCountValue = null;
        boolean pictureRemaining = false;
        boolean pictureCompleted = false;
        int pictureVisibility = 0;
        Integer addressCountValue = null;
        boolean addressRemaining = false;
        boolean addressCompleted = false;
        int addressVisibility = 0;

        // a count above 0 is still remaining, 0 is completed and -1 hides the row
        if ((dirtyFlags & 0xe9L) != 0L) {
            // Video row: runs on a video count change, a new view model or a full refresh.
            if ((dirtyFlags & 0xc1L) != 0L) {
                LiveData<Integer> videoCount = null;
                if (viewModel != null) {
                    videoCount = viewModel.getVideoCount();
                }
                // Points observer slot 0 at the current LiveData so later updates reach
                // onFieldChange case 0.
                updateLiveDataRegistration(0, videoCount);
                if (videoCount != null) {
                    videoCountValue = videoCount.getValue();
                }
                // safeUnbox turns a missing value into 0, so a LiveData without a value shows as
                // completed and checked. Example: 3 is remaining and visible, 0 is completed, -1
                // is hidden, and -2 is none of these, so it stays visible and unchecked with the
                // completed title.
                int count = ViewDataBinding.safeUnbox(videoCountValue);
                videoRemaining = count > 0;
                boolean videoHidden = count == -1;
                videoCompleted = count == 0;
                // Only 0x80000 (count above 0) is read later, to decide whether to format the
                // remaining-video string.
                dirtyFlags |= videoRemaining ? 0x80000L : 0x40000L;
                dirtyFlags |= videoHidden ? 0x200L : 0x100L;
                videoVisibility = videoHidden ? View.GONE : View.VISIBLE;
            }

            if ((dirtyFlags & 0xc8L) != 0L) {
                LiveData<Integer> pictureCount = null;
                if (viewModel != null) {
                    pictureCount = viewModel.getPictureCount();
                }
                // Observer slot 3 carries picture count changes, matching case 3 in onFieldChange.
                updateLiveDataRegistration(3, pictureCount);
                if (pictureCount != null) {
                    pictureCountValue = pictureCount.getValue();
                }
                int count = ViewDataBinding.safeUnbox(pictureCountValue);
                boolean pictureHidden = count == -1;
                pictureRemaining = count > 0;
                pictureCompleted = count == 0;
                dirtyFlags |= pictureHidden ? 0x8000L : 0x4000L;
                dirtyFlags |= pictureRemaining ? 0x2000L : 0x1000L;
                pictureVisibility = pictureHidden ? View.GONE : View.VISIBLE;
            }

            if ((dirtyFlags & 0xe0L) != 0L) {
                LiveData<Integer> addressCount = null;
                if (viewModel != null) {
                    addressCount = viewModel.getAddressCount();
                }
                // Observer slot 5 carries address count changes, matching case 5 in onFieldChange.
                updateLiveDataRegistration(5, addressCount);
                if (addressCount != null) {
                    addressCountValue = addressCount.getValue();
                }
                int count = ViewDataBinding.safeUnbox(addressCountValue);
                addressRemaining = count > 0;
                boolean addressHidden = count == -1;
                addressCompleted = count == 0;
                dirtyFlags |= addressRemaining ? 0x20000L : 0x10000L;
                dirtyFlags |= addressHidden ? 0x800L : 0x400L;
                addressVisibility = addressHidden ? View.GONE : View.VISIBLE;
            }
        }

        String remainingVideo = null;
        // The count is the format argument; a video count of 3 fills remaining_video with 3.
        if ((dirtyFlags & 0x80000L) != 0L) {
            remainingVideo = getRoot().getResources().getString(R.string.remaining_video, videoCountValue);
        }
        String remainingAddress = null;
        if ((dirtyFlags & 0x20000L) != 0L) {
            remainingAddress = getRoot().getResources().getString(R.string.remaining_address, addressCountValue);
        }
        String remainingPicture = null;
        if ((dirtyFlags & 0x2000L) != 0L) {
            remainingPicture = getRoot().getResources().getString(R.string.remaining_picture, pictureCountValue);
        }

        // A picture count that is not positive, including 0 and -1, gets remaining_completed as
        // its title; when the picture row is not dirty the title is reset to null and never
        // applied. The address and video rows below follow the same rule.
        if ((dirtyFlags & 0xc8L) != 0L) {
            if (!pictureRemaining) {
                remainingPicture = getRoot().getResources().getString(R.string.remaining_completed);
            }
        } else {
            remainingPicture = null;
        }
        if ((dirtyFlags & 0xe0L) != 0L) {
            if (!addressRemaining) {
                remainingAddress = getRoot().getResources().getString(R.string.remaining_completed);
            }
        } else {
            remainingAddress = null;
        }
        if ((dirtyFlags & 0xc1L) != 0L) {
            if (!videoRemaining) {
                remainingVideo = getRoot().getResources().getString(R.string.remaining_completed);
            }
        } else {
            remainingVideo = null;
        }

        // Address values go to the first row; it is checked only when the count is exactly 0.
        if ((dirtyFlags & 0xe0L) != 0L) {
            this.firstItemView.getRoot().setVisibility(addressVisibility);
            this.firstItemView.setTitle(remainingAddress);
            this.firstItemView.setChecked(addressCompleted);
        }
        // Icons and accessibility labels are fixed per row, so they are applied only on a full
        // refresh, not on count changes.
        if ((dirtyFlags & 0x80L) != 0L) {
            BindingAdapters.bindIcon(getRoot(), R.drawable.icon_address, this.firstItemView);
            AccessibilityBindingAdapter.bindLabel(getRoot(), R.string.progress_address, this.firstItemView);

            BindingAdapters.bindIcon(getRoot(), R.drawable.icon_picture, this.secondItemView);
            AccessibilityBindingAdapter.bindLabel(getRoot(), R.string.progress_picture, this.secondItemView);

            BindingAdapters.bindIcon(getRoot(), R.drawable.icon_video, this.thirdItemView);
            AccessibilityBindingAdapter.bindLabel(getRoot(), R.string.progress_video, this.thirdItemView);
        }
        if ((dirtyFlags & 0xc8L) != 0L) {
            this.secondItemView.getRoot().setVisibility(pictureVisibility);
            this.secondItemView.setTitle(remainingPicture);
            this.secondItemView.setChecked(pictureCompleted);
        }
        if ((dirtyFlags & 0xc1L) != 0L) {
            this.thirdItemView.getRoot().setVisibility(videoVisibility);
            this.thirdItemView.setTitle(remainingVideo);
            this.thirdItemView.setChecked(videoCompleted);
        }
        // Runs each row's own pending bindings now, after its title and checked state were set
        // above, so the rows update in this same pass.
        executeBindingsOn(firstItemView);
        executeBindingsOn(secondItemView);
        executeBindingsOn(thirdItemView);
    }

    @Override
    public final void setViewModel(MainViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x40 is in all three row masks, so a new view model re-reads every count and moves
            // every observer to the new LiveData.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.firstItemView.setLifecycleOwner(lifecycleOwner);
        this.secondItemView.setLifecycleOwner(lifecycleOwner);
        this.thirdItemView.setLifecycleOwner(lifecycleOwner);
    }

    private boolean onChangeViewModelVideoCount(androidx.lifecycle.LiveData viewModelVideoCount, int fieldId) {
        // LiveData observers report changes with fieldId 0; any other id leaves the flags
        // unchanged and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPictureCount(androidx.lifecycle.LiveData viewModelPictureCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAddressCount(androidx.lifecycle.LiveData viewModelAddressCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFirstItemView(ItemProgressBinding firstItemView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondItemView(ItemProgressBinding secondItemView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeThirdItemView(ItemProgressBinding thirdItemView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the observer slot given to updateLiveDataRegistration (0 video, 3
        // picture, 5 address) or a row binding (1 third, 2 second, 4 first); each handler ORs its
        // own bit into dirtyFlags.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVideoCount((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                return onChangeThirdItemView((ItemProgressBinding) object, fieldId);
            case 2 :
                return onChangeSecondItemView((ItemProgressBinding) object, fieldId);
            case 3 :
                return onChangeViewModelPictureCount((androidx.lifecycle.LiveData) object, fieldId);
            case 4 :
                return onChangeFirstItemView((ItemProgressBinding) object, fieldId);
            case 5 :
                return onChangeViewModelAddressCount((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }

}
