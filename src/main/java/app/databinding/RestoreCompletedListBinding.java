/*
 * Shows restore progress for addresses, pictures and videos as three included item bindings fed
 * from Integer LiveData counts on a MainViewModel. Observer callbacks and setViewModel set dirty
 * bits. executeBindings takes a snapshot of those bits, re-reads only the changed counts, and
 * picks each item's visibility, subtitle text and checked state from its count. Icons and
 * accessibility descriptions are applied only on a full invalidation. The three items are child
 * bindings: pending checks, invalidation and the lifecycle owner pass down to them, and their own
 * passes run at the end of each pass here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.viewmodel.MainViewModel;

import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.custom.CustomButton;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;

import accessibility.AccessibilityBindingAdapter;
import adapters.BindingAdapters;

public final class RestoreCompletedListBinding extends SummaryPanelBinding {

    // views
    public static final IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_ID_MAP;

    static {
        // Fifteen slots: the view at slot 1 includes part_list_completed_data three times, into
        // slots 2, 3 and 4.
        INCLUDES = new IncludedLayouts(15);
        INCLUDES.setIncludes(1, new String[]{"part_list_completed_data", "part_list_completed_data", "part_list_completed_data"}, new int[]{2, 3, 4}, new int[]{R.layout.part_list_completed_data, R.layout.part_list_completed_data, R.layout.part_list_completed_data});
        // The ids mapped to slots 5 to 14 are views found by id; of these, only slots 13 and 14
        // reach the superclass.
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.layout_main_content, 5);
        VIEW_ID_MAP.put(R.id.restore_unstable_network_header, 6);
        VIEW_ID_MAP.put(R.id.layout_restore_unstable_network_content, 7);
        VIEW_ID_MAP.put(R.id.restore_unstable_network_description, 8);
        VIEW_ID_MAP.put(R.id.layout_restore_unstable_network_remaining_label, 9);
        VIEW_ID_MAP.put(R.id.restore_unstable_network_remaining_label, 10);
        VIEW_ID_MAP.put(R.id.divider, 11);
        VIEW_ID_MAP.put(R.id.layout_footer_button, 12);
        VIEW_ID_MAP.put(R.id.restore_unstable_network_suspend_button, 13);
        VIEW_ID_MAP.put(R.id.restore_unstable_network_retry_button, 14);
    }

    // variables
    public long dirtyFlags;

    public RestoreCompletedListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, INCLUDES, VIEW_ID_MAP));
    }

    private RestoreCompletedListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2, 3 and 4 become the three item bindings, slot 1 the ConstraintLayout, then slots
        // 14 and 13 the two buttons, in that order.
        super(bindingComponent, root, (ItemProgressBinding) bindings[2], (ItemProgressBinding) bindings[3], (ItemProgressBinding) bindings[4], (ConstraintLayout) bindings[1], (CustomButton) bindings[14], (CustomButton) bindings[13]);
        this.dirtyFlags = -1L;

        // views without bindings are only type-checked
        View divider = (View) bindings[11];
        ConstraintLayout layoutFooterButton = (ConstraintLayout) bindings[12];
        ConstraintLayout layoutMainContent = (ConstraintLayout) bindings[5];
        ConstraintLayout layoutRestoreUnstableNetworkContent = (ConstraintLayout) bindings[7];
        ConstraintLayout layoutRestoreUnstableNetworkRemainingLabel = (ConstraintLayout) bindings[9];
        CustomTextView restoreUnstableNetworkDescription = (CustomTextView) bindings[8];
        ImageView restoreUnstableNetworkHeader = (ImageView) bindings[6];
        CustomTextView restoreUnstableNetworkRemainingLabel = (CustomTextView) bindings[10];

        // Each item becomes a child binding, so its rebind requests go through this binding.
        if (this.firstItem != null) {
            setContainedBinding(this.firstItem);
        }
        if (this.secondItem != null) {
            setContainedBinding(this.secondItem);
        }
        if (this.thirdItem != null) {
            setContainedBinding(this.thirdItem);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.container.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long __dirtyFlags;

        synchronized(this) {
            __dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        MainViewModel viewModel = this.viewModel;
        Integer viewModelVideoCountDataGetValue = null;
        Integer viewModelPictureCountDataGetValue = null;
        Integer viewModelAddressCountDataGetValue = null;
        int viewModelVideoCountDataGetValueUnboxViewModelGAboveModel = 0;
        String viewModelRemainingVideoRootResourcesGetStringRRemainingVideoViewModelVideoCountDataGetValue = null;
        String viewModelRemainingPictureRootResourcesGetStringRRemainingPictureViewModelPictureCountDataGetValue = null;
        int videoItemVisibility = 0;
        int viewModelPictureCountDataGetValueUnboxViewModelGAboveModel = 0;
        boolean viewModelPictureCountDataGetValueUnboxViewModelEqualsModel = false;
        int viewModelAddressCountDataGetValueUnboxViewModelGAboveModel = 0;
        boolean viewModelVideoCountDataGetValueUnboxViewModelEqualsModel = false;
        String viewModelRemainingAddressRootResourcesGetStringRRemainingAddressViewModelAddressCountDataGetValue = null;
        int pictureItemVisibility = 0;
        int addressItemVisibility = 0;
        boolean viewModelAddressCountDataGetValueUnboxViewModelEqualsModel = false;

        // Input bits: 1 videoCountData, 8 pictureCountData and 32 addressCountData report LiveData
        // changes, 2, 4 and 16 report from the items, 64 is setViewModel and 128 a full
        // invalidation. Mask 193 (128|64|1) drives video, 200 (128|64|8) picture, 224 (128|64|32)
        // address, and 233 any of them.
        if ((__dirtyFlags & 233L) != 0L) {

            if ((__dirtyFlags & 193L) != 0L) {
                LiveData viewModelVideoCountData = null;
                if (viewModel != null) {
                    // read viewModel.videoCountData
                    viewModelVideoCountData = viewModel.videoCountData;
                }
                // Observes under local id 0, the same id as onFieldChange's case 0; with a null
                // view model the LiveData is null, so the value stays null and is treated as 0.
                updateLiveDataRegistration(0, viewModelVideoCountData);
                if (viewModelVideoCountData != null) {
                    viewModelVideoCountDataGetValue = (Integer) viewModelVideoCountData.getValue();
                }
                // For a count c, c > 0 means items remain, c == 0 means done, and c == -1 hides
                // the item. Example: 12 gives VISIBLE, the remaining text with 12, unchecked; 0
                // gives VISIBLE, the completed text, checked; -1 gives GONE, the completed text,
                // unchecked.
                int videoCount = ViewDataBinding.safeUnbox(viewModelVideoCountDataGetValue);
                viewModelVideoCountDataGetValueUnboxViewModelGAboveModel = videoCount > 0 ? 1 : 0;
                int viewModelVideoCountDataGetValueUnboxViewModelEqualsM1 = videoCount == -1 ? 1 : 0;
                viewModelVideoCountDataGetValueUnboxViewModelEqualsModel = videoCount == 0;
                if ((__dirtyFlags & 193L) != 0) {
                    if (viewModelVideoCountDataGetValueUnboxViewModelGAboveModel != 0) {
                        // Bit 524288 records c > 0 and is read below to decide whether the
                        // formatted remaining_video string is built.
                        __dirtyFlags |= 524288L;
                    } else {
                        __dirtyFlags |= 262144L;
                    }
                }
                if ((__dirtyFlags & 193L) != 0) {
                    if (viewModelVideoCountDataGetValueUnboxViewModelEqualsM1 != 0) {
                        __dirtyFlags |= 512L;
                    } else {
                        __dirtyFlags |= 256L;
                    }
                }
                // Only exactly -1 hides the item; -2, for example, stays VISIBLE with the
                // completed text and unchecked.
                videoItemVisibility = viewModelVideoCountDataGetValueUnboxViewModelEqualsM1 != 0 ? View.GONE : View.VISIBLE;
            }
            if ((__dirtyFlags & 200L) != 0L) {
                LiveData viewModelPictureCountData = null;
                if (viewModel != null) {
                    // read viewModel.pictureCountData
                    viewModelPictureCountData = viewModel.pictureCountData;
                }
                // The picture count uses local id 3 and bit 8; its "above zero" result is bit
                // 8192.
                updateLiveDataRegistration(3, viewModelPictureCountData);
                if (viewModelPictureCountData != null) {
                    viewModelPictureCountDataGetValue = (Integer) viewModelPictureCountData.getValue();
                }
                int pictureCount = ViewDataBinding.safeUnbox(viewModelPictureCountDataGetValue);
                int viewModelPictureCountDataGetValueUnboxViewModelEqualsM1 = pictureCount == -1 ? 1 : 0;
                viewModelPictureCountDataGetValueUnboxViewModelGAboveModel = pictureCount > 0 ? 1 : 0;
                viewModelPictureCountDataGetValueUnboxViewModelEqualsModel = pictureCount == 0;
                if ((__dirtyFlags & 200L) != 0) {
                    if (viewModelPictureCountDataGetValueUnboxViewModelEqualsM1 != 0) {
                        __dirtyFlags |= 32768L;
                    } else {
                        __dirtyFlags |= 16384L;
                    }
                }
                if ((__dirtyFlags & 200L) != 0) {
                    if (viewModelPictureCountDataGetValueUnboxViewModelGAboveModel != 0) {
                        __dirtyFlags |= 8192L;
                    } else {
                        __dirtyFlags |= 4096L;
                    }
                }
                pictureItemVisibility = viewModelPictureCountDataGetValueUnboxViewModelEqualsM1 != 0 ? View.GONE : View.VISIBLE;
            }
            if ((__dirtyFlags & 224L) != 0L) {
                LiveData viewModelAddressCountData = null;
                if (viewModel != null) {
                    // read viewModel.addressCountData
                    viewModelAddressCountData = viewModel.addressCountData;
                }
                // The address count uses local id 5 and bit 32; its "above zero" result is bit
                // 131072.
                updateLiveDataRegistration(5, viewModelAddressCountData);
                if (viewModelAddressCountData != null) {
                    viewModelAddressCountDataGetValue = (Integer) viewModelAddressCountData.getValue();
                }
                int addressCount = ViewDataBinding.safeUnbox(viewModelAddressCountDataGetValue);
                viewModelAddressCountDataGetValueUnboxViewModelGAboveModel = addressCount > 0 ? 1 : 0;
                int viewModelAddressCountDataGetValueUnboxViewModelEqualsM1 = addressCount == -1 ? 1 : 0;
                viewModelAddressCountDataGetValueUnboxViewModelEqualsModel = addressCount == 0;
                if ((__dirtyFlags & 224L) != 0) {
                    if (viewModelAddressCountDataGetValueUnboxViewModelGAboveModel != 0) {
                        __dirtyFlags |= 131072L;
                    } else {
                        __dirtyFlags |= 65536L;
                    }
                }
                if ((__dirtyFlags & 224L) != 0) {
                    if (viewModelAddressCountDataGetValueUnboxViewModelEqualsM1 != 0) {
                        __dirtyFlags |= 2048L;
                    } else {
                        __dirtyFlags |= 1024L;
                    }
                }
                addressItemVisibility = viewModelAddressCountDataGetValueUnboxViewModelEqualsM1 != 0 ? View.GONE : View.VISIBLE;
            }
        }

        // Each formatted string is built only when its count is above zero, from the boxed value;
        // a video count of 4 formats remaining_video with 4.
        if ((__dirtyFlags & 524288L) != 0L) {
            // read @string/remaining_video
            viewModelRemainingVideoRootResourcesGetStringRRemainingVideoViewModelVideoCountDataGetValue = getRoot().getResources().getString(R.string.remaining_video, viewModelVideoCountDataGetValue);
        }
        if ((__dirtyFlags & 131072L) != 0L) {
            // read @string/remaining_address
            viewModelRemainingAddressRootResourcesGetStringRRemainingAddressViewModelAddressCountDataGetValue = getRoot().getResources().getString(R.string.remaining_address, viewModelAddressCountDataGetValue);
        }
        if ((__dirtyFlags & 8192L) != 0L) {
            // read @string/remaining_picture
            viewModelRemainingPictureRootResourcesGetStringRRemainingPictureViewModelPictureCountDataGetValue = getRoot().getResources().getString(R.string.remaining_picture, viewModelPictureCountDataGetValue);
        }
        // If the picture inputs changed and the count is 0 or below, remaining_completed is used
        // instead of a formatted count; if they did not change, the value is null and the guard
        // before applying it skips it.
        if ((__dirtyFlags & 200L) != 0) {
            if (viewModelPictureCountDataGetValueUnboxViewModelGAboveModel == 0) {
                // read @string/remaining_completed
                viewModelRemainingPictureRootResourcesGetStringRRemainingPictureViewModelPictureCountDataGetValue = getRoot().getResources().getString(R.string.remaining_completed);
            }
        } else {
            viewModelRemainingPictureRootResourcesGetStringRRemainingPictureViewModelPictureCountDataGetValue = null;
        }
        // Same fallback for the address subtitle.
        if ((__dirtyFlags & 224L) != 0) {
            if (viewModelAddressCountDataGetValueUnboxViewModelGAboveModel == 0) {
                // read @string/remaining_completed
                viewModelRemainingAddressRootResourcesGetStringRRemainingAddressViewModelAddressCountDataGetValue = getRoot().getResources().getString(R.string.remaining_completed);
            }
        } else {
            viewModelRemainingAddressRootResourcesGetStringRRemainingAddressViewModelAddressCountDataGetValue = null;
        }
        // Same fallback for the video subtitle.
        if ((__dirtyFlags & 193L) != 0) {
            if (viewModelVideoCountDataGetValueUnboxViewModelGAboveModel == 0) {
                // read @string/remaining_completed
                viewModelRemainingVideoRootResourcesGetStringRRemainingVideoViewModelVideoCountDataGetValue = getRoot().getResources().getString(R.string.remaining_completed);
            }
        } else {
            viewModelRemainingVideoRootResourcesGetStringRRemainingVideoViewModelVideoCountDataGetValue = null;
        }

        // firstItem shows the address count: its visibility, its subtitle, and a check only when
        // the count is exactly 0.
        if ((__dirtyFlags & 224L) != 0) {
            this.firstItem.getRoot().setVisibility(addressItemVisibility);
            this.firstItem.setSubtitle(viewModelRemainingAddressRootResourcesGetStringRRemainingAddressViewModelAddressCountDataGetValue);
            this.firstItem.setChecked(viewModelAddressCountDataGetValueUnboxViewModelEqualsModel);
        }
        // Bit 128 comes only from invalidateAll, so icons and descriptions are set once per full
        // invalidation and not on a view model or count change; the first, second and third items
        // get the address, picture and video resources.
        if ((__dirtyFlags & 128L) != 0) {
            BindingAdapters.setItemIcon(getRoot(), R.drawable.icon_address, this.firstItem);
            AccessibilityBindingAdapter.setItemDescription(getRoot(), R.string.progress_address, this.firstItem);
            BindingAdapters.setItemIcon(getRoot(), R.drawable.icon_picture, this.secondItem);
            AccessibilityBindingAdapter.setItemDescription(getRoot(), R.string.progress_picture, this.secondItem);
            BindingAdapters.setItemIcon(getRoot(), R.drawable.icon_video, this.thirdItem);
            AccessibilityBindingAdapter.setItemDescription(getRoot(), R.string.progress_video, this.thirdItem);
        }
        if ((__dirtyFlags & 200L) != 0) {
            // secondItem shows the picture count under the same rules.
            this.secondItem.getRoot().setVisibility(pictureItemVisibility);
            this.secondItem.setSubtitle(viewModelRemainingPictureRootResourcesGetStringRRemainingPictureViewModelPictureCountDataGetValue);
            this.secondItem.setChecked(viewModelPictureCountDataGetValueUnboxViewModelEqualsModel);
        }
        if ((__dirtyFlags & 193L) != 0) {
            // thirdItem shows the video count under the same rules.
            this.thirdItem.getRoot().setVisibility(videoItemVisibility);
            this.thirdItem.setSubtitle(viewModelRemainingVideoRootResourcesGetStringRRemainingVideoViewModelVideoCountDataGetValue);
            this.thirdItem.setChecked(viewModelVideoCountDataGetValueUnboxViewModelEqualsModel);
        }
        // Each item runs its pending pass after receiving its new values, so they apply within
        // this pass.
        ViewDataBinding.executeBindingsOn(firstItem);
        ViewDataBinding.executeBindingsOn(secondItem);
        ViewDataBinding.executeBindingsOn(thirdItem);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any item counts, even when this binding's own flags are zero.
        if (this.firstItem.hasPendingBindings()) {
            return true;
        }
        if (this.secondItem.hasPendingBindings()) {
            return true;
        }
        if (this.thirdItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 128 replaces any pending bits and lies in every mask, so the next pass re-reads all
            // counts and re-applies icons; the items are invalidated too.
            this.dirtyFlags = 128L;
        }

        this.firstItem.invalidateAll();
        this.secondItem.invalidateAll();
        this.thirdItem.invalidateAll();
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // LiveData registered through updateLiveDataRegistration delivers changes only once a
        // lifecycle owner is set; passing the owner on lets the items' observers follow it too.
        super.setLifecycleOwner(lifecycleOwner);
        this.firstItem.setLifecycleOwner(lifecycleOwner);
        this.secondItem.setLifecycleOwner(lifecycleOwner);
        this.thirdItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0, 3 and 5 are the video, picture and address LiveData registered in
        // executeBindings; ids 1, 2 and 4 are reports from the first, second and third items.
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelVideoCountData((androidx.lifecycle.LiveData) object, fieldId);
            }
            case 1: {
                return onChangeFirstItem((ItemProgressBinding) object, fieldId);
            }
            case 2: {
                return onChangeSecondItem((ItemProgressBinding) object, fieldId);
            }
            case 3: {
                return onChangeViewModelPictureCountData((androidx.lifecycle.LiveData) object, fieldId);
            }
            case 4: {
                return onChangeThirdItem((ItemProgressBinding) object, fieldId);
            }
            case 5: {
                return onChangeViewModelAddressCountData((androidx.lifecycle.LiveData) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeViewModelVideoCountData(androidx.lifecycle.LiveData ViewModelVideoCountData, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 counts: it sets bit 1, which lies in mask 193, so the next pass
            // recomputes the video item; other ids return false.
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFirstItem(ItemProgressBinding FirstItem, int fieldId) {
        switch (fieldId) {
            // Records the first item's report as bit 2 and returns true so a rebind is requested.
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeSecondItem(ItemProgressBinding SecondItem, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelPictureCountData(androidx.lifecycle.LiveData ViewModelPictureCountData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Bit 8 lies in mask 200, so the next pass recomputes the picture item.
                    this.dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeThirdItem(ItemProgressBinding ThirdItem, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelAddressCountData(androidx.lifecycle.LiveData ViewModelAddressCountData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Bit 32 lies in mask 224, so the next pass recomputes the address item.
                    this.dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setViewModel(@Nullable MainViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 64 lies in all three count masks, so a new view model makes the next pass
            // re-read and re-observe all three LiveData fields, moving each observer to the new
            // instance.
            this.dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
}
