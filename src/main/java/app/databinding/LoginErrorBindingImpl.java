/*
 * Binds the login error message. setViewModel stores an InitialViewModel and flags a rebind;
 * executeBindings reads its errorMessage LiveData, observes it in field slot 0 and writes the
 * current value into the message view. When that LiveData changes, onFieldChange sets a dirty bit
 * so the next pass reads the new string. Bit 1 marks a LiveData change, bit 2 a new view model and
 * bit 4 a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import adapters.BindingAdapters;
import app.viewmodel.InitialViewModel;

import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.custom.CustomButton;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;

public final class LoginErrorBindingImpl
        extends AbstractLoginErrorBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the title and back button are found by id; the message at slot 1 and the root at
        // slot 0 are not in this map.
        sViewsWithIds.put(R.id.login_error_title, 2);
        sViewsWithIds.put(R.id.login_error_back_button, 3);
    }

    /**
     * dirty flags
     */
    public long dirtyFlags = -1;

    public LoginErrorBindingImpl(final DataBindingComponent component, final View root) {
        this(component, root, mapBindings(component, root, 4, null, sViewsWithIds));
    }

    private LoginErrorBindingImpl(final DataBindingComponent component, final View root, final Object[] bindings) {
        // Slot 3 is the back button and slot 1 the message text, matching the parent's argument
        // order.
        super(component, root, (CustomButton) bindings[3], (CustomTextView) bindings[1]);
        final CustomTextView message = (CustomTextView) bindings[1];
        final CustomTextView title = (CustomTextView) bindings[2];

        message.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public void executeBindings() {

        long dirtyFlag;
        synchronized (this) {
            dirtyFlag = dirtyFlags;
            dirtyFlags = 0;
        }

        final InitialViewModel viewModelValue = this.viewModel;

        String messageText = null;

        // Any of the three bits triggers the same work, since the LiveData must be re-read whether
        // it, the view model or everything changed.
        final long setBooleanFlags = dirtyFlag & 7;

        if (setBooleanFlags != 0) {

            // A null view model yields a null LiveData, and the message text then stays null.
            final LiveData<String> errorMessage = viewModelValue != null ? viewModelValue.errorMessage : null;

            // Registers the LiveData in slot 0 so its changes arrive at onFieldChange with
            // localFieldId 0.
            updateLiveDataRegistration(0, errorMessage);

            if (errorMessage != null) {

                final String errorMessageValue = errorMessage.getValue();
                messageText = errorMessageValue;
            }
        }

        if (setBooleanFlags != 0) {
            BindingAdapters.setText(this.messageText, messageText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {

            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {

            dirtyFlags = 4;
        }

        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object localFieldObject, final int variationId) {
        boolean changed = false;
        // Slot 0 is the only observed field; other ids report no change.
        if (localFieldId != 0) {
            return false;
        }
        final androidx.lifecycle.LiveData errorMessage = (androidx.lifecycle.LiveData) localFieldObject;
        // Variation 0 is the whole-value change a LiveData reports. It sets bit 1, so
        // executeBindings re-reads the value.
        if (variationId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public void setViewModel(InitialViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {

            dirtyFlags |= 2;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
}
