/*
 * Binds an error screen's title and message to two LiveData strings on the view model.
 * setViewModel and the LiveData callbacks set bits in dirtyFlags and request a rebind;
 * executeBindings re-reads only the strings whose bits are set, formats the message into the
 * dialog text and hides the description when the message is empty. Flags: 0x1 title, 0x2 message,
 * 0x4 view model, 0x8 full refresh.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.viewmodel.MainViewModel;

import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.custom.CustomButton;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;

public final class DepositErrorBinding2 extends TransferButtonBindingBase {
    public static final SparseIntArray VIEWS_WITH_IDS;
    public long dirtyFlags = -1L;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.deposit_error_title, 3);
        VIEWS_WITH_IDS.put(R.id.deposit_error_button, 4);
    }

    public DepositErrorBinding2(DataBindingComponent bindingComponent, View root) {
        // Five slots and no included layouts; the two id-mapped views sit at slots 3 and 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEWS_WITH_IDS));
    }

    private DepositErrorBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (CustomButton) bindings[4]
            , (CustomTextView) bindings[2]
            , (CustomTextView) bindings[1]
            );
        this.descriptionView.setTag(null);
        this.titleView.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 8 is the full-refresh bit, which falls in both the title mask 0xd and the message
            // mask 0xe.
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshot and clear under one lock, so a change arriving mid-pass triggers another
            // pass.
            this.dirtyFlags = 0L;
        }
        MainViewModel viewModel = this.viewModel;
        String messageText = null;
        // 0 equals View.VISIBLE, so the description stays visible unless the message turns out
        // empty.
        int messageVisibility = 0;
        String titleText;

        // 0xf covers every input; inside it 0xd (title, view model, refresh) and 0xe (message,
        // view model, refresh) pick which string is re-read.
        if ((dirtyFlags & 0xfL) != 0L) {
            if ((dirtyFlags & 0xdL) != 0L) {
                LiveData<String> errorTitle = null;
                if (viewModel != null) {
                    errorTitle = viewModel.getErrorTitle();
                }
                // Observer slot 0 delivers title updates to onFieldChange case 0.
                updateLiveDataRegistration(0, errorTitle);
                if (errorTitle != null) {
                    titleText = errorTitle.getValue();
                } else {
                    titleText = null;
                }
            } else {
                titleText = null;
            }
            if ((dirtyFlags & 0xeL) != 0L) {
                LiveData<String> message = null;
                if (viewModel != null) {
                    message = viewModel.getMessageText();
                }
                // Observer slot 1 delivers message updates to onFieldChange case 1.
                updateLiveDataRegistration(1, message);
                if (message != null) {
                    messageText = message.getValue();
                }
                // Length is taken from the raw message before formatting, so visibility depends on
                // the message itself rather than the surrounding dialog text. Example: null or ""
                // gives 0 and hides the description; "x" gives 1 and shows it.
                int messageLength = messageText != null ? messageText.length() : 0;
                // The message, possibly null, is the format argument to
                // deposit_error_dialog_message.
                messageText = this.descriptionView.getResources().getString(R.string.deposit_error_dialog_message, messageText);
                // the message line is only shown when there is a message to show
                boolean hasMessage = messageLength > 0;
                dirtyFlags |= hasMessage ? 0x20L : 0x10L;
                if (!hasMessage) {
                    messageVisibility = View.GONE;
                }
            }
        } else {
            titleText = null;
        }
        // Text and visibility are applied together, under the same mask that computed them.
        if ((dirtyFlags & 0xeL) != 0L) {
            TextViewBindingAdapter.setText(this.descriptionView, messageText);
            this.descriptionView.setVisibility(messageVisibility);
        }
        if ((dirtyFlags & 0xdL) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, titleText);
        }
    }

    @Override
    public final void setViewModel(MainViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x4 is in both masks, so a new view model re-reads title and message and moves both
            // observers.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    private boolean onChangeViewModelErrorTitle(androidx.lifecycle.LiveData viewModelErrorTitle, int fieldId) {
        // LiveData observers report with fieldId 0; other ids return false and leave the flags
        // unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMessageText(androidx.lifecycle.LiveData viewModelMessageText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelErrorTitle((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                return onChangeViewModelMessageText((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }

}
