/*
 * Binds a MainViewModel's LiveData to a restore-confirmation summary with three included checkbox
 * rows (address, picture, video) and a close button. Each LiveData source has its own bit in
 * mDirtyFlags. executeBindings re-reads and re-registers a source only when that bit, the
 * viewModel bit 0x10000 or the rebind-all bit 0x20000 is set, and then applies only the view
 * properties tied to it. Observers registered through updateLiveDataRegistration report back
 * through onFieldChange under the same local ids, setting the matching bit for the next pass.
 * Fixed icons, labels and checked and enabled states are applied only on a full rebind.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.viewmodel.MainViewModel;

import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.custom.CustomButton;

import resources.DrawableLoader;

/**
 * Fills the views declared by DataSummaryBinding from the view model's LiveData; bit meanings are
 * listed at the end of the class.
 */
public final class RestoreConfirmationBinding2 extends DataSummaryBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1 (the list container) includes three part_list_checkbox rows at slots 3, 4 and 5,
        // in an array of 9 slots.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1,
            new String[] {"part_list_checkbox", "part_list_checkbox", "part_list_checkbox"},
            new int[] {3, 4, 5},
            new int[] {com.lanretix.android.datatransfer.R.layout.part_list_checkbox,
                com.lanretix.android.datatransfer.R.layout.part_list_checkbox,
                com.lanretix.android.datatransfer.R.layout.part_list_checkbox});
        // The scroll view, content layout and description carry no binding tag and are placed by
        // id into slots 6 to 8; none of them is passed to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lanretix.android.datatransfer.R.id.restore_confirmation_scroll_view, 6);
        sViewsWithIds.put(com.lanretix.android.datatransfer.R.id.layout_restore_confirmation_content, 7);
        sViewsWithIds.put(com.lanretix.android.datatransfer.R.id.restore_confirmation_description, 8);
    }

    /**
     * Every bit is set until the constructor's invalidateAll replaces the mask with 0x20000.
     */
    public long mDirtyFlags = -1L;

    public RestoreConfirmationBinding2(DataBindingComponent bindingComponent, View root) {
        // The 9 slots are the layout root at 0, the tagged container and close button at 1 and 2,
        // the rows at 3 to 5, and the id-only views at 6 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private RestoreConfirmationBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes the field root (the container, not the layout root at slot 0); slots 3 to
        // 5 become summaryA, summaryB and summaryC; slot 2 becomes closeButton.
        super(bindingComponent, root
            , (ConstraintLayout) bindings[1]
            , (TransferItemBindingBase) bindings[3]
            , (TransferItemBindingBase) bindings[4]
            , (TransferItemBindingBase) bindings[5]
            , (CustomButton) bindings[2]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.root.setTag(null);
        // Links each row binding to this one as its container.
        setContainedBinding(this.summaryA);
        setContainedBinding(this.summaryB);
        setContainedBinding(this.summaryC);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.closeButton.setTag(null);
        setRootTag(root);
        // Triggers the first full bind, which also registers every LiveData observer.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Overwrites the mask, but 0x20000 passes every compute and apply test in
                // executeBindings, so no step is skipped because of a dropped bit.
                mDirtyFlags = 0x20000L;
        }
        // The rows are invalidated as well, so they redo their own bindings.
        summaryA.invalidateAll();
        summaryB.invalidateAll();
        summaryC.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Own mask first, then the rows in order; the first pending one ends the check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (summaryA.hasPendingBindings()) {
            return true;
        }
        if (summaryB.hasPendingBindings()) {
            return true;
        }
        if (summaryC.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(MainViewModel ViewModel) {
        // Bit 0x10000 is in every compute mask, so a new view model makes the next pass re-read
        // every LiveData field and move each observer registration to the new view model's
        // LiveData; the fixed icons and labels are not reapplied.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        // Notifies property listeners of id 35, then schedules executeBindings.
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The LiveData observers set up by updateLiveDataRegistration use this owner, and the rows
        // are given the same one.
        super.setLifecycleOwner(lifecycleOwner);
        summaryA.setLifecycleOwner(lifecycleOwner);
        summaryB.setLifecycleOwner(lifecycleOwner);
        summaryC.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateLiveDataRegistration for a LiveData, or 2, 7 or 9
        // for the rows. Example: a new value in pictureCountLive arrives as id 3 and sets bit 0x8.
        // Unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVideoCountLive((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                return onChangeViewModelPictureCheckedLive((androidx.lifecycle.LiveData) object, fieldId);
            case 2 :
                return onChangeSummaryC((TransferItemBindingBase) object, fieldId);
            case 3 :
                return onChangeViewModelPictureCountLive((androidx.lifecycle.LiveData) object, fieldId);
            case 4 :
                return onChangeViewModelVideoCheckedLive((androidx.lifecycle.LiveData) object, fieldId);
            case 5 :
                return onChangeViewModelAddressCheckedLive((androidx.lifecycle.LiveData) object, fieldId);
            case 6 :
                return onChangeViewModelAddressVisibleLive((androidx.lifecycle.LiveData) object, fieldId);
            case 7 :
                return onChangeSummaryB((TransferItemBindingBase) object, fieldId);
            case 8 :
                return onChangeViewModelVideoTextLive((androidx.lifecycle.LiveData) object, fieldId);
            case 9 :
                return onChangeSummaryA((TransferItemBindingBase) object, fieldId);
            case 10 :
                return onChangeViewModelVideoVisibleLive((androidx.lifecycle.LiveData) object, fieldId);
            case 11 :
                return onChangeViewModelPictureTextLive((androidx.lifecycle.LiveData) object, fieldId);
            case 12 :
                return onChangeViewModelCloseEnabledLive((androidx.lifecycle.LiveData) object, fieldId);
            case 13 :
                return onChangeViewModelAddressTextLive((androidx.lifecycle.LiveData) object, fieldId);
            case 14 :
                return onChangeViewModelAddressCountLive((androidx.lifecycle.LiveData) object, fieldId);
            case 15 :
                return onChangeViewModelPictureVisibleLive((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    // field id 0 stands for a change of all properties
    private boolean onChangeViewModelVideoCountLive(androidx.lifecycle.LiveData ViewModelVideoCountLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 re-reads pictureCheckedLive and resets summaryB's selected state.
     */
    private boolean onChangeViewModelPictureCheckedLive(androidx.lifecycle.LiveData ViewModelPictureCheckedLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 lies outside the 0x3fd7b compute mask, so a change in summaryC alone reads no
     * LiveData; the row catches up through executeBindingsOn.
     */
    private boolean onChangeSummaryC(TransferItemBindingBase SummaryC, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 reformats summaryB's subtitle with the picture_count string.
     */
    private boolean onChangeViewModelPictureCountLive(androidx.lifecycle.LiveData ViewModelPictureCountLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 resets summaryC's selected state.
     */
    private boolean onChangeViewModelVideoCheckedLive(androidx.lifecycle.LiveData ViewModelVideoCheckedLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 resets summaryA's selected state.
     */
    private boolean onChangeViewModelAddressCheckedLive(androidx.lifecycle.LiveData ViewModelAddressCheckedLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 recomputes summaryA's visibility.
     */
    private boolean onChangeViewModelAddressVisibleLive(androidx.lifecycle.LiveData ViewModelAddressVisibleLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as onChangeSummaryC, with bit 0x80 for summaryB.
     */
    private boolean onChangeSummaryB(TransferItemBindingBase SummaryB, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 re-reads summaryC's title.
     */
    private boolean onChangeViewModelVideoTextLive(androidx.lifecycle.LiveData ViewModelVideoTextLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as onChangeSummaryC, with bit 0x200 for summaryA.
     */
    private boolean onChangeSummaryA(TransferItemBindingBase SummaryA, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 recomputes summaryC's visibility.
     */
    private boolean onChangeViewModelVideoVisibleLive(androidx.lifecycle.LiveData ViewModelVideoVisibleLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 re-reads summaryB's title.
     */
    private boolean onChangeViewModelPictureTextLive(androidx.lifecycle.LiveData ViewModelPictureTextLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 re-reads whether the close button is enabled.
     */
    private boolean onChangeViewModelCloseEnabledLive(androidx.lifecycle.LiveData ViewModelCloseEnabledLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2000 re-reads summaryA's title.
     */
    private boolean onChangeViewModelAddressTextLive(androidx.lifecycle.LiveData ViewModelAddressTextLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4000 reformats summaryA's subtitle with the count string.
     */
    private boolean onChangeViewModelAddressCountLive(androidx.lifecycle.LiveData ViewModelAddressCountLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8000 recomputes summaryB's visibility.
     */
    private boolean onChangeViewModelPictureVisibleLive(androidx.lifecycle.LiveData ViewModelPictureVisibleLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Snapshots and clears the mask in one locked step; bits that observers set during this
        // pass wait for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Kept in a local so the whole pass uses one view model.
        MainViewModel viewModel = mViewModel;
        java.lang.String androidStringCountViewModelVideoCountText = null;
        java.lang.Boolean viewModelPictureCheckedLiveValue = null;
        java.lang.String androidStringPictureCountViewModelPictureCountText = null;
        java.lang.Boolean viewModelVideoCheckedLiveValue = null;
        java.lang.Boolean viewModelAddressCheckedLiveValue = null;
        int viewModelAddressVisibleLiveViewVISIBLEViewGONE = 0;
        java.lang.String viewModelVideoTextLiveValue = null;
        int viewModelVideoVisibleLiveViewVISIBLEViewGONE = 0;
        java.lang.String viewModelPictureTextLiveValue = null;
        boolean viewModelCloseEnabledLiveValue = false;
        java.lang.String viewModelAddressTextLiveValue = null;
        java.lang.String androidStringCountViewModelAddressCountText = null;
        int viewModelPictureVisibleLiveViewVISIBLEViewGONE = 0;

        // 0x3fd7b covers every LiveData bit plus the viewModel and rebind-all bits, and leaves out
        // the row bits 0x4, 0x80 and 0x200.
        if ((dirtyFlags & 0x3fd7bL) != 0) {

                // Each block tests its own bit OR-ed with 0x30000. Example: with only 0x1 pending,
                // just this block runs, and below only summaryC's subtitle is set.
                if((dirtyFlags & 0x30001L) != 0) {
                        LiveData<java.lang.Integer> viewModelVideoCountLive = null;
                        if (viewModel != null) {
                            // read viewModel.videoCountLive
                            viewModelVideoCountLive = viewModel.videoCountLive;
                        }
                        // Registers or replaces the observer for id 0 before reading, so later
                        // values come back through onFieldChange; a null LiveData clears any
                        // earlier registration for this id.
                        updateLiveDataRegistration(0, viewModelVideoCountLive);
                        // A missing view model, LiveData or value leaves null, and that null is
                        // passed as the format argument to the count string.
                        java.lang.Integer viewModelVideoCountLiveValue = viewModelVideoCountLive != null ? viewModelVideoCountLive.getValue() : null;

                        // read @string/count
                        androidStringCountViewModelVideoCountText = getRoot().getResources().getString(R.string.count, viewModelVideoCountLiveValue);
                }
                if((dirtyFlags & 0x30002L) != 0) {
                        LiveData<java.lang.Boolean> viewModelPictureCheckedLive = null;
                        if (viewModel != null) {
                            // read viewModel.pictureCheckedLive
                            viewModelPictureCheckedLive = viewModel.pictureCheckedLive;
                        }
                        updateLiveDataRegistration(1, viewModelPictureCheckedLive);
                        // With a null LiveData the Boolean stays null, and that null is what
                        // setSelected receives below.
                        if (viewModelPictureCheckedLive != null) {
                            viewModelPictureCheckedLiveValue = viewModelPictureCheckedLive.getValue();
                        }
                }
                if((dirtyFlags & 0x30008L) != 0) {
                        LiveData<java.lang.Integer> viewModelPictureCountLive = null;
                        if (viewModel != null) {
                            // read viewModel.pictureCountLive
                            viewModelPictureCountLive = viewModel.pictureCountLive;
                        }
                        // Id 3 here must match case 3 in onFieldChange; the ids do not follow row
                        // order, so a new source needs the same id in both places and its own bit.
                        updateLiveDataRegistration(3, viewModelPictureCountLive);
                        java.lang.Integer viewModelPictureCountLiveValue = viewModelPictureCountLive != null ? viewModelPictureCountLive.getValue() : null;

                        // read @string/picture_count
                        androidStringPictureCountViewModelPictureCountText = getRoot().getResources().getString(R.string.picture_count, viewModelPictureCountLiveValue);
                }
                if((dirtyFlags & 0x30010L) != 0) {
                        LiveData<java.lang.Boolean> viewModelVideoCheckedLive = null;
                        if (viewModel != null) {
                            // read viewModel.videoCheckedLive
                            viewModelVideoCheckedLive = viewModel.videoCheckedLive;
                        }
                        updateLiveDataRegistration(4, viewModelVideoCheckedLive);
                        if (viewModelVideoCheckedLive != null) {
                            viewModelVideoCheckedLiveValue = viewModelVideoCheckedLive.getValue();
                        }
                }
                if((dirtyFlags & 0x30020L) != 0) {
                        LiveData<java.lang.Boolean> viewModelAddressCheckedLive = null;
                        if (viewModel != null) {
                            // read viewModel.addressCheckedLive
                            viewModelAddressCheckedLive = viewModel.addressCheckedLive;
                        }
                        updateLiveDataRegistration(5, viewModelAddressCheckedLive);
                        if (viewModelAddressCheckedLive != null) {
                            viewModelAddressCheckedLiveValue = viewModelAddressCheckedLive.getValue();
                        }
                }
                if((dirtyFlags & 0x30040L) != 0) {
                        LiveData<java.lang.Boolean> viewModelAddressVisibleLive = null;
                        if (viewModel != null) {
                            // read viewModel.addressVisibleLive
                            viewModelAddressVisibleLive = viewModel.addressVisibleLive;
                        }
                        updateLiveDataRegistration(6, viewModelAddressVisibleLive);
                        // safeUnbox turns null into false, so a missing view model, LiveData or
                        // value sets summaryA to View.GONE; only true makes it VISIBLE.
                        boolean viewModelAddressVisibleLiveValue = safeUnbox(viewModelAddressVisibleLive != null ? viewModelAddressVisibleLive.getValue() : null);

                    if((dirtyFlags & 0x30040L) != 0) {
                        if(viewModelAddressVisibleLiveValue) {
                                dirtyFlags |= 0x80000L;
                        }
                        else {
                                dirtyFlags |= 0x40000L;
                        }
                    }

                        viewModelAddressVisibleLiveViewVISIBLEViewGONE = ((viewModelAddressVisibleLiveValue) ? (View.VISIBLE) : (View.GONE));
                }
                if((dirtyFlags & 0x30100L) != 0) {
                        LiveData<java.lang.String> viewModelVideoTextLive = null;
                        if (viewModel != null) {
                            // read viewModel.videoTextLive
                            viewModelVideoTextLive = viewModel.videoTextLive;
                        }
                        updateLiveDataRegistration(8, viewModelVideoTextLive);
                        if (viewModelVideoTextLive != null) {
                            viewModelVideoTextLiveValue = viewModelVideoTextLive.getValue();
                        }
                }
                if((dirtyFlags & 0x30400L) != 0) {
                        LiveData<java.lang.Boolean> viewModelVideoVisibleLive = null;
                        if (viewModel != null) {
                            // read viewModel.videoVisibleLive
                            viewModelVideoVisibleLive = viewModel.videoVisibleLive;
                        }
                        updateLiveDataRegistration(10, viewModelVideoVisibleLive);
                        // Same rule as address visibility: null or false gives GONE for summaryC,
                        // and true gives VISIBLE.
                        boolean viewModelVideoVisibleLiveValue = safeUnbox(viewModelVideoVisibleLive != null ? viewModelVideoVisibleLive.getValue() : null);

                    if((dirtyFlags & 0x30400L) != 0) {
                        if(viewModelVideoVisibleLiveValue) {
                                dirtyFlags |= 0x200000L;
                        }
                        else {
                                dirtyFlags |= 0x100000L;
                        }
                    }

                        viewModelVideoVisibleLiveViewVISIBLEViewGONE = ((viewModelVideoVisibleLiveValue) ? (View.VISIBLE) : (View.GONE));
                }
                if((dirtyFlags & 0x30800L) != 0) {
                        LiveData<java.lang.String> viewModelPictureTextLive = null;
                        if (viewModel != null) {
                            // read viewModel.pictureTextLive
                            viewModelPictureTextLive = viewModel.pictureTextLive;
                        }
                        updateLiveDataRegistration(11, viewModelPictureTextLive);
                        if (viewModelPictureTextLive != null) {
                            viewModelPictureTextLiveValue = viewModelPictureTextLive.getValue();
                        }
                }
                if((dirtyFlags & 0x31000L) != 0) {
                        LiveData<java.lang.Boolean> viewModelCloseEnabledLive = null;
                        if (viewModel != null) {
                            // read viewModel.closeEnabledLive
                            viewModelCloseEnabledLive = viewModel.closeEnabledLive;
                        }
                        updateLiveDataRegistration(12, viewModelCloseEnabledLive);
                        // A null value unboxes to false, which leaves the close button disabled.
                        viewModelCloseEnabledLiveValue = safeUnbox(viewModelCloseEnabledLive != null ? viewModelCloseEnabledLive.getValue() : null);
                }
                if((dirtyFlags & 0x32000L) != 0) {
                        LiveData<java.lang.String> viewModelAddressTextLive = null;
                        if (viewModel != null) {
                            // read viewModel.addressTextLive
                            viewModelAddressTextLive = viewModel.addressTextLive;
                        }
                        updateLiveDataRegistration(13, viewModelAddressTextLive);
                        if (viewModelAddressTextLive != null) {
                            viewModelAddressTextLiveValue = viewModelAddressTextLive.getValue();
                        }
                }
                if((dirtyFlags & 0x34000L) != 0) {
                        LiveData<java.lang.Integer> viewModelAddressCountLive = null;
                        if (viewModel != null) {
                            // read viewModel.addressCountLive
                            viewModelAddressCountLive = viewModel.addressCountLive;
                        }
                        updateLiveDataRegistration(14, viewModelAddressCountLive);
                        // The address subtitle uses the same count string as the video one, while
                        // the picture subtitle uses picture_count.
                        java.lang.Integer viewModelAddressCountLiveValue = viewModelAddressCountLive != null ? viewModelAddressCountLive.getValue() : null;

                        // read @string/count
                        androidStringCountViewModelAddressCountText = getRoot().getResources().getString(R.string.count, viewModelAddressCountLiveValue);
                }
                if((dirtyFlags & 0x38000L) != 0) {
                        LiveData<java.lang.Boolean> viewModelPictureVisibleLive = null;
                        if (viewModel != null) {
                            // read viewModel.pictureVisibleLive
                            viewModelPictureVisibleLive = viewModel.pictureVisibleLive;
                        }
                        updateLiveDataRegistration(15, viewModelPictureVisibleLive);
                        // null or false hides summaryB; true shows it.
                        boolean viewModelPictureVisibleLiveValue = safeUnbox(viewModelPictureVisibleLive != null ? viewModelPictureVisibleLive.getValue() : null);

                    if((dirtyFlags & 0x38000L) != 0) {
                        if(viewModelPictureVisibleLiveValue) {
                                dirtyFlags |= 0x800000L;
                        }
                        else {
                                dirtyFlags |= 0x400000L;
                        }
                    }

                        viewModelPictureVisibleLiveViewVISIBLEViewGONE = ((viewModelPictureVisibleLiveValue) ? (View.VISIBLE) : (View.GONE));
                }
        }
        // Each apply test uses the same mask as its compute block, so a value is pushed only when
        // it was just computed, and the null and 0 defaults above never reach a view.
        if ((dirtyFlags & 0x30040L) != 0) {
            this.summaryA.getRoot().setVisibility(viewModelAddressVisibleLiveViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x32000L) != 0) {
            this.summaryA.setTitle(viewModelAddressTextLiveValue);
        }
        if ((dirtyFlags & 0x34000L) != 0) {
            this.summaryA.setSubtitle(androidStringCountViewModelAddressCountText);
        }
        // Fixed presentation for all three rows, applied only on a full rebind: the icon from
        // DrawableLoader, the checkbox label through setCount, and checked and enabled forced to
        // true.
        if ((dirtyFlags & 0x20000L) != 0) {
            this.summaryA.setIcon(DrawableLoader.load(getRoot().getContext(), R.drawable.icon_address));
            this.summaryA.setCount(getRoot().getResources().getString(R.string.checkbox_address));
            this.summaryA.setChecked(true);
            this.summaryA.setEnabled(true);
            this.summaryB.setIcon(DrawableLoader.load(getRoot().getContext(), R.drawable.icon_picture));
            this.summaryB.setCount(getRoot().getResources().getString(R.string.checkbox_picture));
            this.summaryB.setChecked(true);
            this.summaryB.setEnabled(true);
            this.summaryC.setIcon(DrawableLoader.load(getRoot().getContext(), R.drawable.icon_video));
            this.summaryC.setCount(getRoot().getResources().getString(R.string.checkbox_video));
            this.summaryC.setChecked(true);
            this.summaryC.setEnabled(true);
        }
        // Selected state follows the LiveData and is set apart from the fixed checked state above.
        if ((dirtyFlags & 0x30020L) != 0) {
            this.summaryA.setSelected(viewModelAddressCheckedLiveValue);
        }
        if ((dirtyFlags & 0x38000L) != 0) {
            this.summaryB.getRoot().setVisibility(viewModelPictureVisibleLiveViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x30800L) != 0) {
            this.summaryB.setTitle(viewModelPictureTextLiveValue);
        }
        if ((dirtyFlags & 0x30008L) != 0) {
            this.summaryB.setSubtitle(androidStringPictureCountViewModelPictureCountText);
        }
        if ((dirtyFlags & 0x30002L) != 0) {
            this.summaryB.setSelected(viewModelPictureCheckedLiveValue);
        }
        if ((dirtyFlags & 0x30400L) != 0) {
            this.summaryC.getRoot().setVisibility(viewModelVideoVisibleLiveViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x30100L) != 0) {
            this.summaryC.setTitle(viewModelVideoTextLiveValue);
        }
        if ((dirtyFlags & 0x30001L) != 0) {
            this.summaryC.setSubtitle(androidStringCountViewModelVideoCountText);
        }
        if ((dirtyFlags & 0x30010L) != 0) {
            this.summaryC.setSelected(viewModelVideoCheckedLiveValue);
        }
        // Whether the close button is enabled comes only from closeEnabledLive.
        if ((dirtyFlags & 0x31000L) != 0) {
            this.closeButton.setEnabled(viewModelCloseEnabledLiveValue);
        }
        // Runs the rows' own pending bindings after this pass set their titles, subtitles,
        // visibility and selection, so the rows show them in the same pass.
        executeBindingsOn(summaryA);
        executeBindingsOn(summaryB);
        executeBindingsOn(summaryC);
    }

    /* flag mapping
        flag 0 (0x1L): viewModel.videoCountLive
        flag 1 (0x2L): viewModel.pictureCheckedLive
        flag 2 (0x4L): summaryC
        flag 3 (0x8L): viewModel.pictureCountLive
        flag 4 (0x10L): viewModel.videoCheckedLive
        flag 5 (0x20L): viewModel.addressCheckedLive
        flag 6 (0x40L): viewModel.addressVisibleLive
        flag 7 (0x80L): summaryB
        flag 8 (0x100L): viewModel.videoTextLive
        flag 9 (0x200L): summaryA
        flag 10 (0x400L): viewModel.videoVisibleLive
        flag 11 (0x800L): viewModel.pictureTextLive
        flag 12 (0x1000L): viewModel.closeEnabledLive
        flag 13 (0x2000L): viewModel.addressTextLive
        flag 14 (0x4000L): viewModel.addressCountLive
        flag 15 (0x8000L): viewModel.pictureVisibleLive
        flag 16 (0x10000L): viewModel
        flag 17 (0x20000L): rebind all
    flag mapping end*/
}
