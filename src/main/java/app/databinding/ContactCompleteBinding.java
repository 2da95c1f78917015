/*
 * Binds a settings view model to a layout with a single button, and shows the value of the view
 * model's inquiryBody LiveData as the button's text. Setting the view model, a change in the
 * observed LiveData and a full invalidation each set their own bit in dirtyFlags and request a
 * rebind. executeBindings then takes and clears those bits under the lock, registers the LiveData
 * observer again and writes the text.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import adapters.BindingAdapters;
import app.viewmodel.SettingsViewModel;

import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.custom.CustomButton;

public final class ContactCompleteBinding extends SingleButtonBinding2 {
    /**
     * Maps the views that have ids to their slots in the array built by mapBindings. Slots 0 and
     * 1, the root layout and the button, are found by their binding tags instead.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_contact_complete_content, 2);
        sViewsWithIds.put(R.id.contact_complete_message_1, 3);
        sViewsWithIds.put(R.id.contact_complete_image, 4);
        sViewsWithIds.put(R.id.contact_complete_message_2, 5);
    }

    /**
     * Bit 0x1 marks an inquiryBody change, 0x2 a new view model and 0x4 a full invalidation. The
     * constructor's invalidateAll call replaces this starting value with 0x4.
     */
    public long dirtyFlags = -1L;

    public ContactCompleteBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ContactCompleteBinding(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        super(bindingComponent, root, (CustomButton) bindings[1]);
        // Clears the tag that mapBindings used to find the view, so it is not read again as a
        // binding marker.
        button.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SettingsViewModel viewModel = this.viewModel;
        String viewModelInquiryBodyGetAccessor = null;
        // Mask 7 covers all three bits, so any pending change reads the value again. With no view
        // model the LiveData is null and the button text is set to null.
        if ((dirtyFlags & 7L) != 0) {
            LiveData viewModelInquiryBody = null;
            if (viewModel != null) {
                viewModelInquiryBody = viewModel.inquiryBody;
            }
            // Slot 0 now watches this LiveData, or nothing when it is null. Its later changes come
            // back through onFieldChange with localFieldId 0.
            updateLiveDataRegistration(0, viewModelInquiryBody);

            if (viewModelInquiryBody != null) {
                viewModelInquiryBodyGetAccessor = (String) viewModelInquiryBody.getValue();
            }
        }
        if ((dirtyFlags & 7L) != 0) {
            BindingAdapters.setText(this.button, viewModelInquiryBodyGetAccessor);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(
        int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelInquiryBody((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelInquiryBody(androidx.lifecycle.LiveData
                                                 ViewModelInquiryBody, int fieldId) {
        // Only field id 0 marks the binding dirty. Any other id returns false and leaves the flags
        // unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    @Override
    public void setViewModel(SettingsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        // Reports property id 35, the same id that every setViewModel in these bindings uses.
        notifyPropertyChanged(35);
        super.requestRebind();
    }

}
