/*
 * Binds the about-restore screen's views into the DepositConfirmationBinding fields and keeps one
 * text view in step with the view model's remainingSizeText LiveData. The constructor maps the
 * inflated views, marks the layout dirty and requests a rebind. setViewModel and LiveData change
 * callbacks then set bits in mDirtyFlags. executeBindings later takes and clears those bits to
 * decide whether to re-read the string and write it into remainingText. Bit 0x1 means the LiveData
 * changed, 0x2 a new view model and 0x4 a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.viewmodel.MainViewModel;
import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.custom.CustomButton;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;

public final class AboutRestoreBindingImpl extends DepositConfirmationBinding {

    /**
     * Maps layout view ids to slots in the bindings array. Slots 0 and 1, the root and the
     * remaining-size text, have no entry here, so mapBindings does not find them by id.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.deposit_confirmation_scroll_view, 2);
        sViewsWithIds.put(R.id.layout_deposit_confirmation_content, 3);
        sViewsWithIds.put(R.id.about_restore_header, 4);
        sViewsWithIds.put(R.id.about_restore_description, 5);
        sViewsWithIds.put(R.id.about_restore_remaining_label, 6);
        sViewsWithIds.put(R.id.about_restore_limit_detail_box, 7);
        sViewsWithIds.put(R.id.about_restore_limit_label, 8);
        sViewsWithIds.put(R.id.about_restore_close_button, 9);
    }

    /**
     * Starts with every bit set. The constructor's invalidateAll replaces this with 0x4 before any
     * binding pass runs.
     */
    public long mDirtyFlags = -1L;

    public AboutRestoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots cover indices 0 to 9: the root, the remaining-size text and the eight ids in
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private AboutRestoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 9 is the close button and slot 1 the remaining-size text, in the order the
        // DepositConfirmationBinding constructor takes them (closeButton, remainingText).
        super(bindingComponent, root, (CustomButton) bindings[9], (CustomTextView) bindings[1]);
        final CustomTextView aboutRestoreDescription = (CustomTextView) bindings[5];
        final ImageView aboutRestoreHeader = (ImageView) bindings[4];
        final ConstraintLayout aboutRestoreLimitDetailBox = (ConstraintLayout) bindings[7];
        final CustomTextView aboutRestoreLimitLabel = (CustomTextView) bindings[8];
        final CustomTextView aboutRestoreRemainingLabel = (CustomTextView) bindings[6];
        final ScrollView depositConfirmationScrollView = (ScrollView) bindings[2];
        final ConstraintLayout layoutDepositConfirmationContent = (ConstraintLayout) bindings[3];
        this.remainingText.setTag(null);
        final ConstraintLayout mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        // Tagging the root with this binding under R.id.dataBinding lets code that holds only the
        // root view get back to this instance.
        root.setTag(R.id.dataBinding, this);
        // Marks the layout dirty so the first pass writes the initial remaining-size text.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and reset under the lock. A change that arrives during this pass then
        // sets a fresh bit and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MainViewModel viewModel = this.viewModel;
        String viewModelGetRemainingSizeTextGetValue = null;
        LiveData<String> viewModelGetRemainingSizeText = null;

        // The mask 7 covers all three bits, so a LiveData change, a new view model or an
        // invalidation each cause the text to be re-read. Example: setViewModel(null) leaves flags
        // at 0x2, the LiveData stays null, and null is written to remainingText.
        if ((dirtyFlags & 7) != 0) {
                if (viewModel != null) {
                    // read viewModel.remainingSizeText
                    viewModelGetRemainingSizeText = viewModel.remainingSizeText;
                }
                // Registers the LiveData under local field id 0 so its changes reach
                // onFieldChange. Passing null when there is no view model clears any earlier
                // registration for that id.
                updateLiveDataRegistration(0, viewModelGetRemainingSizeText);

                if (viewModelGetRemainingSizeText != null) {
                    // read viewModel.remainingSizeText.getValue()
                    viewModelGetRemainingSizeTextGetValue = viewModelGetRemainingSizeText.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remainingText, viewModelGetRemainingSizeTextGetValue);
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work until executeBindings clears the flags, for example right after
            // construction while 0x4 is set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x4 alone already falls inside the mask 7 that
            // executeBindings tests.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the remainingSizeText LiveData, is observed. Any other id returns
        // false, so nothing is scheduled.
        switch (localFieldId) {
            case 0 :
                return field0((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean field0(LiveData LiveDataString, int fieldId) {
        switch (fieldId) {
            // Only a notification with field id 0 sets bit 0x1. Returning true asks the base class
            // to schedule a rebind.
            case 0: {
                synchronized (this) {
                        this.mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setViewModel(@Nullable MainViewModel viewModel) {
        // The field is declared in DepositConfirmationBinding. Bit 0x2 makes the next pass read
        // remainingSizeText from this view model.
        this.viewModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

}
