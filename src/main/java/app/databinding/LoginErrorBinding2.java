/*
 * Binds a login error dialog whose title text follows SettingsViewModel.errorMessage. Both
 * setViewModel and a change to the observed LiveData set a dirty bit and request a rebind.
 * executeBindings then takes and clears the bits, re-registers slot 0 on the view model's current
 * LiveData, and writes that LiveData's value to titleView.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import adapters.BindingAdapters;
import app.viewmodel.SettingsViewModel;
import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.custom.CustomButton;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;

public final class LoginErrorBinding2 extends LoginErrorBindingBase2 {
    /**
     * Bits: 1 means errorMessage changed, 2 means the view model was replaced, and 4 means a full
     * invalidation.
     */
    public long mDirtyFlags;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.login_error_title, 2);
        sViewsWithIds.put(R.id.login_error_back_button, 3);
    }

    public LoginErrorBinding2(DataBindingComponent bindingComponent, View view) {
        this(
                bindingComponent, view, mapBindings(
                        bindingComponent, view, 4, null,
                        sViewsWithIds));
    }

    private LoginErrorBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is the back button and slot 1 is the title view, a view that has no entry in
        // sViewsWithIds.
        super(
                bindingComponent, root,
                ((CustomButton) bindings[3]),
                ((CustomTextView) bindings[1]));

        mDirtyFlags = -1L;

        titleView.setTag(null);

        RelativeLayout root_Layout = ((RelativeLayout) bindings[0]);
        root_Layout.setTag(null);

        root.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(
            int localFieldId,
            Object observable,
            int fieldId) {

        // Local id 0 is the only slot, and it is registered for errorMessage in executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeContainerErrorMessage((androidx.lifecycle.LiveData<String>) observable,
                        fieldId);
        }

        return false;
    }

    private boolean onChangeContainerErrorMessage(androidx.lifecycle.LiveData<String> ContainerErrorMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }

            return true;
        }

        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Read once, so a single pass works with one view model even if setViewModel runs
        // meanwhile.
        SettingsViewModel viewModel = this.viewModel;

        java.lang.String viewModelErrorMessageJavaLangStringNull = null;
        LiveData<String> viewModelErrorMessage = null;

        // Mask 0x7 covers every bit, so any pending flag rereads the message.
        if ((dirtyFlags & 0x7L) != 0) {

            if (viewModel != null) {
                viewModelErrorMessage = viewModel.errorMessage;
            }
            // With a null view model, null is registered and the title is set to null.
            updateLiveDataRegistration(0, viewModelErrorMessage);

            if (viewModelErrorMessage != null) {
                viewModelErrorMessageJavaLangStringNull = viewModelErrorMessage.getValue();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            BindingAdapters.setText(this.titleView, viewModelErrorMessageJavaLangStringNull);
        }
    }

    /**
     * The model is stored before bit 2 is set, so the next executeBindings reads the new one;
     * notifyPropertyChanged then informs listeners under that property id.
     */
    @Override
    public final void setViewModel(SettingsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
}
