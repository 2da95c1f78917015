/*
 * Binds a restore-progress screen to a MainViewModel by observing each of its LiveData under a
 * local id, where a change sets the matching bit in the dirty flags. executeBindings takes a
 * snapshot of those flags and clears them. It then re-reads only the LiveData whose bit, or the
 * view-model or full-rebind bit, is set, and derives visibilities, texts, icons and checked
 * states. It pushes these into three included row bindings, four included progress bindings, a
 * description text and a footer seek bar, then lets each included binding run its own pass.
 * setViewModel and invalidateAll mark everything dirty, while onFieldChange marks single
 * observables.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import adapters.BindingAdapters;
import resources.DrawableLoader;
import app.viewmodel.MainViewModel;

import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;

/**
 * Fields such as item, header, root, the rows, the inputs and footer are inherited and are filled
 * from the views this class's constructor passes up.
 */
public final class RestoringProgressBinding extends TransferItemBinding {

    /**
     * Nineteen slots, indices 0 to 18, are filled by mapBindings. Each setIncludes call below
     * names the container slot, the include tag, the slot the included binding lands in and its
     * layout resource.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(19);
    /**
     * Views found by resource id rather than by binding tag; they land in slots 15 to 18.
     */
    public static final SparseIntArray sViewsWithIds;
    // Bits 0-29: changed observables, bit 30: view model, bit 31: full rebind; higher bits cache branch results.
    public long mDirtyFlagsLow = -1L;
    /**
     * Holds four more cached branch results in bits 0 to 3. Both fields start at -1, but the
     * constructor's invalidateAll resets them to bit 31 and zero before any bind runs.
     */
    public long mDirtyFlagsHigh = -1L;

    static {
        // Container slot 1 holds one included layout in slot 6, which the constructor casts to
        // SeekBarPairBinding.
        sIncludes.setIncludes(1, new String[]{"part_seek_bar"}, new int[]{6}, new int[]{R.layout.part_seek_bar});
        // Container slot 3 holds four copies of one layout in slots 7 to 10, each cast to
        // IconTextBinding in the constructor.
        sIncludes.setIncludes(3, 
            new String[]{"part_double_circular_progress_list", "part_double_circular_progress_list", "part_double_circular_progress_list", "part_double_circular_progress_list"}
            , new int[]{7, 8, 9, 10}
            , new int[]{R.layout.part_double_circular_progress_list,R.layout.part_double_circular_progress_list,R.layout.part_double_circular_progress_list,R.layout.part_double_circular_progress_list});
        // Container slot 4 holds three copies of one layout in slots 11 to 13, each cast to
        // ItemProgressBinding.
        sIncludes.setIncludes(4, 
            new String[]{"part_list_completed_data", "part_list_completed_data", "part_list_completed_data"}
            , new int[]{11, 12, 13}
            , new int[]{R.layout.part_list_completed_data,R.layout.part_list_completed_data,R.layout.part_list_completed_data});
        // Container slot 5 holds one included layout in slot 14, cast to MaxWidthBindingBase.
        sIncludes.setIncludes(5, new String[]{"part_suspend_button"}, new int[]{14}, new int[]{R.layout.part_suspend_button});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.restoring_scroll_view, 15);
        sViewsWithIds.put(R.id.restoring_header, 16);
        sViewsWithIds.put(R.id.restoring_message, 17);
        sViewsWithIds.put(R.id.progress_box_title, 18);
    }

    /**
     * mapBindings walks the inflated view tree once and returns the 19-slot array that the private
     * constructor unpacks.
     */
    public RestoringProgressBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 19, sIncludes, sViewsWithIds));
    }

    /**
     * Each cast must match what the static tables put at that index. If a layout's include order
     * changes without the indices changing, the casts fail at runtime with ClassCastException.
     */
    private RestoringProgressBinding(DataBindingComponent component, View view, Object[] mapped_bindings) {
        super(component, view,
              (MaxWidthBindingBase)mapped_bindings[14],
              (RelativeLayout)mapped_bindings[5],
              (ItemProgressBinding)mapped_bindings[11],
              (ItemProgressBinding)mapped_bindings[12],
              (ItemProgressBinding)mapped_bindings[13],
              (IconTextBinding)mapped_bindings[7],
              (IconTextBinding)mapped_bindings[8],
              (IconTextBinding)mapped_bindings[9],
              (IconTextBinding)mapped_bindings[10],
              (CustomTextView)mapped_bindings[2],
              (ConstraintLayout)mapped_bindings[4],
              (ConstraintLayout)mapped_bindings[1],
              (ImageView)mapped_bindings[16],
              (ConstraintLayout)mapped_bindings[3],
              (SeekBarPairBinding)mapped_bindings[6]);
        // Each included binding is registered as contained before any bind runs. The methods
        // further down then drive all nine included bindings by hand: executing, invalidating,
        // checking pending work and passing the lifecycle owner.
        setContainedBinding(this.header);
        // Clearing the tags that mapBindings used to locate these views is done once here, after
        // mapping is complete.
        this.root.setTag(null);
        setContainedBinding(this.firstRow);
        setContainedBinding(this.secondRow);
        setContainedBinding(this.thirdRow);
        ((ConstraintLayout) mapped_bindings[0]).setTag(null);
        setContainedBinding(this.firstInput);
        setContainedBinding(this.secondInput);
        setContainedBinding(this.thirdInput);
        setContainedBinding(this.fourthInput);
        this.descriptionText.setTag(null);
        this.inputBox.setTag(null);
        this.contentLayout.setTag(null);
        this.bottomLayout.setTag(null);
        setContainedBinding(this.footer);
        // Storing this binding on the view under R.id.dataBinding lets the binding be looked up
        // again from its view.
        view.setTag(R.id.dataBinding, this);
        // Marks everything dirty and schedules the first bind, so a new binding shows its fixed
        // row icons and titles even before any view model is set.
        this.invalidateAll();
    }

    /**
     * Runs one pass in three stages. First it reads dirty LiveData and records which side of each
     * branch was taken as extra bits in the local copies. Next it builds strings, drawables and
     * visibilities only for the recorded sides. Last it calls only the setters whose input bits
     * are set.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlagsLow;
        long dirtyFlagsHigh;
        // Snapshot and clear under the lock, so a change arriving during this pass sets fresh bits
        // and triggers another pass instead of being wiped.
        synchronized(this) {
            dirtyFlagsLow = this.mDirtyFlagsLow;
            this.mDirtyFlagsLow = 0L;
            dirtyFlagsHigh = this.mDirtyFlagsHigh;
            this.mDirtyFlagsHigh = 0L;
        }
        // A null view model is allowed. Every LiveData read then yields null, so counts unbox to 0
        // and show as completed, icons are cleared, and progress circles stay visible.
        MainViewModel viewModel = this.item;
        Integer remainingVideo = null;
        boolean hasRemainingVideo = false;
        boolean videoCompleted = false;
        int videoRowVisibility = 0;
        int firstIcon = 0;
        boolean hasFirstIcon = false;
        Integer remainingPicture = null;
        boolean hasRemainingPicture = false;
        boolean pictureCompleted = false;
        int pictureRowVisibility = 0;
        Integer remainingAddress = null;
        boolean hasRemainingAddress = false;
        boolean addressCompleted = false;
        int addressRowVisibility = 0;
        String thirdTitle = null;
        LiveData secondSecondaryData = null;
        Integer secondSecondary = null;
        int fourthIcon = 0;
        boolean hasFourthIcon = false;
        Integer seekBarProgress = null;
        LiveData firstSecondaryData = null;
        Integer firstSecondary = null;
        String fourthTitle = null;
        Integer firstPrimary = null;
        boolean firstPrimaryShown = false;
        String remainingTimeText = null;
        int thirdIcon = 0;
        boolean hasThirdIcon = false;
        Integer fourthPrimary = null;
        boolean fourthPrimaryShown = false;
        String firstTitle = null;
        Integer secondPrimary = null;
        boolean secondPrimaryShown = false;
        LiveData fourthSecondaryData = null;
        Integer fourthSecondary = null;
        int secondIcon = 0;
        boolean hasSecondIcon = false;
        LiveData thirdSecondaryData = null;
        Integer thirdSecondary = null;
        String secondTitle = null;
        Integer thirdPrimary = null;
        boolean thirdPrimaryShown = false;

        // Mask 0xfc7aee6f covers the LiveData ids plus bits 30 and 31. Bits 4, 7, 8, 12, 16, 18
        // and 23 to 25, which onFieldChange sets for included bindings, are left out, so those
        // changes skip every read here.
        if ((0xfc7aee6fL & dirtyFlagsLow) != 0L) {
            // Each block's mask is its own id plus bits 30 and 31. For example, 0xc0000001
            // re-reads the video count on id 0, on a new view model, or on a full rebind.
            long videoFlags = dirtyFlagsLow & 0xc0000001L;
            if (videoFlags != 0L) {
                LiveData videoData = viewModel != null ? viewModel.remainingVideoCount : null;
                // Registering under the same id again moves the observer to the current LiveData,
                // so after a view-model swap the old one no longer drives this binding.
                this.updateLiveDataRegistration(0, videoData);
                remainingVideo = videoData != null ? (Integer) videoData.getValue() : null;
                // Count rules: -1 hides the row, 0 marks it completed, and above 0 shows the
                // remaining number; null unboxes to 0. Any other negative, for example -2, leaves
                // the row visible with the completed text but unchecked.
                int videoCount = ViewDataBinding.safeUnbox(remainingVideo);
                hasRemainingVideo = videoCount > 0;
                boolean videoHidden = videoCount == -1;
                videoCompleted = videoCount == 0;
                if (videoFlags != 0L) {
                    if (hasRemainingVideo) {
                        // High bit 3 or 2 records whether the formatted count or the completed
                        // text is needed, so later stages pick the string without testing the
                        // count again.
                        dirtyFlagsHigh |= 8L;
                    } else {
                        dirtyFlagsHigh |= 4L;
                    }
                }
                if (videoFlags != 0L) {
                    // Bit 33 records hidden and bit 32 records shown.
                    dirtyFlagsLow |= videoHidden ? 8589934592L : 4294967296L;
                }
                videoRowVisibility = videoHidden ? View.GONE : View.VISIBLE;
            }
            long firstIconFlags = dirtyFlagsLow & 0xc0000002L;
            if (firstIconFlags != 0L) {
                // Icon values are drawable resource ids. Only ids above 0 are loaded; 0, negatives
                // and null clear the icon.
                LiveData firstIconData = viewModel != null ? viewModel.getFirstProgressIcon() : null;
                this.updateLiveDataRegistration(1, firstIconData);
                firstIcon = ViewDataBinding.safeUnbox(firstIconData != null ? (Integer) firstIconData.getValue() : null);
                hasFirstIcon = firstIcon > 0;
                if (firstIconFlags != 0L) {
                    // Bits 41 and 40 record whether a drawable must be loaded for the first
                    // circle.
                    dirtyFlagsLow |= hasFirstIcon ? 2199023255552L : 1099511627776L;
                }
            }
            long pictureFlags = dirtyFlagsLow & 0xc0000004L;
            if (pictureFlags != 0L) {
                LiveData pictureData = viewModel != null ? viewModel.getRemainingPictureCount() : null;
                this.updateLiveDataRegistration(2, pictureData);
                remainingPicture = pictureData != null ? (Integer) pictureData.getValue() : null;
                int pictureCount = ViewDataBinding.safeUnbox(remainingPicture);
                boolean pictureHidden = pictureCount == -1;
                hasRemainingPicture = pictureCount > 0;
                pictureCompleted = pictureCount == 0;
                if (pictureFlags != 0L) {
                    // Bits 63 and 62 record hidden versus shown; bit 63 is the sign bit, hence
                    // Long.MIN_VALUE.
                    dirtyFlagsLow |= pictureHidden ? Long.MIN_VALUE : 4611686018427387904L;
                }
                if ((dirtyFlagsLow & 0xc0000004L) != 0L) {
                    // Bits 39 and 38 record formatted count versus completed text for the picture
                    // row.
                    dirtyFlagsLow |= hasRemainingPicture ? 549755813888L : 274877906944L;
                }
                pictureRowVisibility = pictureHidden ? View.GONE : View.VISIBLE;
            }
            long addressFlags = dirtyFlagsLow & 0xc0000008L;
            if (addressFlags != 0L) {
                LiveData addressData = viewModel != null ? viewModel.getRemainingAddressCount() : null;
                this.updateLiveDataRegistration(3, addressData);
                remainingAddress = addressData != null ? (Integer) addressData.getValue() : null;
                int addressCount = ViewDataBinding.safeUnbox(remainingAddress);
                hasRemainingAddress = addressCount > 0;
                boolean addressHidden = addressCount == -1;
                addressCompleted = addressCount == 0;
                if (addressFlags != 0L) {
                    if (hasRemainingAddress) {
                        // Bits 45 and 44 record the address text branch, then bits 53 and 52
                        // record hidden versus shown.
                        dirtyFlagsLow |= 0x200000000000L;
                    } else {
                        dirtyFlagsLow |= 0x100000000000L;
                    }
                }
                if ((dirtyFlagsLow & 0xc0000008L) != 0L) {
                    dirtyFlagsLow |= addressHidden ? 9007199254740992L : 4503599627370496L;
                }
                addressRowVisibility = addressHidden ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlagsLow & 0xc0000020L) != 0L) {
                // Titles and secondary values are read as they are and handed straight to the
                // setters in the last stage.
                LiveData thirdTitleData = viewModel != null ? viewModel.getThirdProgressTitle() : null;
                this.updateLiveDataRegistration(5, thirdTitleData);
                thirdTitle = thirdTitleData != null ? (String) thirdTitleData.getValue() : null;
            }
            if ((dirtyFlagsLow & 0xc0000040L) != 0L) {
                // The LiveData is kept as well as its value because the second circle's visibility
                // fallback falls back to it.
                secondSecondaryData = viewModel != null ? viewModel.getSecondProgressSecondary() : null;
                this.updateLiveDataRegistration(6, secondSecondaryData);
                secondSecondary = secondSecondaryData != null ? (Integer) secondSecondaryData.getValue() : null;
            }
            long fourthIconFlags = dirtyFlagsLow & 0xc0000200L;
            if (fourthIconFlags != 0L) {
                LiveData fourthIconData = viewModel != null ? viewModel.getFourthProgressIcon() : null;
                this.updateLiveDataRegistration(9, fourthIconData);
                fourthIcon = ViewDataBinding.safeUnbox(fourthIconData != null ? (Integer) fourthIconData.getValue() : null);
                hasFourthIcon = fourthIcon > 0;
                if (fourthIconFlags != 0L) {
                    if (hasFourthIcon) {
                        // Bits 61 and 60 record whether the fourth circle's icon must be loaded.
                        dirtyFlagsLow |= 0x2000000000000000L;
                    } else {
                        dirtyFlagsLow |= 0x1000000000000000L;
                    }
                }
            }
            if ((dirtyFlagsLow & 0xc0000400L) != 0L) {
                LiveData seekBarData = viewModel != null ? viewModel.getSeekBarProgress() : null;
                this.updateLiveDataRegistration(10, seekBarData);
                seekBarProgress = seekBarData != null ? (Integer) seekBarData.getValue() : null;
            }
            if ((dirtyFlagsLow & 0xc0000800L) != 0L) {
                firstSecondaryData = viewModel != null ? viewModel.getFirstProgressSecondary() : null;
                this.updateLiveDataRegistration(11, firstSecondaryData);
                firstSecondary = firstSecondaryData != null ? (Integer) firstSecondaryData.getValue() : null;
            }
            if ((dirtyFlagsLow & 0xc0002000L) != 0L) {
                LiveData fourthTitleData = viewModel != null ? viewModel.getFourthProgressTitle() : null;
                this.updateLiveDataRegistration(13, fourthTitleData);
                fourthTitle = fourthTitleData != null ? (String) fourthTitleData.getValue() : null;
            }
            // Mask 0xc0004800 includes the secondary id 11 as well as the primary id 14, because
            // the circle's visibility depends on both. A change to the secondary alone still
            // re-reads the primary so visibility is recomputed.
            long firstPrimaryFlags = dirtyFlagsLow & 0xc0004800L;
            if (firstPrimaryFlags != 0L) {
                LiveData firstPrimaryData = viewModel != null ? viewModel.getFirstProgressPrimary() : null;
                this.updateLiveDataRegistration(14, firstPrimaryData);
                firstPrimary = firstPrimaryData != null ? (Integer) firstPrimaryData.getValue() : null;
                // A primary of 0 or more shows the circle outright; for example, null unboxes to 0
                // and counts as shown.
                firstPrimaryShown = ViewDataBinding.safeUnbox(firstPrimary) >= 0;
                if (firstPrimaryFlags != 0L) {
                    // Bits 51 and 50; bit 50 means the secondary value still has to be checked in
                    // the second stage.
                    dirtyFlagsLow |= firstPrimaryShown ? 2251799813685248L : 1125899906842624L;
                }
            }
            if ((dirtyFlagsLow & 0xc0008000L) != 0L) {
                LiveData remainingTimeData = viewModel != null ? viewModel.getRemainingTime() : null;
                this.updateLiveDataRegistration(15, remainingTimeData);
                Integer remainingTime = remainingTimeData != null ? (Integer) remainingTimeData.getValue() : null;
                // Formatted with the description view's resources; the Integer, even when null, is
                // passed to the format argument as it is.
                remainingTimeText = this.descriptionText.getResources().getString(R.string.restoring_remaining_time, remainingTime);
            }
            long thirdIconFlags = dirtyFlagsLow & 0xc0020000L;
            if (thirdIconFlags != 0L) {
                LiveData thirdIconData = viewModel != null ? viewModel.getThirdProgressIcon() : null;
                this.updateLiveDataRegistration(17, thirdIconData);
                thirdIcon = ViewDataBinding.safeUnbox(thirdIconData != null ? (Integer) thirdIconData.getValue() : null);
                hasThirdIcon = thirdIcon > 0;
                if (thirdIconFlags != 0L) {
                    // Bits 59 and 58 record whether the third circle's icon must be loaded.
                    dirtyFlagsLow |= hasThirdIcon ? 576460752303423488L : 288230376151711744L;
                }
            }
            // Fourth circle: the primary is id 19 and the secondary is id 22, and both are in this
            // mask.
            long fourthPrimaryFlags = dirtyFlagsLow & 0xc0480000L;
            if (fourthPrimaryFlags != 0L) {
                LiveData fourthPrimaryData = viewModel != null ? viewModel.getFourthProgressPrimary() : null;
                this.updateLiveDataRegistration(19, fourthPrimaryData);
                fourthPrimary = fourthPrimaryData != null ? (Integer) fourthPrimaryData.getValue() : null;
                fourthPrimaryShown = ViewDataBinding.safeUnbox(fourthPrimary) >= 0;
                if (fourthPrimaryFlags != 0L) {
                    // Every low bit from 32 up is already taken, so the fourth circle's result
                    // goes to high bits 1 and 0.
                    dirtyFlagsHigh |= fourthPrimaryShown ? 2L : 1L;
                }
            }
            if ((dirtyFlagsLow & 0xc0100000L) != 0L) {
                LiveData firstTitleData = viewModel != null ? viewModel.getFirstProgressTitle() : null;
                this.updateLiveDataRegistration(20, firstTitleData);
                firstTitle = firstTitleData != null ? (String) firstTitleData.getValue() : null;
            }
            // Second circle: the primary is id 21 and the secondary is id 6.
            long secondPrimaryFlags = dirtyFlagsLow & 0xc0200040L;
            if (secondPrimaryFlags != 0L) {
                LiveData secondPrimaryData = viewModel != null ? viewModel.getSecondProgressPrimary() : null;
                this.updateLiveDataRegistration(21, secondPrimaryData);
                secondPrimary = secondPrimaryData != null ? (Integer) secondPrimaryData.getValue() : null;
                secondPrimaryShown = ViewDataBinding.safeUnbox(secondPrimary) >= 0;
                if (secondPrimaryFlags != 0L) {
                    if (secondPrimaryShown) {
                        // Bits 35 and 34; bit 34 sends the second circle to the secondary check in
                        // the second stage.
                        dirtyFlagsLow |= 0x800000000L;
                    } else {
                        dirtyFlagsLow |= 0x400000000L;
                    }
                }
            }
            if ((dirtyFlagsLow & 0xc0400000L) != 0L) {
                fourthSecondaryData = viewModel != null ? viewModel.getFourthProgressSecondary() : null;
                this.updateLiveDataRegistration(22, fourthSecondaryData);
                fourthSecondary = fourthSecondaryData != null ? (Integer) fourthSecondaryData.getValue() : null;
            }
            // Bits 47 and 46 record whether the second circle's icon must be loaded.
            long secondIconFlags = dirtyFlagsLow & 0xc4000000L;
            if (secondIconFlags != 0L) {
                LiveData secondIconData = viewModel != null ? viewModel.getSecondProgressIcon() : null;
                this.updateLiveDataRegistration(26, secondIconData);
                secondIcon = ViewDataBinding.safeUnbox(secondIconData != null ? (Integer) secondIconData.getValue() : null);
                hasSecondIcon = secondIcon > 0;
                if (secondIconFlags != 0L) {
                    dirtyFlagsLow |= hasSecondIcon ? 140737488355328L : 70368744177664L;
                }
            }
            if ((dirtyFlagsLow & 0xc8000000L) != 0L) {
                thirdSecondaryData = viewModel != null ? viewModel.getThirdProgressSecondary() : null;
                this.updateLiveDataRegistration(27, thirdSecondaryData);
                thirdSecondary = thirdSecondaryData != null ? (Integer) thirdSecondaryData.getValue() : null;
            }
            if ((dirtyFlagsLow & 0xd0000000L) != 0L) {
                LiveData secondTitleData = viewModel != null ? viewModel.getSecondProgressTitle() : null;
                this.updateLiveDataRegistration(28, secondTitleData);
                secondTitle = secondTitleData != null ? (String) secondTitleData.getValue() : null;
            }
            // Third circle: the primary is id 29 and the secondary is id 27, so mask 0xe8000000
            // includes both.
            long thirdPrimaryFlags = dirtyFlagsLow & 0xe8000000L;
            if (thirdPrimaryFlags != 0L) {
                LiveData thirdPrimaryData = viewModel != null ? viewModel.getThirdProgressPrimary() : null;
                this.updateLiveDataRegistration(29, thirdPrimaryData);
                thirdPrimary = thirdPrimaryData != null ? (Integer) thirdPrimaryData.getValue() : null;
                thirdPrimaryShown = ViewDataBinding.safeUnbox(thirdPrimary) >= 0;
                if (thirdPrimaryFlags != 0L) {
                    // Bits 55 and 54; bit 54 sends the third circle to the secondary check.
                    dirtyFlagsLow |= thirdPrimaryShown ? 36028797018963968L : 18014398509481984L;
                }
            }
        }

        // Each costly value is built only when its recorded branch needs it; for example, the
        // video text is formatted only under high bit 3, when the count is above 0.
        String remainingVideoText = null;
        if ((dirtyFlagsHigh & 8L) != 0L) {
            remainingVideoText = getRoot().getResources().getString(R.string.remaining_video, remainingVideo);
        }
        String remainingAddressText = null;
        if ((0x200000000000L & dirtyFlagsLow) != 0L) {
            remainingAddressText = getRoot().getResources().getString(R.string.remaining_address, remainingAddress);
        }
        Drawable fourthIconDrawable = null;
        // Bit 61 means the fourth icon id is above 0, so the drawable is loaded from the root's
        // context.
        if ((0x2000000000000000L & dirtyFlagsLow) != 0L) {
            fourthIconDrawable = getRoot().getContext().getDrawable(fourthIcon);
        }
        // A progress circle stays visible if either of its values is not negative.
        boolean secondShown = false;
        if ((0x400000000L & dirtyFlagsLow) != 0L) {
            // Runs only under bit 34, when the primary is negative. The secondary is fetched and
            // registered again here because, if only the primary changed, the first-stage read was
            // skipped and secondSecondary would be null, unboxing to 0 and wrongly showing the
            // circle.
            LiveData data = viewModel != null ? viewModel.getSecondProgressSecondary() : secondSecondaryData;
            this.updateLiveDataRegistration(6, data);
            if (data != null) {
                secondSecondary = (Integer) data.getValue();
            }
            secondShown = ViewDataBinding.safeUnbox(secondSecondary) >= 0;
        }
        Drawable thirdIconDrawable = null;
        // Bit 59 means the third icon id is above 0.
        if ((dirtyFlagsLow & 0x800000000000000L) != 0L) {
            thirdIconDrawable = getRoot().getContext().getDrawable(thirdIcon);
        }
        boolean firstShown = false;
        // Bit 50: the same fallback for the first circle, using its secondary on id 11.
        if ((dirtyFlagsLow & 0x4000000000000L) != 0L) {
            LiveData data = viewModel != null ? viewModel.getFirstProgressSecondary() : firstSecondaryData;
            this.updateLiveDataRegistration(11, data);
            if (data != null) {
                firstSecondary = (Integer) data.getValue();
            }
            firstShown = ViewDataBinding.safeUnbox(firstSecondary) >= 0;
        }
        Drawable firstIconDrawable = null;
        // Bit 41 means the first icon id is above 0.
        if ((dirtyFlagsLow & 0x20000000000L) != 0L) {
            firstIconDrawable = getRoot().getContext().getDrawable(firstIcon);
        }
        boolean fourthShown = false;
        // High bit 0: the same fallback for the fourth circle, using id 22.
        if ((dirtyFlagsHigh & 1L) != 0L) {
            LiveData data = viewModel != null ? viewModel.getFourthProgressSecondary() : fourthSecondaryData;
            this.updateLiveDataRegistration(22, data);
            if (data != null) {
                fourthSecondary = (Integer) data.getValue();
            }
            fourthShown = ViewDataBinding.safeUnbox(fourthSecondary) >= 0;
        }
        Drawable secondIconDrawable = null;
        // Bit 47 means the second icon id is above 0.
        if ((dirtyFlagsLow & 0x800000000000L) != 0L) {
            secondIconDrawable = getRoot().getContext().getDrawable(secondIcon);
        }
        boolean thirdShown = false;
        // Bit 54: the same fallback for the third circle, using id 27.
        if ((dirtyFlagsLow & 0x40000000000000L) != 0L) {
            LiveData data = viewModel != null ? viewModel.getThirdProgressSecondary() : thirdSecondaryData;
            this.updateLiveDataRegistration(27, data);
            if (data != null) {
                thirdSecondary = (Integer) data.getValue();
            }
            thirdShown = ViewDataBinding.safeUnbox(thirdSecondary) >= 0;
        }
        String remainingPictureText = null;
        // Bit 39 means the picture count is above 0, so the count is formatted.
        if ((dirtyFlagsLow & 0x8000000000L) != 0L) {
            remainingPictureText = getRoot().getResources().getString(R.string.remaining_picture, remainingPicture);
        }
        // Example: primary -1 and secondary 40 give VISIBLE, while primary -1 and secondary -1
        // give GONE. A shown primary forces true whatever the fallback found.
        long secondChanged = dirtyFlagsLow & 0xc0200040L;
        int secondVisibility = 0;
        if (secondChanged != 0L) {
            if (secondPrimaryShown) {
                secondShown = true;
            }
            if (secondChanged != 0L) {
                // Bits 49 and 48 record the second circle's final result.
                dirtyFlagsLow |= secondShown ? 562949953421312L : 281474976710656L;
            }
            secondVisibility = secondShown ? View.VISIBLE : View.GONE;
        }
        // The completed string is used whenever the count is not above 0. The text stays null when
        // picture inputs are clean, and then the setter below is skipped as well.
        String pictureText = (dirtyFlagsLow & 0xc0000004L) != 0L
                ? hasRemainingPicture ? remainingPictureText : getRoot().getResources().getString(R.string.remaining_completed) : null;
        // The outer test leaves the icon null when the first icon's inputs are clean; the inner
        // test chooses between the loaded drawable and no icon.
        Drawable firstProgressIcon = (dirtyFlagsLow & 0xc0000002L) != 0L ? hasFirstIcon ? firstIconDrawable : null : null;
        // Address subtitle: the formatted count when above 0, otherwise the completed string, and
        // null when address inputs are clean.
        if ((dirtyFlagsLow & 0xc0000008L) != 0L) {
            if (!hasRemainingAddress) {
                remainingAddressText = getRoot().getResources().getString(R.string.remaining_completed);
            }
        } else {
            remainingAddressText = null;
        }
        Drawable secondProgressIcon = (dirtyFlagsLow & 0xc4000000L) != 0L ? hasSecondIcon ? secondIconDrawable : null : null;
        // First circle, with the same rule and its own ids 14 and 11.
        long firstChanged = dirtyFlagsLow & 0xc0004800L;
        int firstVisibility = 0;
        if (firstChanged != 0L) {
            if (firstPrimaryShown) {
                firstShown = true;
            }
            if (firstChanged != 0L) {
                // Bits 57 and 56 record the first circle's final result.
                dirtyFlagsLow |= firstShown ? 144115188075855872L : 72057594037927936L;
            }
            firstVisibility = firstShown ? View.VISIBLE : View.GONE;
        }
        // Third circle, with ids 29 and 27.
        long thirdChanged = dirtyFlagsLow & 0xe8000000L;
        int thirdVisibility = 0;
        if (thirdChanged != 0L) {
            if (thirdPrimaryShown) {
                thirdShown = true;
            }
            if (thirdChanged != 0L) {
                // Bits 43 and 42 record the third circle's final result.
                dirtyFlagsLow |= thirdShown ? 8796093022208L : 4398046511104L;
            }
            thirdVisibility = thirdShown ? View.VISIBLE : View.GONE;
        }
        Drawable thirdProgressIcon = (dirtyFlagsLow & 0xc0020000L) != 0L ? hasThirdIcon ? thirdIconDrawable : null : null;
        Drawable fourthProgressIcon = (dirtyFlagsLow & 0xc0000200L) != 0L ? hasFourthIcon ? fourthIconDrawable : null : null;
        // Fourth circle, with ids 19 and 22.
        long fourthChanged = dirtyFlagsLow & 0xc0480000L;
        int fourthVisibility = 0;
        if (fourthChanged != 0L) {
            if (fourthPrimaryShown) {
                fourthShown = true;
            }
            if (fourthChanged != 0L) {
                // Bits 37 and 36 record the fourth circle's final result.
                dirtyFlagsLow |= fourthShown ? 137438953472L : 68719476736L;
            }
            fourthVisibility = fourthShown ? View.VISIBLE : View.GONE;
        }
        // The video mask is kept in videoChanged and reused below for the third row's setters.
        long videoChanged = dirtyFlagsLow & 0xc0000001L;
        if (videoChanged != 0L) {
            if (!hasRemainingVideo) {
                remainingVideoText = getRoot().getResources().getString(R.string.remaining_completed);
            }
        } else {
            remainingVideoText = null;
        }

        // Address data drives firstRow: GONE for -1, the subtitle text, and the checked mark for a
        // count of 0.
        if ((dirtyFlagsLow & 0xc0000008L) != 0L) {
            this.firstRow.getRoot().setVisibility(addressRowVisibility);
            this.firstRow.setSubtitle(remainingAddressText);
            this.firstRow.setChecked(addressCompleted);
        }
        // Bit 31 is set only by invalidateAll, so the three rows' fixed icons and titles are set
        // on a full rebind and not on every view-model change.
        if ((0x80000000L & dirtyFlagsLow) != 0L) {
            this.firstRow.setIcon(DrawableLoader.getDrawable(getRoot().getContext(), R.drawable.icon_address));
            this.firstRow.setTitle(getRoot().getResources().getString(R.string.progress_address));
            this.secondRow.setIcon(DrawableLoader.getDrawable(getRoot().getContext(), R.drawable.icon_picture));
            this.secondRow.setTitle(getRoot().getResources().getString(R.string.progress_picture));
            this.thirdRow.setIcon(DrawableLoader.getDrawable(getRoot().getContext(), R.drawable.icon_video));
            this.thirdRow.setTitle(getRoot().getResources().getString(R.string.progress_video));
        }
        // Picture data drives secondRow with the same three setters.
        if ((dirtyFlagsLow & 0xc0000004L) != 0L) {
            this.secondRow.getRoot().setVisibility(pictureRowVisibility);
            this.secondRow.setSubtitle(pictureText);
            this.secondRow.setChecked(pictureCompleted);
        }
        // Video data drives thirdRow.
        if (videoChanged != 0L) {
            this.thirdRow.getRoot().setVisibility(videoRowVisibility);
            this.thirdRow.setSubtitle(remainingVideoText);
            this.thirdRow.setChecked(videoCompleted);
        }
        // Each progress binding gets its visibility from the combined primary-and-secondary mask,
        // then icon, title, primary and secondary from their own ids, so for example a title
        // change touches only setTitle.
        if ((dirtyFlagsLow & 0xc0004800L) != 0L) {
            this.firstInput.getRoot().setVisibility(firstVisibility);
        }
        if ((dirtyFlagsLow & 0xc0000002L) != 0L) {
            this.firstInput.setIcon(firstProgressIcon);
        }
        if ((0xc0100000L & dirtyFlagsLow) != 0L) {
            this.firstInput.setTitle(firstTitle);
        }
        // 0xc0004000 is id 14 only, so a change to the secondary id 11 does not resend the
        // primary.
        if ((0xc0004000L & dirtyFlagsLow) != 0L) {
            this.firstInput.setPrimaryProgress(firstPrimary);
        }
        if ((0xc0000800L & dirtyFlagsLow) != 0L) {
            this.firstInput.setSecondaryProgress(firstSecondary);
        }
        if ((dirtyFlagsLow & 0xc0200040L) != 0L) {
            this.secondInput.getRoot().setVisibility(secondVisibility);
        }
        if ((dirtyFlagsLow & 0xc4000000L) != 0L) {
            this.secondInput.setIcon(secondProgressIcon);
        }
        if ((0xd0000000L & dirtyFlagsLow) != 0L) {
            this.secondInput.setTitle(secondTitle);
        }
        // Id 21 only, the second circle's primary.
        if ((0xc0200000L & dirtyFlagsLow) != 0L) {
            this.secondInput.setPrimaryProgress(secondPrimary);
        }
        if ((0xc0000040L & dirtyFlagsLow) != 0L) {
            this.secondInput.setSecondaryProgress(secondSecondary);
        }
        if ((dirtyFlagsLow & 0xe8000000L) != 0L) {
            this.thirdInput.getRoot().setVisibility(thirdVisibility);
        }
        if ((dirtyFlagsLow & 0xc0020000L) != 0L) {
            this.thirdInput.setIcon(thirdProgressIcon);
        }
        if ((0xc0000020L & dirtyFlagsLow) != 0L) {
            this.thirdInput.setTitle(thirdTitle);
        }
        // 0xe0000000 is id 29 plus bits 30 and 31, the third circle's primary alone.
        if ((0xe0000000L & dirtyFlagsLow) != 0L) {
            this.thirdInput.setPrimaryProgress(thirdPrimary);
        }
        if ((0xc8000000L & dirtyFlagsLow) != 0L) {
            this.thirdInput.setSecondaryProgress(thirdSecondary);
        }
        if ((dirtyFlagsLow & 0xc0480000L) != 0L) {
            this.fourthInput.getRoot().setVisibility(fourthVisibility);
        }
        if ((dirtyFlagsLow & 0xc0000200L) != 0L) {
            this.fourthInput.setIcon(fourthProgressIcon);
        }
        if ((0xc0002000L & dirtyFlagsLow) != 0L) {
            this.fourthInput.setTitle(fourthTitle);
        }
        // Id 19 only, the fourth circle's primary.
        if ((0xc0080000L & dirtyFlagsLow) != 0L) {
            this.fourthInput.setPrimaryProgress(fourthPrimary);
        }
        if ((0xc0400000L & dirtyFlagsLow) != 0L) {
            this.fourthInput.setSecondaryProgress(fourthSecondary);
        }
        // The remaining-time text goes through the BindingAdapters.setText adapter rather than a
        // direct setter.
        if ((0xc0008000L & dirtyFlagsLow) != 0L) {
            BindingAdapters.setText(this.descriptionText, remainingTimeText);
        }
        if ((dirtyFlagsLow & 0xc0000400L) != 0L) {
            // The footer receives the seek-bar value as an Integer, which may be null.
            this.footer.setProgress(seekBarProgress);
        }

        // Included bindings run after their inputs are set above, so the new values reach their
        // views in this same pass.
        ViewDataBinding.executeBindingsOn(this.footer);

        ViewDataBinding.executeBindingsOn(this.firstInput);

        ViewDataBinding.executeBindingsOn(this.secondInput);

        ViewDataBinding.executeBindingsOn(this.thirdInput);

        ViewDataBinding.executeBindingsOn(this.fourthInput);

        ViewDataBinding.executeBindingsOn(this.firstRow);

        ViewDataBinding.executeBindingsOn(this.secondRow);

        ViewDataBinding.executeBindingsOn(this.thirdRow);

        ViewDataBinding.executeBindingsOn(this.header);
    }

    /**
     * Called when an observable registered under localFieldId changes. Each id maps to bit 1 <<
     * localFieldId of mDirtyFlagsLow, and only fieldId 0 marks anything. Returning true makes the
     * caller schedule a rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = true;
        switch (localFieldId) {
            // Ids 0 to 3 are the video, first icon, picture and address LiveData registered in
            // executeBindings.
            case 0: {
                androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
                if (fieldId == 0) {
                    synchronized(this) {
                        // Set under the lock so it cannot interleave with the snapshot and clear
                        // in executeBindings.
                        this.mDirtyFlagsLow |= 1L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 1: {
                androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
                if (fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlagsLow |= 2L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 2: {
                androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
                if (fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlagsLow |= 4L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 3: {
                androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
                if (fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlagsLow |= 8L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            // Ids 4, 7, 8, 12, 16, 18 and 23 to 25 cast to included binding types. Their bits fall
            // outside every mask in executeBindings but still make hasPendingBindings report true.
            case 4: {
                MaxWidthBindingBase binding = (MaxWidthBindingBase) object;
                if (fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlagsLow |= 0x10L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 5: {
                androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
                if (fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlagsLow |= 0x20L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 6: {
                androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
                if (fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlagsLow |= 0x40L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 7: {
                SeekBarPairBinding binding = (SeekBarPairBinding) object;
                if (fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlagsLow |= 0x80L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 8: {
                ItemProgressBinding binding = (ItemProgressBinding) object;
                if (fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlagsLow |= 0x100L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 9: {
                androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
                if (fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlagsLow |= 0x200L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 10: {
                androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
                if (fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlagsLow |= 0x400L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 11: {
                androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
                if (fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlagsLow |= 0x800L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 12: {
                IconTextBinding binding = (IconTextBinding) object;
                if (fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlagsLow |= 0x1000L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 13: {
                androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
                if (fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlagsLow |= 0x2000L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 14: {
                androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
                if (fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlagsLow |= 0x4000L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            // Id 15 is the remaining time. For example, a new value sets 0x8000, which the
            // 0xc0008000 test picks up to reformat the description text.
            case 15: {
                androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
                if (fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlagsLow |= 0x8000L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 16: {
                IconTextBinding binding = (IconTextBinding) object;
                if (fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlagsLow |= 0x10000L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 17: {
                androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
                if (fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlagsLow |= 0x20000L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 18: {
                IconTextBinding binding = (IconTextBinding) object;
                if (fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlagsLow |= 0x40000L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 19: {
                androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
                if (fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlagsLow |= 0x80000L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 20: {
                androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
                if (fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlagsLow |= 0x100000L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 21: {
                androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
                if (fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlagsLow |= 0x200000L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 22: {
                androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
                if (fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlagsLow |= 0x400000L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 23: {
                ItemProgressBinding binding = (ItemProgressBinding) object;
                if (fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlagsLow |= 0x800000L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 24: {
                ItemProgressBinding binding = (ItemProgressBinding) object;
                if (fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlagsLow |= 0x1000000L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 25: {
                IconTextBinding binding = (IconTextBinding) object;
                if (fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlagsLow |= 0x2000000L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 26: {
                androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
                if (fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlagsLow |= 0x4000000L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 27: {
                androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
                if (fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlagsLow |= 0x8000000L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 28: {
                androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
                if (fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlagsLow |= 0x10000000L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 29: {
                androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
                if (fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlagsLow |= 0x20000000L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            // Unknown ids are ignored and request no rebind.
            default:
                return false;
        }
    }

    /**
     * True if this binding has any dirty bit, low or high, or if any included binding reports
     * pending work; the checks stop at the first true.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlagsLow != 0L || this.mDirtyFlagsHigh != 0L) {
                return true;
            }
        }
        // The lock is released before the included bindings are asked, so no call into them runs
        // while this binding's lock is held.
        if (this.footer.hasPendingBindings()) {
            return true;
        }
        if (this.firstInput.hasPendingBindings()) {
            return true;
        }
        if (this.secondInput.hasPendingBindings()) {
            return true;
        }
        if (this.thirdInput.hasPendingBindings()) {
            return true;
        }
        if (this.fourthInput.hasPendingBindings()) {
            return true;
        }
        if (this.firstRow.hasPendingBindings()) {
            return true;
        }
        if (this.secondRow.hasPendingBindings()) {
            return true;
        }
        if (this.thirdRow.hasPendingBindings()) {
            return true;
        }
        if (this.header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Replaces the flags rather than ORing them. Only bit 31 remains, and every block's mask
     * includes it, so the next pass re-reads everything, sets the fixed row texts and recomputes
     * the branch bits.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlagsLow = 2147483648L;
            this.mDirtyFlagsHigh = 0L;
        }
        // The included bindings keep their own dirty flags, so each one is invalidated separately.
        footer.invalidateAll();
        firstInput.invalidateAll();
        secondInput.invalidateAll();
        thirdInput.invalidateAll();
        fourthInput.invalidateAll();
        firstRow.invalidateAll();
        secondRow.invalidateAll();
        thirdRow.invalidateAll();
        header.invalidateAll();
        // Schedules the pass instead of running it now, so several invalidations collapse into one
        // bind.
        requestRebind();
    }

    /**
     * Passes the same owner to all nine included bindings so their LiveData observers follow this
     * binding's lifecycle.
     */
    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.footer.setLifecycleOwner(lifecycleOwner);
        this.firstInput.setLifecycleOwner(lifecycleOwner);
        this.secondInput.setLifecycleOwner(lifecycleOwner);
        this.thirdInput.setLifecycleOwner(lifecycleOwner);
        this.fourthInput.setLifecycleOwner(lifecycleOwner);
        this.firstRow.setLifecycleOwner(lifecycleOwner);
        this.secondRow.setLifecycleOwner(lifecycleOwner);
        this.thirdRow.setLifecycleOwner(lifecycleOwner);
        this.header.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Stores the model, then sets bit 30, which every LiveData block's mask includes, so the next
     * pass registers every observer again against the new model.
     */
    @Override
    public final void setViewModel(MainViewModel viewModel) {
        this.item = viewModel;
        synchronized(this) {
            this.mDirtyFlagsLow |= 1073741824L;
        }
        // Property observers are notified before the rebind is scheduled.
        notifyPropertyChanged(35);
        requestRebind();
    }
}
