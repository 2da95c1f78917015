/*
 * Switches between a list and an empty-state text based on the sendingInquiry LiveData of a
 * settings view model. A true value shows the list and hides the text, while false or a missing
 * value does the opposite. A LiveData change, a new view model or a full invalidation sets bits in
 * dirtyFlags. executeBindings reads them once under the lock, registers the observer again and
 * applies both visibilities.
 */
package app.databinding;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import app.viewmodel.SettingsViewModel;

import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;

public final class ListCompleteBinding extends ListTextBinding {
    /**
     * Bit 0x1 marks a sendingInquiry change, 0x2 a new view model and 0x4 a full invalidation.
     */
    public long dirtyFlags = -1L;

    public ListCompleteBinding(DataBindingComponent bindingComponent, View root) {
        // Uses three slots and no id map. Slot 0 is the root layout and slots 1 and 2 are the text
        // view and the list, all found by binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ListCompleteBinding(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        super(bindingComponent, root, (ListView) bindings[2], (CustomTextView) bindings[1]);
        list.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        emptyText.setTag(null);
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
        boolean androidxDatabindingViewDataBindingSafeUnboxSendingInquiry = false;
        int viewModelSendingInquiryBooleanTrueListVISIBLEEmptyTextGONE = 0;
        int listViewModelSendingInquiryBooleanTrueEmptyTextVISIBLEGONE = 0;
        SettingsViewModel viewModel = this.viewModel;
        LiveData viewModelSendingInquiry = null;
        Boolean viewModelSendingInquiryGetAccessor = null;
        // Any of the three bits reads the value again. With no view model, the LiveData and its
        // value both stay null.
        if ((dirtyFlags & 7L) != 0) {
            if (viewModel != null) {
                // read viewModel.sendingInquiry
                viewModelSendingInquiry = viewModel.sendingInquiry;
            }
            // Registering in slot 0 sends later changes to onFieldChange with localFieldId 0. A
            // null LiveData clears the slot.
            updateLiveDataRegistration(0, viewModelSendingInquiry);


            if (viewModelSendingInquiry != null) {
                // read viewModel.sendingInquiry value
                viewModelSendingInquiryGetAccessor = (Boolean) viewModelSendingInquiry.getValue();
            }


            // safeUnbox turns a null Boolean into false, so a missing value shows the empty text.
            androidxDatabindingViewDataBindingSafeUnboxSendingInquiry = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSendingInquiryGetAccessor);
            if((dirtyFlags & 7L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxSendingInquiry) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }
            // read safeUnbox(viewModel.sendingInquiry value) ? View.GONE : View.VISIBLE
            viewModelSendingInquiryBooleanTrueListVISIBLEEmptyTextGONE = ((androidxDatabindingViewDataBindingSafeUnboxSendingInquiry) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read safeUnbox(viewModel.sendingInquiry value) ? View.VISIBLE : View.GONE
            listViewModelSendingInquiryBooleanTrueEmptyTextVISIBLEGONE = ((androidxDatabindingViewDataBindingSafeUnboxSendingInquiry) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Worked case: true gives list VISIBLE and emptyText GONE, while false or null gives list
        // GONE and emptyText VISIBLE. Exactly one of the two views is visible after each pass.
        if ((dirtyFlags & 7L) != 0) {
            this.list.setVisibility(listViewModelSendingInquiryBooleanTrueEmptyTextVISIBLEGONE);
            this.emptyText.setVisibility(viewModelSendingInquiryBooleanTrueListVISIBLEEmptyTextGONE);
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
            // Bit 0x4 alone passes the mask 7 test, so the next pass recomputes both visibilities.
            this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(
        int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelSendingInquiry((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSendingInquiry(androidx
                                                    .lifecycle.LiveData ViewModelSendingInquiry, int fieldId) {
        // Only field id 0 marks the value dirty. Other ids return false.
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
            // Bit 0x2 makes the next pass read sendingInquiry from the new view model and move the
            // observer to it.
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
}
