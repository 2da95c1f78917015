/*
 * Binds a permission-settings screen's title and description to the account name that the view
 * model exposes as LiveData. The name is placed between two fixed strings for each text view, and
 * both texts are rebuilt when the name, the view model or the whole binding is invalidated. Flags:
 * 0x1 account name, 0x2 view model, 0x4 full refresh.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.viewmodel.MainViewModel;

import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.custom.CustomButton;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;

public final class PermissionSettingBinding extends TransferTwoTextBindingBase {
    public static final SparseIntArray VIEWS_WITH_IDS;
    public long dirtyFlags = -1L;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.layout_permission_setting_content, 3);
        VIEWS_WITH_IDS.put(R.id.setting_button, 4);
    }

    public PermissionSettingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEWS_WITH_IDS));
    }

    private PermissionSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (CustomButton) bindings[4]
            , (CustomTextView) bindings[1]
            , (CustomTextView) bindings[2]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleView.setTag(null);
        this.descriptionView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 4 is the full-refresh bit; every input falls inside the single mask 0x7, so any
            // change rebuilds both texts.
            dirtyFlags = 4L;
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
            // Snapshot and clear under one lock, so a name change arriving mid-pass triggers
            // another pass.
            this.dirtyFlags = 0L;
        }
        MainViewModel viewModel = this.viewModel;
        String titleText = null;
        String descriptionText;

        if ((dirtyFlags & 0x7L) != 0L) {
            LiveData<String> accountName = null;
            if (viewModel != null) {
                accountName = viewModel.getAccountName();
            }
            // Observer slot 0 delivers account name updates to onFieldChange case 0.
            updateLiveDataRegistration(0, accountName);
            if (accountName != null) {
                titleText = accountName.getValue();
            }
            // titleText still holds the raw account name here; both starts must be built before it
            // is overwritten with the full title below.
            String descriptionStart = this.descriptionView.getResources().getString(R.string.permission_fragment_setting_body_3) + titleText;
            String titleStart = this.titleView.getResources().getString(R.string.permission_fragment_setting_body_1) + titleText;
            // Example: with account name N the description reads body_3 + N + body_4 and the title
            // reads body_1 + N + body_2.
            descriptionText = new StringBuilder(descriptionStart).append(this.descriptionView.getResources().getString(R.string.permission_fragment_setting_body_4)).toString();
            titleText = new StringBuilder(titleStart).append(this.titleView.getResources().getString(R.string.permission_fragment_setting_body_2)).toString();
        } else {
            descriptionText = null;
        }
        if ((dirtyFlags & 0x7L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, titleText);
            TextViewBindingAdapter.setText(this.descriptionView, descriptionText);
        }
    }

    @Override
    public final void setViewModel(MainViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x2 falls inside mask 0x7, so a new view model re-reads the name and moves observer
            // slot 0 to its LiveData.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    private boolean onChangeViewModelAccountName(androidx.lifecycle.LiveData viewModelAccountName, int fieldId) {
        // LiveData observers report with fieldId 0; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAccountName((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }

}
