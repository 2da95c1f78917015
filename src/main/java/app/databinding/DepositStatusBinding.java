/*
 * Drives a status screen with three included progress rows, a title, a footer and a confirm button
 * from LiveData on MainViewModel. setViewModel and invalidateAll set dirty bits. LiveData
 * observers registered during executeBindings call onFieldChange with their local id, which sets
 * that id's bit, and a rebind is then scheduled. Each pass snapshots and clears the bits, reads
 * only the LiveData whose masks match, pushes the values into the three
 * CompletedDataItemBaseBinding rows and the other views, then flushes the rows. The rows share
 * this binding's lifecycle owner, invalidation and pending state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.viewmodel.MainViewModel;
import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.custom.CustomButton;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;
import resources.DrawableLoader;
import adapters.BindingAdapters;

public final class DepositStatusBinding extends ButtonLayoutBinding {

    /**
     * Slot 1 hosts three inclusions of part_list_completed_multiple_data whose bindings land in
     * slots 5, 6 and 7. These become the three contained row bindings.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Id-only views take slots 8 to 12. The root is in 0, the bound views in 1 to 4 and the rows
     * in 5 to 7, giving 13 slots in all.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bits 0 to 14 match the local field ids used in onFieldChange, 0x8000 marks a new view model
     * and 0x10000 a full invalidation. The -1 start is replaced by the constructor's
     * invalidateAll.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, new String[]{"part_list_completed_multiple_data", "part_list_completed_multiple_data", "part_list_completed_multiple_data"}, new int[]{5, 6, 7}, new int[]{R.layout.part_list_completed_multiple_data, R.layout.part_list_completed_multiple_data, R.layout.part_list_completed_multiple_data});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.deposit_status_title, 8);
        sViewsWithIds.put(R.id.layout_deposited_date_label, 9);
        sViewsWithIds.put(R.id.deposited_date_label, 10);
        sViewsWithIds.put(R.id.deposited_date_loading_spinner, 11);
        sViewsWithIds.put(R.id.close_button, 12);
    }

    public DepositStatusBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 13, sIncludes, sViewsWithIds));
    }

    private DepositStatusBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The superclass gets fixed slots: 12 is close_button, 11 is the loading spinner image, 1
        // to 4 are the tagged bound views and 5 to 7 are the rows. The casts fail if the layout's
        // view types or slot order change.
        super(bindingComponent, view,
                (CustomButton) bindings[12],
                (ImageView) bindings[11],
                (CustomTextView) bindings[2],
                (ConstraintLayout) bindings[1],
                (ConstraintLayout) bindings[3],
                (CompletedDataItemBaseBinding) bindings[5],
                (CompletedDataItemBaseBinding) bindings[6],
                (CompletedDataItemBaseBinding) bindings[7],
                (CustomButton) bindings[4]);
        // Clears the placeholder tags the layout used to locate these bound views.
        this.title.setTag(null);
        this.contentLayout.setTag(null);
        this.footerLayout.setTag(null);
        // Making each row a contained binding routes the row's rebind requests through this
        // binding, so the row updates run within this binding's passes.
        setContainedBinding(this.actionItem);
        setContainedBinding(this.secondaryAction);
        setContainedBinding(this.tertiaryAction);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.confirmButton.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Sets only the full-invalidation bit, which every mask contains. The first pass therefore
        // runs every block, registering nothing and reading nothing while the view model is still
        // null, and fills the static icons and labels.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock. A change reported while this pass runs
        // sets fresh bits and leads to another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The view model is read once. When it is null, each LiveData below stays null, its
        // observer is removed, and the views get null text, null completion or the visibility a
        // false flag gives.
        MainViewModel viewModel = this.viewModel;
        LiveData<Integer> viewModelVideoCount = null;
        LiveData<Boolean> viewModelPictureCompleted = null;
        LiveData<Integer> viewModelPictureCount = null;
        LiveData<Boolean> viewModelDetailShown = null;
        LiveData<Boolean> viewModelVideoCompleted = null;
        LiveData<Boolean> viewModelAddressCompleted = null;
        LiveData<Boolean> viewModelConfirmShown = null;
        LiveData<String> viewModelTitleIcon = null;
        LiveData<String> viewModelVideoStatus = null;
        LiveData<String> viewModelPictureStatus = null;
        LiveData<String> viewModelAddressStatus = null;
        LiveData<Integer> viewModelAddressCount = null;
        String videoCountText = null;
        Boolean viewModelPictureCompletedGetValue = null;
        String pictureCountText = null;
        int visibilityViewModelDetailShownGetValue = 0;
        int titleVisibility = 0;
        Boolean viewModelVideoCompletedGetValue = null;
        Boolean viewModelAddressCompletedGetValue = null;
        int visibilityViewModelConfirmShownGetValue = 0;
        String viewModelTitleIconGetValue = null;
        String viewModelVideoStatusGetValue = null;
        String viewModelPictureStatusGetValue = null;
        String viewModelAddressStatusGetValue = null;
        String addressCountText = null;
        // This mask is the union of every per-field mask below, so a pass with none of those bits
        // set skips all LiveData reads.
        if ((0x1F2FFL & dirtyFlags) != 0x0L) {
            // Each block tests its own field bit plus 0x8000 and 0x10000, so a new view model or a
            // full invalidation refreshes every field. For example, a videoCountData change
            // arrives as local id 0, sets 0x1, and 0x1 & 0x18001 is nonzero.
            if ((dirtyFlags & 0x18001L) != 0x0L) {
                if (viewModel != null) {
                    viewModelVideoCount = viewModel.videoCountData;
                }
                // Moves the observer with local id 0 onto the current LiveData, or removes it when
                // that is null, so later value changes reach onFieldChange(0, ...).
                this.updateLiveDataRegistration(0, viewModelVideoCount);
                Integer viewModelVideoCountGetValue = null;
                if (viewModelVideoCount != null) {
                    viewModelVideoCountGetValue = viewModelVideoCount.getValue();
                }
                // The held value, null included, goes into the format arguments of R.string.count.
                videoCountText = getRoot().getResources().getString(R.string.count, new Object[] { viewModelVideoCountGetValue });
            }
            if ((dirtyFlags & 0x18002L) != 0x0L) {
                if (viewModel != null) {
                    viewModelPictureCompleted = viewModel.pictureCompleted;
                }
                this.updateLiveDataRegistration(1, viewModelPictureCompleted);
                if (viewModelPictureCompleted != null) {
                    viewModelPictureCompletedGetValue = viewModelPictureCompleted.getValue();
                }
            }
            if ((dirtyFlags & 0x18004L) != 0x0L) {
                if (viewModel != null) {
                    viewModelPictureCount = viewModel.pictureCountData;
                }
                this.updateLiveDataRegistration(2, viewModelPictureCount);
                Integer viewModelPictureCountGetValue = null;
                if (viewModelPictureCount != null) {
                    viewModelPictureCountGetValue = viewModelPictureCount.getValue();
                }
                pictureCountText = getRoot().getResources().getString(R.string.picture_count, new Object[] { viewModelPictureCountGetValue });
            }
            if ((dirtyFlags & 0x18008L) != 0x0L) {
                if (viewModel != null) {
                    viewModelDetailShown = viewModel.detailShown;
                }
                this.updateLiveDataRegistration(3, viewModelDetailShown);
                Boolean viewModelDetailShownGetValue = null;
                if (viewModelDetailShown != null) {
                    viewModelDetailShownGetValue = viewModelDetailShown.getValue();
                }
                // safeUnbox turns a missing value into false.
                boolean detailShown = ViewDataBinding.safeUnbox(viewModelDetailShownGetValue);

                if ((dirtyFlags & 0x18008L) != 0x0L) {
                    if (detailShown) {
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 4194304L;
                    } else {
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 2097152L;
                    }
                }
                // With detailShown true, the footer gets 0 (VISIBLE) and the title 4 (INVISIBLE,
                // keeping its space). With false, the footer gets 8 (GONE) and the title 0.
                // Exactly one of the two shows.
                visibilityViewModelDetailShownGetValue = ((detailShown) ? 0 : 8);
                titleVisibility = ((detailShown) ? 4 : 0);
            }
            if ((dirtyFlags & 0x18010L) != 0x0L) {
                if (viewModel != null) {
                    viewModelVideoCompleted = viewModel.videoCompleted;
                }
                this.updateLiveDataRegistration(4, viewModelVideoCompleted);
                if (viewModelVideoCompleted != null) {
                    viewModelVideoCompletedGetValue = viewModelVideoCompleted.getValue();
                }
            }
            if ((dirtyFlags & 0x18020L) != 0x0L) {
                if (viewModel != null) {
                    viewModelAddressCompleted = viewModel.addressCompleted;
                }
                this.updateLiveDataRegistration(5, viewModelAddressCompleted);
                if (viewModelAddressCompleted != null) {
                    viewModelAddressCompletedGetValue = viewModelAddressCompleted.getValue();
                }
            }
            if ((dirtyFlags & 0x18040L) != 0x0L) {
                if (viewModel != null) {
                    viewModelConfirmShown = viewModel.confirmShown;
                }
                this.updateLiveDataRegistration(6, viewModelConfirmShown);
                Boolean viewModelConfirmShownGetValue = null;
                if (viewModelConfirmShown != null) {
                    viewModelConfirmShownGetValue = viewModelConfirmShown.getValue();
                }
                // A null value unboxes to false, which leaves the confirm button GONE (8). Only
                // true makes it VISIBLE (0).
                final boolean confirmShown = ViewDataBinding.safeUnbox(viewModelConfirmShownGetValue);
                if ((dirtyFlags & 0x18040L) != 0x0L) {
                    dirtyFlags |= (confirmShown ? 1048576L : 524288L);
                }
                visibilityViewModelConfirmShownGetValue = ((!confirmShown) ? 8 : 0);
            }
            if ((dirtyFlags & 0x18080L) != 0x0L) {
                if (viewModel != null) {
                    viewModelTitleIcon = viewModel.titleIcon;
                }
                this.updateLiveDataRegistration(7, viewModelTitleIcon);
                if (viewModelTitleIcon != null) {
                    viewModelTitleIconGetValue = viewModelTitleIcon.getValue();
                }
            }
            if ((dirtyFlags & 0x18200L) != 0x0L) {
                if (viewModel != null) {
                    viewModelVideoStatus = viewModel.videoStatus;
                }
                this.updateLiveDataRegistration(9, viewModelVideoStatus);
                if (viewModelVideoStatus != null) {
                    viewModelVideoStatusGetValue = viewModelVideoStatus.getValue();
                }
            }
            // Local id 12 gives bit 1 << 12 = 0x1000, so its mask is 0x1000 | 0x18000 = 0x19000.
            // Ids 9, 13 and 14 follow the same rule, giving 0x18200, 0x1A000 and 0x1C000.
            if ((dirtyFlags & 0x19000L) != 0x0L) {
                if (viewModel != null) {
                    viewModelPictureStatus = viewModel.pictureStatus;
                }
                this.updateLiveDataRegistration(12, viewModelPictureStatus);
                if (viewModelPictureStatus != null) {
                    viewModelPictureStatusGetValue = viewModelPictureStatus.getValue();
                }
            }
            if ((dirtyFlags & 0x1A000L) != 0x0L) {
                if (viewModel != null) {
                    viewModelAddressStatus = viewModel.addressStatus;
                }
                this.updateLiveDataRegistration(13, viewModelAddressStatus);
                if (viewModelAddressStatus != null) {
                    viewModelAddressStatusGetValue = viewModelAddressStatus.getValue();
                }
            }
            if ((dirtyFlags & 0x1C000L) != 0x0L) {
                if (viewModel != null) {
                    viewModelAddressCount = viewModel.addressCountData;
                }
                this.updateLiveDataRegistration(14, viewModelAddressCount);
                Integer viewModelAddressCountGetValue = null;
                if (viewModelAddressCount != null) {
                    viewModelAddressCountGetValue = viewModelAddressCount.getValue();
                }
                // The address count uses the same R.string.count template as the video count,
                // while pictures use R.string.picture_count.
                addressCountText = getRoot().getResources().getString(R.string.count, new Object[] { viewModelAddressCountGetValue });
            }
        }
        // Views are written only after every value is gathered. Each write uses the same mask that
        // produced its value, so a view is touched only when its own field or a global bit is
        // dirty.
        if ((dirtyFlags & 0x18080L) != 0x0L) {
            BindingAdapters.setText(this.title, viewModelTitleIconGetValue);
        }

        if ((dirtyFlags & 0x18008L) != 0x0L) {
            this.title.setVisibility(titleVisibility);
            this.footerLayout.setVisibility(visibilityViewModelDetailShownGetValue);
        }
        if ((dirtyFlags & 0x1A000L) != 0x0L) {
            this.actionItem.setStatusText(viewModelAddressStatusGetValue);
        }
        if ((dirtyFlags & 0x1C000L) != 0x0L) {
            this.actionItem.setDateText(addressCountText);
        }
        // Icons and detail labels depend on no LiveData, so they are set only on full invalidation
        // (bit 0x10000), not when only the view model changes.
        if ((dirtyFlags & 0x10000L) != 0x0L) {
            this.actionItem.setIcon(DrawableLoader.getDrawable(getRoot().getContext(), R.drawable.icon_address));
            this.actionItem.setDetailText(getRoot().getResources().getString(R.string.progress_address));
            this.secondaryAction.setIcon(DrawableLoader.getDrawable(getRoot().getContext(), R.drawable.icon_picture));
            this.secondaryAction.setDetailText(getRoot().getResources().getString(R.string.progress_picture));
            this.tertiaryAction.setIcon(DrawableLoader.getDrawable(getRoot().getContext(), R.drawable.icon_video));
            this.tertiaryAction.setDetailText(getRoot().getResources().getString(R.string.progress_video));
        }
        // The completion value stays boxed, so a null LiveData value reaches the row's
        // setCompleted unchanged.
        if ((dirtyFlags & 0x18020L) != 0x0L) {
            this.actionItem.setCompleted(viewModelAddressCompletedGetValue);
        }
        if ((dirtyFlags & 0x19000L) != 0x0L) {
            this.secondaryAction.setStatusText(viewModelPictureStatusGetValue);
        }
        if ((dirtyFlags & 0x18004L) != 0x0L) {
            this.secondaryAction.setDateText(pictureCountText);
        }
        if ((dirtyFlags & 0x18002L) != 0x0L) {
            this.secondaryAction.setCompleted(viewModelPictureCompletedGetValue);
        }
        if ((dirtyFlags & 0x18200L) != 0x0L) {
            this.tertiaryAction.setStatusText(viewModelVideoStatusGetValue);
        }
        if ((dirtyFlags & 0x18001L) != 0x0L) {
            this.tertiaryAction.setDateText(videoCountText);
        }
        if ((dirtyFlags & 0x18010L) != 0x0L) {
            this.tertiaryAction.setCompleted(viewModelVideoCompletedGetValue);
        }
        if ((dirtyFlags & 0x18040L) != 0x0L) {
            this.confirmButton.setVisibility(visibilityViewModelConfirmShownGetValue);
        }
        
        // Runs the rows' pending passes now, so the values just set on them are applied within
        // this pass.
        this.actionItem.executePendingBindings();
        this.secondaryAction.executePendingBindings();
        this.tertiaryAction.executePendingBindings();
    }
    
    /**
     * Reports pending work if this binding has dirty bits or any of the three rows does. The lock
     * covers only this binding's own flags.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0x0L) {
                return true;
            }
        }

        if (actionItem.hasPendingBindings()) {
            return true;
        }
        if (secondaryAction.hasPendingBindings()) {
            return true;
        }
        if (tertiaryAction.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    /**
     * Resets the flags to just the full-invalidation bit and invalidates each row. Every mask
     * includes that bit, so the next pass recomputes all fields and reapplies the static icons and
     * labels.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 65536L;
        }

        actionItem.invalidateAll();
        secondaryAction.invalidateAll();
        tertiaryAction.invalidateAll();

        requestRebind();
    }

    /**
     * Reached from the LiveData observers registered in executeBindings, which report field id 0.
     * The bit set is 1 shifted by the local id; for example, local id 6 (confirmShown) sets 0x40.
     * Returning true makes the caller schedule a rebind. Any other field id or unknown local id
     * returns false and leaves the flags alone.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 1L;
                    }
                    return true;
                }
                return false;
            }
            case 1: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 2L;
                    }
                    return true;
                }
                return false;
            }
            case 2: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 4L;
                    }
                    return true;
                }
                return false;
            }
            case 3: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 8L;
                    }
                    return true;
                }
                return false;
            }
            case 4: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x10L;
                    }
                    return true;
                }
                return false;
            }
            case 5: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x20L;
                    }
                    return true;
                }
                return false;
            }
            case 6: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x40L;
                    }
                    return true;
                }
                return false;
            }
            case 7: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x80L;
                    }
                    return true;
                }
                return false;
            }
            case 8: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x100L;
                    }
                    return true;
                }
                return false;
            }
            case 9: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x200L;
                    }
                    return true;
                }
                return false;
            }
            case 10: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x400L;
                    }
                    return true;
                }
                return false;
            }
            case 11: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x800L;
                    }
                    return true;
                }
                return false;
            }
            case 12: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x1000L;
                    }
                    return true;
                }
                return false;
            }
            case 13: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x2000L;
                    }
                    return true;
                }
                return false;
            }
            case 14: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x4000L;
                    }
                    return true;
                }
                return false;
            }
            default: {
                return false;
            }
        }
    }

    /**
     * Forwards the owner to the rows so their LiveData observers follow the same lifecycle as this
     * binding's.
     */
    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.actionItem.setLifecycleOwner(lifecycleOwner);
        this.secondaryAction.setLifecycleOwner(lifecycleOwner);
        this.tertiaryAction.setLifecycleOwner(lifecycleOwner);
    }
    
    /**
     * Stores the model in the inherited field and marks 0x8000, so every view-model block reruns
     * and re-registers against the new LiveData. It then notifies the property change and
     * schedules a pass. The icon and label block, which needs 0x10000, does not rerun.
     */
    @Override
    public final void setViewModel(final MainViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(35);
        requestRebind();
    }
}
