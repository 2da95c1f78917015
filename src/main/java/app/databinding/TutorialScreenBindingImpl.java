/*
 * Drives a screen with an included toolbar and an included loading layout from MainViewModel
 * LiveData. Twelve local field ids are observed, ten LiveData values and two included bindings,
 * and each change sets one bit in mDirtyFlags through onFieldChange. executeBindings takes the
 * bits and re-reads only the values whose bits are set. It then passes six values to the toolbar
 * setters, shows or hides the content include's root and the divider view, and flushes both
 * included bindings. setViewModel, invalidateAll and setLifecycleOwner mark or forward state so
 * every part rebinds together.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import state.ScreenMode;
import app.viewmodel.MainViewModel;
import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.custom.MaxWidthLayout;

public final class TutorialScreenBindingImpl extends PartListBase {

    /**
     * Five binding slots. The root (slot 0) includes part_loading_screen as slot 4, and the view
     * in slot 1 includes part_toolbar as slot 3, so mapBindings builds those two child bindings.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(
            0, new String[] {"part_loading_screen"},
            new int[] {4}, new int[]{R.layout.part_loading_screen});
        sIncludes.setIncludes(
            1, new String[] {"part_toolbar"},
            new int[] {3}, new int[]{R.layout.part_toolbar});
    }

    /**
     * Bit 1 << n marks a change of local field n, for n from 0 to 11, where fields 6 and 10 are
     * the loading and toolbar includes. 0x1000 marks a new view model and 0x2000 a full
     * invalidation. Bits from 0x4000 to 0x200000 are set only inside executeBindings, to record
     * which branch a status or visibility test took. The constructor's invalidateAll replaces the
     * starting all-ones value with 0x2000.
     */
    public long mDirtyFlags = -1L;

    public TutorialScreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No id table is passed, so every slot comes from binding tags or from the include table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, null));
    }

    private TutorialScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the width-limited content layout, slot 4 the loading include, slot 3 the
        // toolbar include and slot 2 the divider view.
        super(bindingComponent, root, (MaxWidthLayout) bindings[1], (LoadingScreenBinding2) bindings[4],
                (ToolbarBinding) bindings[3], (View) bindings[2]);
        this.contentLayout.setTag(null);
        // Registering the includes as contained bindings makes their rebind requests go through
        // this parent binding.
        setContainedBinding(this.contentItem);
        setContainedBinding(this.footerItem);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.divider.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets 0x2000 and invalidates both includes, so the first pass binds every value.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        final LiveData<Boolean> contentVisible;
        final LiveData<ScreenMode> depositStatus;
        final LiveData<ScreenMode> mainStatus;
        final LiveData<Boolean> tutorialShown;
        final LiveData<Boolean> sdChecked;
        final LiveData<String> depositSummary;
        final LiveData<Boolean> addressChecked;
        final LiveData<Boolean> pictureChecked;
        final LiveData<Boolean> addressCountVisible;
        final LiveData<Boolean> userIdVisible;
        long dirtyFlags = 0;
        // The flags are taken and cleared together under the lock. A LiveData change during the
        // pass sets a new bit and causes another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Boolean contentVisibleGetValue = null;
        int contentLayoutVisibility = 0;
        String depositSummaryGetValue = null;
        Boolean sdCheckedGetValue = null;
        Boolean addressCheckedGetValue = null;
        Boolean pictureCheckedGetValue = null;
        ScreenMode mainStatusGetValue = null;
        boolean isMainStatusTutorial = false;
        int dividerVisibility = 0;
        Boolean userIdVisibleGetValue = null;
        Boolean addressCountVisibleGetValue = null;
        MainViewModel viewModel = this.viewModel;
        ScreenMode depositStatusGetValue = null;
        Boolean tutorialShownGetValue = null;
        boolean isDepositStatusTutorial = false;
        boolean dividerVisible = false;

        // 0x3bbf joins every incoming bit that some block below reads. These are the eight plain
        // LiveData bits, tutorialShown (0x10), depositStatus (0x800), 0x1000 and 0x2000. The
        // include bits 0x40 and 0x400 are not part of it.
        if ((dirtyFlags & 0x3bbfL) != 0) {
            // Each value block tests its own bit together with 0x3000. A new view model or an
            // invalidation re-reads everything, while a single LiveData change re-reads only that
            // value.
            if ((dirtyFlags & 0x3001L) != 0) {
                if (viewModel != null) {
                    // isToolbarSettingVisible is held under local id 0 and later goes to
                    // setVisibleB.
                    pictureChecked = viewModel.isToolbarSettingVisible();
                }
                else {
                    pictureChecked = null;
                }
                // Registration makes changes to this LiveData arrive as local field 0. A null
                // LiveData clears that registration.
                updateLiveDataRegistration(0, pictureChecked);
                if (pictureChecked != null) {
                    pictureCheckedGetValue = pictureChecked.getValue();
                }
            }
            if ((dirtyFlags & 0x3002L) != 0) {
                if (viewModel != null) {
                    // isToolbarBackVisible, under local id 1, later goes to setVisibleC.
                    addressChecked = viewModel.isToolbarBackVisible();
                }
                else {
                    addressChecked = null;
                }
                updateLiveDataRegistration(1, addressChecked);
                if (addressChecked != null) {
                    addressCheckedGetValue = addressChecked.getValue();
                }
            }
            if ((dirtyFlags & 0x3004L) != 0) {
                if (viewModel != null) {
                    // addressCountVisible, under local id 2, later goes to setVisibleA.
                    addressCountVisible = viewModel.addressCountVisible;
                }
                else {
                    addressCountVisible = null;
                }
                updateLiveDataRegistration(2, addressCountVisible);
                if (addressCountVisible != null) {
                    addressCountVisibleGetValue = addressCountVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x3008L) != 0) {
                if (viewModel != null) {
                    // userIdVisible, under local id 3, later goes to setBackButtonVisible.
                    userIdVisible = viewModel.userIdVisible;
                }
                else {
                    userIdVisible = null;
                }
                updateLiveDataRegistration(3, userIdVisible);
                if (userIdVisible != null) {
                    userIdVisibleGetValue = userIdVisible.getValue();
                }
            }
            // 0x3830 reruns the status logic when mainStatus, depositStatus or tutorialShown
            // changes, not only mainStatus, because the divider depends on all three.
            if ((dirtyFlags & 0x3830L) != 0) {
                if (viewModel != null) {
                    mainStatus = viewModel.mainStatus;
                }
                else {
                    mainStatus = null;
                }
                // mainStatus is registered under local id 5, whose bit 0x20 is part of 0x3830.
                updateLiveDataRegistration(5, mainStatus);
                if (mainStatus != null) {
                    mainStatusGetValue = mainStatus.getValue();
                }
                // A null status compares unequal to TUTORIAL, so it takes the 0x4000 branch.
                isMainStatusTutorial = mainStatusGetValue == ScreenMode.TUTORIAL;
                if (isMainStatusTutorial) {
                    // These bits steer the rest of the pass. Only 0x4000, meaning the main status
                    // is not TUTORIAL, leads on to reading depositStatus below.
                    dirtyFlags |= 0x8000L;
                }
                else {
                    dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0x3080L) != 0) {
                if (viewModel != null) {
                    depositSummary = viewModel.depositSummary;
                }
                else {
                    depositSummary = null;
                }
                // depositSummary is registered under local id 7 and becomes the toolbar title.
                updateLiveDataRegistration(7, depositSummary);
                if (depositSummary != null) {
                    depositSummaryGetValue = depositSummary.getValue();
                }
            }
            if ((dirtyFlags & 0x3100L) != 0) {
                if (viewModel != null) {
                    sdChecked = viewModel.sdChecked;
                }
                else {
                    sdChecked = null;
                }
                updateLiveDataRegistration(8, sdChecked);
                if (sdChecked != null) {
                    sdCheckedGetValue = sdChecked.getValue();
                }
            }
            if ((dirtyFlags & 0x3200L) != 0) {
                if (viewModel != null) {
                    contentVisible = viewModel.contentVisible;
                }
                else {
                    contentVisible = null;
                }
                // contentVisible is registered under local id 9, bit 0x200.
                updateLiveDataRegistration(9, contentVisible);
                if (contentVisible != null) {
                    contentVisibleGetValue = contentVisible.getValue();
                }
                // safeUnbox turns a null Boolean into false, so a missing view model or value
                // hides the content.
                boolean contentVisibleValue = ViewDataBinding.safeUnbox(contentVisibleGetValue);
                if (contentVisibleValue) {
                    dirtyFlags |= 2097152L;
                }
                else {
                    dirtyFlags |= 1048576L;
                }
                // 0 and 8 are View.VISIBLE and View.GONE. Example: contentVisible holding true
                // gives 0 and sets 0x200000, while null gives 8 and sets 0x100000.
                contentLayoutVisibility = contentVisibleValue ? 0 : 8;
            }
        }

        // Runs only when this pass found the main status is not TUTORIAL. depositStatus is then
        // read and registered under local id 11.
        if ((dirtyFlags & 0x4000L) != 0) {
            if (viewModel != null) {
                depositStatus = viewModel.depositStatus;
            }
            else {
                depositStatus = null;
            }
            updateLiveDataRegistration(11, depositStatus);
            if (depositStatus != null) {
                depositStatusGetValue = depositStatus.getValue();
            }
            isDepositStatusTutorial = depositStatusGetValue == ScreenMode.TUTORIAL;
            if (isDepositStatusTutorial) {
                dirtyFlags |= 0x20000L;
            }
            else {
                dirtyFlags |= 0x10000L;
            }
        }
        // tutorialShown is read and registered under local id 4 only when depositStatus is
        // TUTORIAL. Its unboxed value, with null counted as false, becomes the candidate divider
        // visibility.
        if ((dirtyFlags & 0x20000L) != 0) {
            if (viewModel != null) {
                tutorialShown = viewModel.tutorialShown;
            }
            else {
                tutorialShown = null;
            }
            updateLiveDataRegistration(4, tutorialShown);
            if (tutorialShown != null) {
                tutorialShownGetValue = tutorialShown.getValue();
            }
            dividerVisible = ViewDataBinding.safeUnbox(tutorialShownGetValue);
        }
        // Keeps the tutorialShown result only when the deposit branch ran and matched TUTORIAL.
        // Every other path starts from false.
        if ((dirtyFlags & 0x4000L) == 0 || !isDepositStatusTutorial) {
            dividerVisible = false;
        }
        if ((dirtyFlags & 0x3830L) != 0) {
            // divider shows for the main tutorial, or for the deposit tutorial once the tutorial was shown
            if (isMainStatusTutorial) {
                dividerVisible = true;
            }
            if (dividerVisible) {
                dirtyFlags |= 524288L;
            }
            else {
                dirtyFlags |= 262144L;
            }
            // Worked example: main not TUTORIAL, deposit TUTORIAL and tutorialShown true sets
            // 0x4000 and 0x20000, giving dividerVisible true and visibility 0. tutorialShown false
            // or null gives 8.
            dividerVisibility = dividerVisible ? 0 : 8;
        }

        // Applies the visibility computed from contentVisible to contentItem's root view. It is
        // skipped unless that value, the view model or an invalidation changed.
        if ((dirtyFlags & 0x3200L) != 0) {
            this.contentItem.getRoot().setVisibility(contentLayoutVisibility);
        }
        // Each toolbar setter runs only when its source bit, 0x1000 or 0x2000 is set. Values left
        // null because there is no view model are passed on as null.
        if ((0x3008L & dirtyFlags) != 0) {
            this.footerItem.setBackButtonVisible(userIdVisibleGetValue);
        }
        if ((dirtyFlags & 0x3004L) != 0) {
            this.footerItem.setVisibleA(addressCountVisibleGetValue);
        }
        if ((dirtyFlags & 0x3001L) != 0) {
            this.footerItem.setVisibleB(pictureCheckedGetValue);
        }
        if ((dirtyFlags & 0x3002L) != 0) {
            this.footerItem.setVisibleC(addressCheckedGetValue);
        }
        if ((0x3100L & dirtyFlags) != 0) {
            this.footerItem.setVisibleD(sdCheckedGetValue);
        }
        if ((0x3080L & dirtyFlags) != 0) {
            this.footerItem.setTitle(depositSummaryGetValue);
        }
        if ((dirtyFlags & 0x3830L) != 0) {
            this.divider.setVisibility(dividerVisibility);
        }
        // Flushing both includes here applies the setter values in this pass rather than waiting
        // for the includes' own scheduled rebind.
        footerItem.executePendingBindings();
        contentItem.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include also counts, because executeBindings flushes both.
        if (footerItem.hasPendingBindings()) {
            return true;
        }
        if (contentItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x2000 is set by assignment. It lies inside every block mask, so earlier bits need
            // not be kept.
            this.mDirtyFlags = 8192;
        }
        // The included bindings are invalidated as well, so their state rebinds along with this
        // one.
        footerItem.invalidateAll();
        contentItem.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 to 11 match the local ids used in executeBindings, with 6 and 10 handled as the
        // included bindings. Each handler sets bit 1 << id.
        switch (localFieldId) {
            case 0 :
                return field0((LiveData) object, fieldId);
            case 1 :
                return field1((LiveData) object, fieldId);
            case 2 :
                return field2((LiveData) object, fieldId);
            case 3 :
                return field3((LiveData) object, fieldId);
            case 4 :
                return field4((LiveData) object, fieldId);
            case 5 :
                return field5((LiveData) object, fieldId);
            case 6 :
                return field6((LoadingScreenBinding2) object, fieldId);
            case 7 :
                return field7((LiveData) object, fieldId);
            case 8 :
                return field8((LiveData) object, fieldId);
            case 9 :
                return field9((LiveData) object, fieldId);
            case 10 :
                return field10((ToolbarBinding) object, fieldId);
            case 11 :
                return field11((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean field0(LiveData LiveDataBoolean, int fieldId) {
        // Only field id 0 sets the bit. A true return asks the base class to schedule a rebind,
        // and any other field id returns false.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        this.mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean field1(LiveData LiveDataBoolean, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        this.mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean field2(LiveData LiveDataBoolean, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        this.mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean field3(LiveData LiveDataBoolean, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        this.mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean field4(LiveData LiveDataBoolean, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        this.mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean field5(LiveData LiveDataScreenMode, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        this.mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean field6(LoadingScreenBinding2 PartLoadingScreenBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        this.mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean field7(LiveData LiveDataString, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        this.mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean field8(LiveData LiveDataBoolean, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        this.mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean field9(LiveData LiveDataBoolean, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        this.mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean field10(ToolbarBinding PartToolbarBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        this.mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean field11(LiveData LiveDataScreenMode, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        this.mDirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }
    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passing the owner to both includes lets their LiveData observers follow the same
        // lifecycle as this binding's.
        super.setLifecycleOwner(lifecycleOwner);
        footerItem.setLifecycleOwner(lifecycleOwner);
        contentItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setViewModel(@Nullable MainViewModel viewModel) {
        // The field is inherited. Bit 0x1000 lies in every value mask, so the next pass re-reads
        // and re-registers every LiveData its branches reach.
        this.viewModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(35);
        // requestRebind schedules executeBindings rather than running it at once, so several
        // setter calls in a row can share one pass.
        super.requestRebind();
    }

}
