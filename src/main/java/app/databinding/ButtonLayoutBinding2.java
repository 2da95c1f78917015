/*
 * Binds the view model's guide text to the message text view of a layout that also holds a next
 * button. Setting the view model, a change in the guide text LiveData, or invalidateAll sets a
 * dirty bit and requests a rebind. executeBindings then takes and clears the bits, re-registers
 * the observer on the current LiveData and pushes its string to the view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import adapters.BindingAdapters;
import app.viewmodel.MainViewModel;
import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.custom.CustomButton;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;

public final class ButtonLayoutBinding2 extends AbstractTextButtonBinding {

    /**
     * Maps the next button's view id to slot 2, which the constructor casts to CustomButton.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.next_button, 2);
    }

    /**
     * Dirty bits are 0x1 for a new guide text value, 0x2 for a replaced view model and 0x4 for
     * full invalidation, all read and written under this object's lock.
     */
    public long dirtyFlags = -1L;

    public ButtonLayoutBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3,
                null, VIEW_IDS));
    }

    private ButtonLayoutBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (CustomTextView) bindings[1], (CustomButton) bindings[2]);
        // Clears the tags mapBindings used to locate these views.
        this.messageText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so the initial -1 and any pending bits become the single
            // full-refresh bit.
            dirtyFlags = 0x4L;
        }

        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Slot 0 is the only slot registered, for guide text in executeBindings, and only fieldId
        // 0 from it sets 0x1.
        if (localFieldId != 0) {
            return false;
        }
        androidx.lifecycle.LiveData viewModelGuideText = (androidx.lifecycle.LiveData) object;
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public void executeBindings() {
        long dirtyFlagsLocal;
        synchronized (this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0L;
        }
        MainViewModel viewModel = this.viewModel;
        String viewModelGuideTextGetValue = null;
        // Any of the three bits triggers the rebind; e.g. after setViewModel only 0x2 is set, yet
        // guide text is still re-read from the new model.
        long bindingFlags = dirtyFlagsLocal & 0x7L;

        if (bindingFlags != 0L) {
            LiveData viewModelGuideText;
            if (viewModel != null) {
                viewModelGuideText = viewModel.guideText;
            } else {
                viewModelGuideText = null;
            }
            // Moves the observer onto the current LiveData, or removes it when the model is null,
            // so later values arrive as onFieldChange slot 0.
            updateLiveDataRegistration(0, viewModelGuideText);
            if (viewModelGuideText != null) {
                viewModelGuideTextGetValue = (String) viewModelGuideText.getValue();
            }
        }
        if (bindingFlags != 0L) {
            BindingAdapters.setText(this.messageText, viewModelGuideTextGetValue);
        }
    }

    @Override
    public void setViewModel(MainViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        requestRebind();
    }
}
