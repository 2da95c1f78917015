/*
 * Binds a screen with three progress rows for addresses, pictures and videos, each an included
 * item binding driven by a remaining-count LiveData on the view model. Setting the view model, a
 * LiveData change reported through onFieldChange, or invalidateAll sets bits in dirtyFlags and
 * requests a rebind. executeBindings reads each count, derives the row's visibility, checked state
 * and title, pushes them into the row, then runs each row's own bindings. Bits 0x1, 0x8 and 0x20
 * are the video, picture and address LiveData, 0x40 the view model, 0x80 a full invalidate, and
 * 0x2, 0x4 and 0x10 the included rows; bits from 0x100 up are set only during a pass.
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

public final class DepositLowBatteryBinding extends ConstraintButtonsBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x80.
     */
    public long dirtyFlags = -1L;

    static {
        // 16 slots; the layout in slot 1 includes the same item layout three times, filling slots
        // 2, 3 and 4.
        INCLUDES = new ViewDataBinding.IncludedLayouts(16);
        INCLUDES.setIncludes(1, new String[]{ "part_list_completed_data", "part_list_completed_data", "part_list_completed_data" }, new int[]{ 2, 3, 4 }, new int[]{ R.layout.part_list_completed_data, R.layout.part_list_completed_data, R.layout.part_list_completed_data });
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.layout_main_content, 5);
        VIEW_IDS.put(R.id.deposit_low_battery_header, 6);
        VIEW_IDS.put(R.id.layout_deposit_low_battery_content, 7);
        VIEW_IDS.put(R.id.deposit_low_battery_description, 8);
        VIEW_IDS.put(R.id.deposit_low_battery_message_box, 9);
        VIEW_IDS.put(R.id.deposit_low_battery_message, 10);
        VIEW_IDS.put(R.id.layout_deposit_low_battery_remaining_label, 11);
        VIEW_IDS.put(R.id.deposit_low_battery_remaining_label, 12);
        VIEW_IDS.put(R.id.divider, 13);
        VIEW_IDS.put(R.id.layout_footer_button, 14);
        VIEW_IDS.put(R.id.deposit_low_battery_suspend_button, 15);
    }

    public DepositLowBatteryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, INCLUDES, VIEW_IDS));
    }

    private DepositLowBatteryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes the root layout, slot 15 the suspend button, and slots 2, 3 and 4 the
        // three item bindings, in that order.
        super(bindingComponent, root, (ConstraintLayout) bindings[1], (CustomButton) bindings[15], (ItemProgressBinding) bindings[2], (ItemProgressBinding) bindings[3], (ItemProgressBinding) bindings[4]);
        // Views bound only by id are type-checked but not kept
        CustomTextView descriptionText = (CustomTextView) bindings[8];
        ImageView headerImage = (ImageView) bindings[6];
        CustomTextView messageText = (CustomTextView) bindings[10];
        ConstraintLayout messageBox = (ConstraintLayout) bindings[9];
        CustomTextView remainingLabelText = (CustomTextView) bindings[12];
        View divider = (View) bindings[13];
        ConstraintLayout contentLayout = (ConstraintLayout) bindings[7];
        ConstraintLayout remainingLabelLayout = (ConstraintLayout) bindings[11];
        ConstraintLayout footerButtonLayout = (ConstraintLayout) bindings[14];
        ConstraintLayout mainContentLayout = (ConstraintLayout) bindings[5];
        // Clears the layout tag that mapBindings used to locate this view.
        rootLayout.setTag(null);
        // Links each included binding to this one as its container, so a rebind requested by a row
        // is forwarded here; the null checks skip an include that was not found.
        if (addressProgress != null) {
            addressProgress.mContainingBinding = this;
        }
        if (pictureProgress != null) {
            pictureProgress.mContainingBinding = this;
        }
        if (videoProgress != null) {
            videoProgress.mContainingBinding = this;
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        MainViewModel viewModel = this.viewModel;
        Integer videoRemaining;
        boolean videoCompleted;
        Integer pictureRemaining;
        boolean pictureHasRemaining;
        boolean pictureCompleted;
        Integer addressRemaining;
        int videoVisibility;
        int pictureVisibility;
        boolean videoHasRemaining;
        boolean addressHasRemaining;
        boolean addressCompleted;
        int addressVisibility;
        // 0xe9 is 0x80|0x40|0x20|0x8|0x1: a full invalidate, a new view model or any of the three
        // counts; changes reported by the rows alone (0x2, 0x4, 0x10) skip this block.
        if ((dirtyFlags & 0xe9L) != 0L) {
            // 0xc1 is 0x80|0x40|0x1: a full invalidate, a new view model or a change in the video
            // count.
            long videoChanged = dirtyFlags & 0xc1L;
            if (videoChanged != 0L) {
                LiveData videoRemainingData;
                if (viewModel != null) {
                    videoRemainingData = viewModel.remainingVideoCount;
                } else {
                    videoRemainingData = null;
                }
                // Observes the video LiveData under local id 0, so its changes come back through
                // onFieldChange case 0 as bit 0x1; passing null drops any earlier registration.
                updateLiveDataRegistration(0, videoRemainingData);
                if (videoRemainingData != null) {
                    videoRemaining = (Integer) videoRemainingData.getValue();
                } else {
                    videoRemaining = null;
                }
                // safeUnbox turns a null count into 0, so a missing view model or an unset value
                // reads as completed: the row is shown, checked, and titled with the completed
                // text.
                int videoCount = ViewDataBinding.safeUnbox(videoRemaining);
                videoHasRemaining = videoCount > 0;
                // A count of -1 hides the item
                boolean videoHidden = videoCount == -1;
                videoCompleted = videoCount == 0;
                if (videoChanged != 0L) {
                    // Branch bit 0x80000 records a positive count, so the formatted
                    // remaining-video label is built later in this pass; 0x40000 records the other
                    // case.
                    dirtyFlags |= videoHasRemaining ? 0x80000L : 0x40000L;
                }
                if ((dirtyFlags & 0xc1L) != 0L) {
                    dirtyFlags |= videoHidden ? 0x200L : 0x100L;
                }
                // 8 is View.GONE and 0 is View.VISIBLE.
                videoVisibility = videoHidden ? 8 : 0;
            } else {
                // These defaults are never applied, because the video row is only updated under
                // the same 0xc1 mask.
                videoRemaining = null;
                videoCompleted = false;
                videoVisibility = 0;
                videoHasRemaining = false;
            }
            // 0xc8 is 0x80|0x40|0x8: a full invalidate, a new view model or a change in the
            // picture count, which is registered under local id 3.
            long pictureChanged = dirtyFlags & 0xc8L;
            if (pictureChanged != 0L) {
                LiveData pictureRemainingData;
                if (viewModel != null) {
                    pictureRemainingData = viewModel.remainingPictureCount;
                } else {
                    pictureRemainingData = null;
                }
                updateLiveDataRegistration(3, pictureRemainingData);
                if (pictureRemainingData != null) {
                    pictureRemaining = (Integer) pictureRemainingData.getValue();
                } else {
                    pictureRemaining = null;
                }
                int pictureCount = ViewDataBinding.safeUnbox(pictureRemaining);
                boolean pictureHidden = pictureCount == -1;
                pictureHasRemaining = pictureCount > 0;
                pictureCompleted = pictureCount == 0;
                if (pictureChanged != 0L) {
                    dirtyFlags |= pictureHidden ? 0x8000L : 0x4000L;
                }
                if ((dirtyFlags & 0xc8L) != 0L) {
                    // Branch bit 0x2000 marks a positive picture count, so the formatted picture
                    // label is built.
                    dirtyFlags |= pictureHasRemaining ? 0x2000L : 0x1000L;
                }
                pictureVisibility = pictureHidden ? 8 : 0;
            } else {
                pictureRemaining = null;
                pictureCompleted = false;
                pictureVisibility = 0;
                pictureHasRemaining = false;
            }
            // 0xe0 is 0x80|0x40|0x20: a full invalidate, a new view model or a change in the
            // address count, which is registered under local id 5.
            long addressChanged = dirtyFlags & 0xe0L;
            if (addressChanged != 0L) {
                LiveData addressRemainingData;
                if (viewModel != null) {
                    addressRemainingData = viewModel.remainingAddressCount;
                } else {
                    addressRemainingData = null;
                }
                updateLiveDataRegistration(5, addressRemainingData);
                if (addressRemainingData != null) {
                    addressRemaining = (Integer) addressRemainingData.getValue();
                } else {
                    addressRemaining = null;
                }
                int addressCount = ViewDataBinding.safeUnbox(addressRemaining);
                addressHasRemaining = addressCount > 0;
                boolean addressHidden = addressCount == -1;
                addressCompleted = addressCount == 0;
                if (addressChanged != 0L) {
                    // Branch bit 0x20000 marks a positive address count, so the formatted address
                    // label is built.
                    dirtyFlags |= addressHasRemaining ? 0x20000L : 0x10000L;
                }
                if ((dirtyFlags & 0xe0L) != 0L) {
                    dirtyFlags |= addressHidden ? 0x800L : 0x400L;
                }
                if (addressHidden) {
                    addressVisibility = 8;
                } else {
                    addressVisibility = 0;
                }
            } else {
                addressRemaining = null;
                addressCompleted = false;
                addressHasRemaining = false;
                addressVisibility = 0;
            }
        } else {
            addressRemaining = null;
            videoRemaining = null;
            videoCompleted = false;
            pictureRemaining = null;
            pictureCompleted = false;
            videoHasRemaining = false;
            pictureHasRemaining = false;
            videoVisibility = 0;
            pictureVisibility = 0;
            addressVisibility = 0;
            addressCompleted = false;
            addressHasRemaining = false;
        }
        // Each formatted label passes the count as its format argument. Example: a video count of
        // 5 sets 0x80000, so videoLabel is remaining_video formatted with 5; a count of 0 leaves
        // it null here.
        String videoLabel = (dirtyFlags & 0x80000L) != 0L ? mRoot.getResources().getString(R.string.remaining_video, videoRemaining) : null;
        String addressLabel = (dirtyFlags & 0x20000L) != 0L ? mRoot.getResources().getString(R.string.remaining_address, addressRemaining) : null;
        String pictureLabel = (dirtyFlags & 0x2000L) != 0L ? mRoot.getResources().getString(R.string.remaining_picture, pictureRemaining) : null;
        long pictureBound = 0xc8L & dirtyFlags;
        if (pictureBound != 0L) {
            // A count of 0, -1 or null replaces the label with the completed text. Example: -1
            // gives a hidden row whose title is still the completed text.
            if (!pictureHasRemaining) {
                pictureLabel = mRoot.getResources().getString(R.string.remaining_completed);
            }
        } else {
            // Outside the picture mask the label is null, but it is not applied, because the
            // picture row is updated only under the same mask.
            pictureLabel = null;
        }
        long addressBound = 0xe0L & dirtyFlags;
        if (addressBound != 0L) {
            if (!addressHasRemaining) {
                addressLabel = mRoot.getResources().getString(R.string.remaining_completed);
            }
        } else {
            addressLabel = null;
        }
        long videoBound = dirtyFlags & 0xc1L;
        if (videoBound != 0L) {
            if (!videoHasRemaining) {
                videoLabel = mRoot.getResources().getString(R.string.remaining_completed);
            }
        } else {
            videoLabel = null;
        }
        // Each row is updated only when its own count mask matched, so a change in one count
        // leaves the other rows untouched.
        if (addressBound != 0L) {
            this.addressProgress.mRoot.setVisibility(addressVisibility);
            this.addressProgress.setTitle(addressLabel);
            this.addressProgress.setChecked(addressCompleted);
        }
        // Only a full invalidate sets the icons and accessibility labels, because they come from
        // fixed resources and do not depend on any count.
        if ((dirtyFlags & 0x80L) != 0L) {
            BindingAdapters.bindIcon(mRoot, R.drawable.icon_address, this.addressProgress);
            AccessibilityBindingAdapter.bindLabel(mRoot, R.string.progress_address, this.addressProgress);
            BindingAdapters.bindIcon(mRoot, R.drawable.icon_picture, this.pictureProgress);
            AccessibilityBindingAdapter.bindLabel(mRoot, R.string.progress_picture, this.pictureProgress);
            BindingAdapters.bindIcon(mRoot, R.drawable.icon_video, this.videoProgress);
            AccessibilityBindingAdapter.bindLabel(mRoot, R.string.progress_video, this.videoProgress);
        }
        if (pictureBound != 0L) {
            this.pictureProgress.mRoot.setVisibility(pictureVisibility);
            this.pictureProgress.setTitle(pictureLabel);
            this.pictureProgress.setChecked(pictureCompleted);
        }
        if (videoBound != 0L) {
            this.videoProgress.mRoot.setVisibility(videoVisibility);
            this.videoProgress.setTitle(videoLabel);
            this.videoProgress.setChecked(videoCompleted);
        }
        // Runs each row's pending bindings after its title and checked state were set, so they
        // reach its views in this same pass.
        this.addressProgress.executeBindingsInternal();
        this.pictureProgress.executeBindingsInternal();
        this.videoProgress.executeBindingsInternal();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Turns a change under a local id into a dirty bit: 0 to 0x1, 1 to 0x2, 2 to 0x4, 3 to
        // 0x8, 4 to 0x10, 5 to 0x20. Only field id 0 marks a change; any other field id, or an
        // unknown local id, returns false.
        boolean changed = false;
        switch (localFieldId) {
            case 5: {
                LiveData addressRemainingData = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x20L;
                        changed = true;
                    }
                }
                return changed;
            }
            case 4: {
                // Row bits 0x2, 0x4 and 0x10 lie outside every mask that executeBindings tests, so
                // they only make a pass run, which re-runs the rows' bindings.
                ItemProgressBinding itemBinding = (ItemProgressBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x10L;
                        changed = true;
                    }
                }
                return changed;
            }
            case 3: {
                LiveData pictureRemainingData = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 8L;
                        changed = true;
                    }
                }
                return changed;
            }
            case 2: {
                ItemProgressBinding itemBinding = (ItemProgressBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 4L;
                        changed = true;
                    }
                }
                return changed;
            }
            case 1: {
                ItemProgressBinding itemBinding = (ItemProgressBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2L;
                        changed = true;
                    }
                }
                return changed;
            }
            case 0: {
                LiveData videoRemainingData = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1L;
                        changed = true;
                    }
                }
                return changed;
            }
        }
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Also reports pending work when any of the three rows has unbound changes of its own.
        boolean hasPendingBindings = this.addressProgress.hasPendingBindings() || this.pictureProgress.hasPendingBindings() || this.videoProgress.hasPendingBindings();
        return hasPendingBindings;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 128 is 0x80 and replaces all other bits; every count mask and the icon mask contain
            // 0x80, so the next pass rebinds everything.
            this.dirtyFlags = 128L;
        }
        // The rows are invalidated too, so their own bindings are all rerun on the next pass.
        this.addressProgress.invalidateAll();
        this.pictureProgress.invalidateAll();
        this.videoProgress.invalidateAll();
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passes the owner to the rows as well, so LiveData they observe uses the same lifecycle
        // as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.addressProgress.setLifecycleOwner(lifecycleOwner);
        this.pictureProgress.setLifecycleOwner(lifecycleOwner);
        this.videoProgress.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setViewModel(MainViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x40 is in all three count masks, so a new view model rereads all three LiveData and
            // moves the registrations to them.
            this.dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(35);
        requestRebind();
    }
}
