/*
 * Concrete binding for the contact confirmation layout: it finds the views, fills the base-class
 * fields and pushes the view model's inquiryTitle into the message text. Setting the view model or
 * invalidating marks bits in dirtyFlags and requests a rebind. executeBindings then reads and
 * clears those bits in one locked step and applies only what the bits select. No observable field
 * is watched, so a change to inquiryTitle inside the view model reaches the screen only after
 * setViewModel or invalidateAll is called again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.custom.CustomButton;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;

import app.viewmodel.SettingsViewModel;

import adapters.BindingAdapters;

public final class ContactConfirmBindingImpl extends ContactConfirmBinding {

    /**
     * Bit 1 marks a new view model and bit 2 a full invalidation; 0 means the views match the
     * current state. Guarded by synchronizing on this.
     */
    public long dirtyFlags;

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because nothing is registered for observation, so no field change can make
        // this binding dirty.
        return false;
    }

    @Override
    public final void setViewModel(SettingsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // OR keeps any pending invalidation bit; e.g. 2 | 1 = 3, which still passes the 0x3
            // test in executeBindings.
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(35);
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    public ContactConfirmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an 8-slot array: slots 2 to 7 come from viewIdsMap by view id, while
        // slots 0 and 1 are the views tagged for binding in the layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, ContactConfirmBindingImpl.viewIdsMap));
    }
    private ContactConfirmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (CustomTextView) bindings[1], (CustomButton) bindings[7], (CustomButton) bindings[6]);
        // Views without a binding field; only their types are checked.
        CustomTextView boxLabelView = (CustomTextView) bindings[4];
        CustomTextView confirmMessageView = (CustomTextView) bindings[3];
        ConstraintLayout contentLayout = (ConstraintLayout) bindings[2];
        ConstraintLayout footerLayout = (ConstraintLayout) bindings[5];
        // -1 sets every bit until invalidateAll below replaces it with 2, which still forces the
        // first executeBindings to write the text.
        this.dirtyFlags = -1L;
        // Clearing the tags removes the binding markers from the bound views once they have been
        // found.
        this.messageText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Storing the binding on the root lets DataBindingUtil.getBinding return this object for
        // the view.
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long localDirtyFlags;
        synchronized (this) {
            // Snapshot and reset happen under the lock, so a setViewModel arriving while binding
            // runs sets fresh bits and triggers another pass instead of being lost.
            localDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SettingsViewModel viewModel = this.viewModel;
        String inquiryTitle = null;
        if ((localDirtyFlags & 0x3L) != 0L) {
            // With no view model the title stays null, and setText receives null.
            if (viewModel != null) {
                inquiryTitle = viewModel.inquiryTitle;
            }
        }
        if ((localDirtyFlags & 0x3L) != 0L) {
            BindingAdapters.setText(this.messageText, inquiryTitle);
        }
    }

    public static final SparseIntArray viewIdsMap = new SparseIntArray();

    static {
        // Values are indexes into the mapBindings array and must match the casts in the
        // constructor; e.g. the send button id maps to slot 6, which becomes sendButton.
        ContactConfirmBindingImpl.viewIdsMap.put(R.id.layout_contact_confirm_content, 2);
        ContactConfirmBindingImpl.viewIdsMap.put(R.id.contact_confirm_message, 3);
        ContactConfirmBindingImpl.viewIdsMap.put(R.id.contact_confirm_box_label, 4);
        ContactConfirmBindingImpl.viewIdsMap.put(R.id.layout_footer_button, 5);
        ContactConfirmBindingImpl.viewIdsMap.put(R.id.contact_confirm_send_button, 6);
        ContactConfirmBindingImpl.viewIdsMap.put(R.id.contact_confirm_modify_text_button, 7);
    }
}
